/*
 * Maintains certificates in a JKS trust store file. addCertDataToTrust decodes Base64 data into an
 * X.509 certificate and stores it under a free alias derived from "restful-client". clearCert
 * removes every entry whose alias contains that text. Both load the store from disk with the given
 * password, change it in memory, then overwrite the file with the whole store under the same
 * password. Errors are logged and never thrown, so callers get no signal of failure.
 */
package com.huawei.controller.rest.client.camgr.utils;

import com.huawei.enterprise.naas.core.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CertUtil {

    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CertUtil.class);

    /**
     * Base alias for added entries. addCert appends 1, 2, ... on collision, and clearCert matches
     * any alias containing this text.
     */
    private static final String ALIAS_NAME = "restful-client";

    /**
     * 将base64证书内容添加到认证库
     * @param serverTrustKeyStore
     * @param serverTrustKeyStorePassword
     * @param certData
     */
    public static void addCertDataToTrust(String serverTrustKeyStore,
                                          char[] serverTrustKeyStorePassword,
                                          String certData) {
        // Stays null when the decoded data yields no certificate, which the check below uses to
        // stop.
        Certificate cert = null;
        //从base64数据中解析证书
        try(InputStream inStream = new ByteArrayInputStream(Base64.decodeBase64(certData))) {
            // The store is loaded before the certificate is parsed. If loading fails, the null
            // result is passed on and addCert returns without writing.
            KeyStore tks = loadTrustKeyStore(serverTrustKeyStore, serverTrustKeyStorePassword);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // generateCertificates reads every certificate in the stream, but only the first is
            // kept. For a chain of three, only the leading certificate is added.
            Collection<?> cl = cf.generateCertificates(inStream);
            Iterator<?> iterator = cl.iterator();
            if (iterator.hasNext()) {
                cert = (Certificate) iterator.next();
            }
            // When the data holds no certificate, nothing is added and the store is left as it is.
            if (null == cert) {
                LOGGER.error("[Restful] add cert failed: Cert error");
                return;
            }
            addCert(serverTrustKeyStore, serverTrustKeyStorePassword, tks, cert);
        } catch (IOException ioe) {
            LOGGER.error("[Restful] add cert failed: IO error.");
        } catch (CertificateException certe) {
            LOGGER.error("[Restful] add cert failed: Cert error");
        } catch (IllegalStateException e) {
            LOGGER.error("[Restful] decode failed: decode error");
        }

    }

    /**
     * 将证书添加到对应的keystore
     * @param serverTrustKeyStore
     * @param keyStorePassword
     * @param tks
     * @param cert
     */
    private static void addCert(String serverTrustKeyStore, char[] keyStorePassword, KeyStore tks, Certificate cert) {
        try {
            // A null store means loading failed, so nothing is changed or written.
            if (null == tks) {
                return;
            }
            // getCertificateAlias finds an entry holding an equal certificate. If one exists the
            // certificate is not added twice, yet the store is still written back below.
            String ali = tks.getCertificateAlias(cert);
            if (null != ali) {
                LOGGER.error("[Restful] cert already in trustKeystore, alias is:{}", ali);
            } else {
                String alias = ALIAS_NAME;
                // 当别名重复时，添加计数器
                int j = 0;
                // Picks the first unused alias. With restful-client and restful-client1 present, j
                // becomes 1 then 2, and the entry goes in as restful-client2.
                while (tks.containsAlias(alias)) {
                    j++;
                    alias = ALIAS_NAME + j;
                }
                // Only the in-memory store changes here; the new entry is lost unless the write
                // below succeeds.
                tks.setCertificateEntry(alias, cert);
                LOGGER.info("[Restful] cert added to trustKeystore successfully. alias is:{}", alias);
            }
            //写文件
            File file = FileUtils.getFile(serverTrustKeyStore);
            if(null != file) {
                // The canonical file resolves links and relative parts before
                // FileUtil.isSecureAndRegularFile checks it. When the check fails the method
                // returns without writing.
                file = file.getCanonicalFile();
                if (!FileUtil.isSecureAndRegularFile(file)) {
                    LOGGER.warn("[Restful] File is not in secure or regular directory.");
                    return;
                }
                // Files.newOutputStream truncates the existing file and store writes the complete
                // keystore. The file is replaced, not appended to, and stays protected with
                // keyStorePassword.
                try (OutputStream out = Files.newOutputStream(file.toPath())) {
                    tks.store(out, keyStorePassword);
                } catch (IOException ioe) {
                    LOGGER.error("[Restful] add cert failed: IO error.");
                }
            } else {
                LOGGER.warn("[Restful] File is not in secure or regular directory.");
            }
        } catch (IOException ioe) {
            LOGGER.error("[Restful] add cert failed: IO error.");
        } catch (KeyStoreException kse) {
            LOGGER.error("[Restful] add cert failed: KeyStore error.");
        } catch (NoSuchAlgorithmException nsae) {
            LOGGER.error("[Restful] add cert failed: Algorithm error");
        } catch (CertificateException certe) {
            LOGGER.error("[Restful] add cert failed: Cert error");
        }
    }

    /**
     * 打开认证库，获取认证库对象
     * @param serverTrustKeyStore
     * @param serverTrustKeyStorePassword
     * @return KeyStore
     */
    private static KeyStore loadTrustKeyStore(String serverTrustKeyStore, char[] serverTrustKeyStorePassword) {

        // Remains null if the path cannot be made canonical or no JKS KeyStore is available.
        // Errors are logged rather than thrown, so callers test for null.
        KeyStore tks = null;
        try {
            File file = FileUtils.getFile(serverTrustKeyStore);
            file = file.getCanonicalFile();
            try (InputStream fServerTrustKeyStore = Files.newInputStream(file.toPath())) {
                // The store type is fixed to JKS, so the file must be in that format and open with
                // the given password.
                tks = KeyStore.getInstance("JKS");
                tks.load(fServerTrustKeyStore, serverTrustKeyStorePassword);
            } catch (IOException ioe) {
                LOGGER.error("[Restful]load keystore failed: IO error.");
            }
        } catch (IOException ioe) {
            LOGGER.error("[Restful]load keystore failed: IO error.");
        } catch (KeyStoreException kse) {
            LOGGER.error("[Restful]load keystore failed: KeyStore error.");
        } catch (NoSuchAlgorithmException nsae) {
            LOGGER.error("[Restful]load keystore failed: Algorithm error");
        } catch (CertificateException certe) {
            LOGGER.error("[Restful]load keystore failed: Cert error");
        }
        return tks;
    }

    /**
     * 删除restful-client证书
     * @param serverTrustKeyStore
     * @param keyStorePassword
     */
    public static void clearCert(String serverTrustKeyStore, char[] keyStorePassword) {
        try {
            KeyStore tks = loadTrustKeyStore(serverTrustKeyStore, keyStorePassword);
            if (null == tks) {
                return;
            }
            // Matches are gathered into a list and deleted afterwards in removeCerts, so no
            // entries are removed while the alias enumeration is still being read.
            Enumeration<String> aliasEnum = tks.aliases();
            List<Certificate> certificates = new ArrayList<>();
            while (aliasEnum.hasMoreElements()) {
                String alasName = aliasEnum.nextElement();
                // Using contains rather than equals makes suffixed aliases such as restful-client2
                // match too, as well as any other alias holding that text.
                if (alasName==null || alasName.contains(ALIAS_NAME)) {
                    Certificate certificate = tks.getCertificate(alasName);
                    certificates.add(certificate);
                }
            }
            // The list may be empty; removeCerts then still writes the unchanged store back to the
            // file.
            removeCerts(serverTrustKeyStore, keyStorePassword, tks, certificates);
        } catch (KeyStoreException kse) {
            LOGGER.error("[Restful]load keystore failed: KeyStore error.");
        }
    }

    /**
     * 从keystore中删除指定证书
     * @param serverTrustKeyStore
     * @param keyStorePassword
     * @param tks
     * @param certs
     */
    private static void removeCerts(String serverTrustKeyStore, char[] keyStorePassword, KeyStore tks, List<Certificate> certs) {
        try {
            if (null == tks) {
                return;
            }
            for ( Certificate cert:certs) {
                // Each certificate is deleted by the alias the store reports for it, found again
                // by lookup. A certificate the lookup cannot find is logged and skipped.
                String ali = tks.getCertificateAlias(cert);
                if (null == ali) {
                    LOGGER.error("[Restful]remove cert failed: can't find cert in trustkeystore.");
                } else {
                    tks.deleteEntry(ali);
                    LOGGER.info("[Restful]cert has been removed from trustkeystore, alias is:{}", ali);
                }
            }
            //写文件
            File file = FileUtils.getFile(serverTrustKeyStore);
            if(null != file) {
                file = file.getCanonicalFile();
                if (!FileUtil.isSecureAndRegularFile(file)) {
                    LOGGER.warn("[Restful]File is not in secure or regular directory.");
                    return;
                }
                try (OutputStream out = Files.newOutputStream(file.toPath())) {
                    tks.store(out, keyStorePassword);
                } catch (IOException ioe) {
                    LOGGER.error("[Restful] remove cert failed: IO error.");
                }
            } else {
                LOGGER.warn("[Restful]File is not in secure or regular directory.");
            }
        } catch (IOException ioe) {
            LOGGER.error("[Restful] remove cert failed: IO error.");
        } catch (KeyStoreException kse) {
            LOGGER.error("[Restful] remove cert failed: KeyStore error.");
        } catch (NoSuchAlgorithmException nsae) {
            LOGGER.error("[Restful] remove cert failed: Algorithm error");
        } catch (CertificateException certe) {
            LOGGER.error("[Restful] remove cert failed: Cert error");
        }
    }

}
