/*
 * Converts a PKCS12 key store into a JKS key store, either from the command line or by a direct
 * call. main collects the input, output and password-manifest paths. createTrustJKSKeyStore then
 * reads the encrypted "keyPass" of "server.p12" from the manifest through CertificateConfig and
 * decrypts it with passCovert. convertP122JKS loads the PKCS12 file, and checkOutputKeyStore
 * copies its key entries into a new JKS file. The one decrypted password opens the source,
 * protects every copied key and seals the output, and load or store failures are logged and end
 * the conversion without an exception.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.ca;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Covert p12 file to jks file
 *
 */
public final class P12ToJKS {
    private static final String PKCS12 = "PKCS12";
    private static final String JKS = "JKS";

    private static final Logger LOG = LoggerFactory.getLogger(P12ToJKS.class);

    private P12ToJKS() {
    }

    public static void main(String[] args) {
        String inPath = null;
        String outPath = null;
        String passPath = null;
        int strLen = args.length;
        // Each flag takes the following argument as its value by advancing i, so "-from a.p12 -to
        // b.jks -pass m.json" sets all three paths; an unrecognised token is only logged and the
        // scan goes on.
        for (int i = 0; i < strLen; i++) {
            if ("-from".equals(args[i])) {
                inPath = args[++i];
            } else if ("-to".equals(args[i])) {
                outPath = args[++i];
            } else if ("-pass".equals(args[i])) {
                passPath = args[++i];
            } else {
                LOG.error("Please input the right args!");
            }
        }
        if (inPath == null || outPath == null || passPath == null) {
            LOG.error("Please input args :java -jar  xxx.jar -from xxx/*.p12 -to xxx/*.jks -pass xxx/manifest.json");
            throw new IllegalArgumentException("Input args is invalid.");
        }
        createTrustJKSKeyStore(inPath, outPath, passPath);
    }

    public static void createTrustJKSKeyStore(String p12Path, String keystorePath, String passPath) {
        CertificateConfig certificateConfig = new CertificateConfig(passPath);
        // CertificateConfig.getProperty yields an empty string, not null, when "server.p12" or its
        // "keyPass" is absent from the manifest.
        String enPass = certificateConfig.getProperty("server.p12", "keyPass");
        if (enPass == null) {
            LOG.error("[camgr] createtrustJKSKeyStore get enPass failed.");
            throw new IllegalArgumentException("enPass can not be null.");
        }
        char[] pass;
        try {
            pass = passCovert(enPass);
        } catch (CipherException e) {
            LOG.error("passCovert failed", e);
            // Wraps the checked CipherException so callers, main included, get an unchecked
            // failure.
            throw new IllegalArgumentException(e);
        }
        convertP122JKS(p12Path, keystorePath, pass);
    }

    public static void convertP122JKS(String p12Path, String jksPath, char[] pass) {
        KeyStore inputKeyStore;
        try {
            inputKeyStore = KeyStore.getInstance(PKCS12);
        } catch (KeyStoreException e) {
            LOG.error("get instance error", e);
            return;
        }

        try (InputStream fileInputStream = Files.newInputStream(Paths.get(p12Path))) {
            // The decrypted password must open the PKCS12 file; a wrong password surfaces here as
            // an IOException and ends the conversion after logging.
            inputKeyStore.load(fileInputStream, pass);
        } catch (IOException | NoSuchAlgorithmException | CertificateException e) {
            LOG.error("load file error", e);
            return;
        }
        checkOutputKeyStore(pass, inputKeyStore, jksPath);
    }

    private static void checkOutputKeyStore(char[] pass, KeyStore inputKeyStore, String jksPath) {
        KeyStore outputKeyStore;
        try {
            outputKeyStore = KeyStore.getInstance(JKS);
        } catch (KeyStoreException e) {
            LOG.error("get instance JKS error", e);
            return;
        }

        try {
            // Loading with a null stream initialises an empty JKS store; entries cannot be set on
            // a key store before it is loaded.
            outputKeyStore.load(null, pass);
        } catch (IOException | NoSuchAlgorithmException | CertificateException e) {
            LOG.error("load file error", e);
            return;
        }
        try (OutputStream out = Files.newOutputStream(Paths.get(jksPath))) {
            // cp all p12 entries to jks file
            Enumeration<String> enumStrs = inputKeyStore.aliases();
            while (enumStrs.hasMoreElements()) {
                // get key alias (if any)
                String keyAlias = enumStrs.nextElement();
                // Only key entries are copied, each under its own alias with its certificate
                // chain; aliases holding only a trusted certificate are skipped.
                if (inputKeyStore.isKeyEntry(keyAlias)) {
                    // Each key is read with the store password and re-protected with it, so
                    // per-entry passwords in the source must equal it.
                    Key key = inputKeyStore.getKey(keyAlias, pass);
                    Certificate[] certChain = inputKeyStore.getCertificateChain(keyAlias);
                    outputKeyStore.setKeyEntry(keyAlias, key, pass, certChain);
                }
            }
            // Save the file to disk
            outputKeyStore.store(out, pass);
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException
                | UnrecoverableKeyException e) {
            LOG.error("store file error", e);
        }
    }

    /**
     * Pass decrypt
     *
     * @param enPass The encrypted text
     * @return char[] plain text
     * @throws CipherException on failure
     */
    public static char[] passCovert(String enPass) throws CipherException {
        try {
            CipherManager cm = CipherManager.getInstance();
            // Decrypts with the shared key type under the name "common_shared", the same call
            // ActorSystemCreator uses for its SSL passwords; a failure is logged before being
            // rethrown.
            return cm.decrypt(enPass.toCharArray(), KeyType.SHARE, "common_shared");
        } catch (CipherException e) {
            LOG.error("bad text to decrypt", e);
            throw e;
        }
    }
}
