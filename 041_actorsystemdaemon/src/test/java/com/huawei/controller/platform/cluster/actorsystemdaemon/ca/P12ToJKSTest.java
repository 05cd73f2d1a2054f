/*
 * Runs P12ToJKS.main on a keytool-made PKCS#12 store, passing with -pass the path of a manifest
 * that holds the store password in encrypted form. The first test checks that the JKS holds the
 * same certificate and key under the same alias and password. The second checks that a wrong
 * password, a keyPass that is not cipher text, and missing arguments all leave no JKS.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.ca;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.controller.platform.cluster.actorsystemdaemon.Keytool;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class P12ToJKSTest {
    @TempDir
    Path dir;

    private Path manifest(String keyPass) throws Exception {
        // The keyPass is placed under the name server.p12, which is the file name both tests give
        // the store.
        return Files.writeString(dir.resolve("manifest.json"),
                "{\"filelist\":{\"server.p12\":{\"keyPass\":\"" + keyPass + "\"}}}");
    }

    private static KeyStore load(Path file, String type, String password) throws Exception {
        KeyStore store = KeyStore.getInstance(type);
        try (InputStream in = Files.newInputStream(file)) {
            store.load(in, password.toCharArray());
        }
        return store;
    }

    @Test
    void mainCopiesTheKeyEntryIntoAJks() throws Exception {
        Path p12 = Keytool.keyPair(dir.resolve("server.p12"), "server", "p12secret");
        Path jks = dir.resolve("server.jks");

        P12ToJKS.main(new String[] {"-from", p12.toString(), "-to", jks.toString(),
            "-pass", manifest(Keytool.encrypt("p12secret")).toString()});

        KeyStore in = load(p12, "PKCS12", "p12secret");
        // The JKS opens with the PKCS#12 password, so the converted store keeps it as its store
        // password.
        KeyStore out = load(jks, "JKS", "p12secret");
        assertTrue(out.isKeyEntry("server"));
        assertEquals(in.getCertificate("server"), out.getCertificate("server"));
        // Equal encoded keys show that the private key was copied unchanged and still opens with
        // the same key password.
        assertArrayEquals(in.getKey("server", "p12secret".toCharArray()).getEncoded(),
                out.getKey("server", "p12secret".toCharArray()).getEncoded());
    }

    @Test
    void wrongOrUnreadablePasswordWritesNoJks() throws Exception {
        Path p12 = Keytool.keyPair(dir.resolve("server.p12"), "server", "p12secret");
        Path jks = dir.resolve("server.jks");

        // a password that decrypts but doesn't open the store: logged, nothing written
        P12ToJKS.main(new String[] {"-from", p12.toString(), "-to", jks.toString(),
            "-pass", manifest(Keytool.encrypt("wrong")).toString()});
        assertFalse(Files.exists(jks));

        // a keyPass that isn't cipher text
        String[] args = {"-from", p12.toString(), "-to", jks.toString(), "-pass", manifest("plain").toString()};
        // Unlike the wrong-password case, these two fail with an IllegalArgumentException thrown
        // out of main.
        assertThrows(IllegalArgumentException.class, () -> P12ToJKS.main(args));
        // missing arguments
        assertThrows(IllegalArgumentException.class, () -> P12ToJKS.main(new String[] {"-from", p12.toString()}));
        assertFalse(Files.exists(jks));
    }
}
