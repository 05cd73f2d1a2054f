/*
 * Creates test key material as an installer would: it runs the JDK's keytool in a child process to
 * make PKCS#12 key stores, and encrypts passwords with CipherManager for code that expects cipher
 * text.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon;

import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Test fixtures made as an installer makes them: key stores with the JDK's keytool, passwords encrypted. */
public final class Keytool {
    private Keytool() {
    }

    /** A PKCS#12 store holding one RSA key pair for 127.0.0.1 under the given alias. */
    public static Path keyPair(Path store, String alias, String password) throws Exception {
        run("-genkeypair", "-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.toString(), "-storepass", password, "-keypass", password);
        return store;
    }

    public static String encrypt(String plain) throws Exception {
        return new String(CipherManager.getInstance().encryptV2(plain.toCharArray(), KeyType.SHARE, "common_shared"));
    }

    private static void run(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        // keytool is taken from the running JVM's java.home, not from PATH.
        command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Output is read to the end before waiting, so a full pipe can't stall keytool. If waitFor
        // times out, exitValue is never called.
        byte[] output = process.getInputStream().readAllBytes();
        if (!process.waitFor(30, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new IllegalStateException("keytool failed: " + new String(output));
        }
    }
}
