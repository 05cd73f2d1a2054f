/*
 * Reads the REST client's SSL settings from a properties file under the process working directory
 * and builds the trust store path from them. The constructor does all the file access. It checks
 * user.dir, resolves the properties file canonically, loads it, keeps the encrypted trust store
 * password and sets the trust store path. getTrustKeystorePwd decrypts that password on each call,
 * and setTrustKeystore can replace the path.
 */
package com.huawei.controller.rest.client.camgr.utils;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.enterprise.naas.core.util.FileUtil;
import com.huawei.ncecommon.exceptionconvert.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestfulClientSSLConfiguration {

    /** 日志打印 */
    private static final Logger LOGGER = LoggerFactory.getLogger(RestfulClientSSLConfiguration.class);

    /**
     * This path is resolved relative to the canonical user.dir. So is RESTFUL_STORE_PATH, the
     * directory that holds the trust store file itself.
     */
    private static final String RESTFUL_CLIENT_PROPERTIES =
            "configuration/restclient/restfulClientSslConfig/restClientSslConfig.properties";

    private static final String RESTFUL_STORE_PATH = "configuration/restclient/restfulClientCert";

    /**
     * truststore文件路径
     */
    private String trustKeystore = "";

    /**
     * 证书key
     */
    private String trustKeystoreKey = "";

    /**
     * 构造函数
     */
    public RestfulClientSSLConfiguration(String protocol) {
        // 根据协议初始化相关参数、模块等
        LOGGER.warn("[Restful] configuration for : {}", protocol);
        Properties sslProperties = new Properties();
        String userDir = System.getProperty("user.dir");
        if (!FileUtil.isSafePath(StringUtil.trim(userDir))) {
            LOGGER.error("[Restful][SAFE-PATH] userDir is Recognized as a unsafe path");
            // Any early return leaves both fields as empty strings.
            return;
        }
        File userDirFile = FileUtils.getFile(userDir.trim());
        File sslFile = null;
        String userPath = "";
        String sslFilePath = "";
        try {
            userPath = userDirFile.getCanonicalPath();
            sslFilePath = userPath + File.separator + RESTFUL_CLIENT_PROPERTIES;
            sslFile = FileUtils.getFile(sslFilePath);
            sslFile = sslFile.getCanonicalFile();
        } catch (IOException e) {
            LOGGER.warn("[Restful]File read exception.");
        }
        // sslFile stays null only when canonicalisation threw; a path to a missing file still
        // yields a non-null File here.
        if (sslFile == null) {
            LOGGER.warn("[Restful]File is not exist.");
            return;
        }
        if (!FileUtil.isSecureAndRegularFile(sslFile)) {
            LOGGER.warn("[Restful]File is not in secure or regular directory.");
            return;
        }
        try (FileInputStream sslInput = new FileInputStream(sslFile)) {
            sslProperties.load(sslInput);
        } catch (IOException e) {
            // Load failures are only logged, so the lookups below read from whatever was loaded,
            // possibly nothing.
            LOGGER.error("[Restful]load sslProperties failed.");
        }
        trustKeystoreKey = (String) sslProperties.get("ssl.trustStorePassword");
        String trustStoreName = (String) sslProperties.get("ssl.trustStoreName");
        // trustKeystore is still empty when the constructor gets here, so the path is always
        // built. With user.dir /opt/app and ssl.trustStoreName t.jks, it becomes
        // /opt/app/configuration/restclient/restfulClientCert/t.jks.
        if (trustKeystore.isEmpty()) {
            trustKeystore = userPath + File.separator + RESTFUL_STORE_PATH + File.separator + trustStoreName;
        }
        LOGGER.warn("[Restful]get truststore path successfully.");

    }

    public char[] getTrustKeystorePwd() {
        char[] trustKeystorePwd = null;
        try {
            CipherManager cipherManager = CipherManager.getInstance();
            // The stored value is decrypted with the shared key named common_shared. On
            // CipherException the method returns null.
            trustKeystorePwd = cipherManager.decrypt(trustKeystoreKey.toCharArray(), KeyType.SHARE, "common_shared");
            LOGGER.warn("[Restful]decrypt key successfully.");
        } catch (CipherException e) {
            LOGGER.error("[Restful]cannot decrypt ovsssl key for CipherException.");
        }
        return trustKeystorePwd;
    }

    public String getTrustKeystore() {
        return trustKeystore;
    }

    public void setTrustKeystore(String trustKeystore) {
        this.trustKeystore = trustKeystore;
    }

}
