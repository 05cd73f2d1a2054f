/*
 * Stand-in for the platform's password-encryption tool: a command that prints its argument encrypted by the
 * cipher (CipherManager) with the shared key "common_shared" (KeyType.SHARE), the key that 041's P12ToJKS and
 * the cluster daemon decrypt with, in the key store named by the system property "cipher.keystore".
 */
package com.huawei.bsp.encrypt.cbb;

public final class PasswordEncryptTool {
    private PasswordEncryptTool() {
    }

    public static void main(String[] args) throws CipherException {
        // without a key store the key lives in memory only, and nothing could decrypt the output
        if (args.length != 1 || System.getProperty("cipher.keystore") == null) {
            System.err.println("Usage: java -Dcipher.keystore=<key store> " + PasswordEncryptTool.class.getName()
                    + " <password>");
            System.exit(2);
        }
        System.out.println(CipherManager.getInstance().encryptV2(args[0].toCharArray(), KeyType.SHARE,
                "common_shared"));
    }
}
