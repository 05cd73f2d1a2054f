/*
 * Stand-in for the platform cipher library: AES-256-GCM from the JDK. The keys are kept by the stand-in,
 * one series per key type and key name; the newest key of a series encrypts, and every key of the series
 * stays to decrypt what it encrypted (rotateKey starts a new key). Cipher text is
 * "<version>:<base64 of iv + AES-GCM output>". With the system property "cipher.keystore" the keys are
 * kept in that properties file (created on first use), so stored values survive a restart; without it
 * they live in memory only.
 */
package com.huawei.bsp.encrypt.cbb;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherManager {
    private static final CipherManager INSTANCE = new CipherManager();

    private static final int IV_LENGTH = 12;

    private final SecureRandom random = new SecureRandom();

    private final Properties keys = new Properties();

    private final Path store;

    private CipherManager() {
        String file = System.getProperty("cipher.keystore");
        store = file == null || file.isEmpty() ? null : Paths.get(file);
        if (store != null && Files.exists(store)) {
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read key store " + store, e);
            }
        }
    }

    public static CipherManager getInstance() {
        return INSTANCE;
    }

    public char[] encryptV2(char[] plain, KeyType keyType, String keyName) throws CipherException {
        if (plain == null) {
            throw new CipherException("nothing to encrypt");
        }
        String series = series(keyType, keyName);
        int version;
        byte[] key;
        synchronized (keys) {
            version = currentVersion(series);
            if (version == 0) {
                version = newKey(series);
            }
            key = key(series, version);
        }
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        byte[] data = new String(plain).getBytes(StandardCharsets.UTF_8);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] out = cipher.doFinal(data);
            byte[] all = Arrays.copyOf(iv, IV_LENGTH + out.length);
            System.arraycopy(out, 0, all, IV_LENGTH, out.length);
            return (version + ":" + Base64.getEncoder().encodeToString(all)).toCharArray();
        } catch (GeneralSecurityException e) {
            throw new CipherException("encryption failed", e);
        }
    }

    public char[] decryptV2(char[] encrypted, KeyType keyType, String keyName) throws CipherException {
        String text = encrypted == null ? "" : new String(encrypted);
        int colon = text.indexOf(':');
        if (colon <= 0) {
            throw new CipherException("not a cipher text");
        }
        byte[] key;
        byte[] all;
        try {
            int version = Integer.parseInt(text.substring(0, colon));
            synchronized (keys) {
                key = key(series(keyType, keyName), version);
            }
            all = Base64.getDecoder().decode(text.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            throw new CipherException("not a cipher text", e);
        }
        if (key == null || all.length <= IV_LENGTH) {
            throw new CipherException("no key for this cipher text");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new GCMParameterSpec(128, all, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8).toCharArray();
        } catch (GeneralSecurityException e) {
            throw new CipherException("decryption failed", e);
        }
    }

    /** Same cipher text as encryptV2 writes. */
    public char[] decrypt(char[] encrypted, KeyType keyType, String keyName) throws CipherException {
        return decryptV2(encrypted, keyType, keyName);
    }

    /** Starts a new key for the series: later encryptions use it; older keys still decrypt. */
    public void rotateKey(KeyType keyType, String keyName) {
        synchronized (keys) {
            newKey(series(keyType, keyName));
        }
    }

    private static String series(KeyType keyType, String keyName) {
        return (keyType == null ? KeyType.LOCAL : keyType).name() + "." + keyName;
    }

    private int currentVersion(String series) {
        return Integer.parseInt(keys.getProperty(series + ".current", "0"));
    }

    private byte[] key(String series, int version) {
        String value = keys.getProperty(series + "." + version);
        return value == null ? null : Base64.getDecoder().decode(value);
    }

    private int newKey(String series) {
        int version = currentVersion(series) + 1;
        byte[] key = new byte[32];
        random.nextBytes(key);
        keys.setProperty(series + "." + version, Base64.getEncoder().encodeToString(key));
        keys.setProperty(series + ".current", String.valueOf(version));
        if (store != null) {
            try {
                if (store.getParent() != null) {
                    Files.createDirectories(store.getParent());
                }
                try (OutputStream out = Files.newOutputStream(store)) {
                    keys.store(out, "keys of the cipher stand-in");
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot write key store " + store, e);
            }
        }
        return version;
    }
}
