/*
 * Stand-in for the platform's certificate-manager host: starts CaManagerStandIn before the program's beans
 * (a BeanFactoryPostProcessor runs before any singleton is made), on setting ca.host (127.0.0.1) and
 * ca.port (18443), folder ca.dir (data/ca). As the platform installer does, it gives the REST client
 * service its trust-store settings on first start (a JKS under configuration/restclient/restfulClientCert
 * and restClientSslConfig.properties with the store password encrypted by the cipher), and at each start
 * seeds that store with the CA manager's certificate, so the first registration can call it; the ROA REST
 * client stand-in trusts that store, as the CA client (042) keeps it.
 */
package standin.ca;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CaBeans implements BeanFactoryPostProcessor, DisposableBean {
    private static final Logger LOGGER = LoggerFactory.getLogger(CaBeans.class);

    static final String CLIENT_SSL_PROPERTIES =
            "configuration/restclient/restfulClientSslConfig/restClientSslConfig.properties";

    static final String CLIENT_STORE_FOLDER = "configuration/restclient/restfulClientCert";

    private CaManagerStandIn caManager;

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
        try {
            installClientTrustStore(Paths.get(System.getProperty("user.dir")));
            caManager = new CaManagerStandIn(Paths.get(System.getProperty("ca.dir", "data/ca")));
            caManager.start(System.getProperty("ca.host", "127.0.0.1"),
                    Integer.parseInt(System.getProperty("ca.port", "18443")));
            beanFactory.registerSingleton("standinCaManager", caManager);
            Map.Entry<Path, char[]> clientStore = clientTrustStore(Paths.get(System.getProperty("user.dir")));
            caManager.writeTrustStore(clientStore.getKey(), clientStore.getValue());
        } catch (Exception e) {
            // as with an unreachable CA manager: the program starts, its calls to it fail and are logged
            LOGGER.error("CA manager stand-in did not start", e);
        }
    }

    @Override
    public void destroy() {
        if (caManager != null) {
            caManager.stop();
        }
    }

    /** The trust store that the REST client service's settings under root name, with its decrypted password. */
    public static Map.Entry<Path, char[]> clientTrustStore(Path root) throws IOException, CipherException {
        Path properties = root.resolve(CLIENT_SSL_PROPERTIES);
        if (!Files.exists(properties)) {
            return null;
        }
        Properties settings = new Properties();
        try (InputStream in = Files.newInputStream(properties)) {
            settings.load(in);
        }
        return Map.entry(root.resolve(CLIENT_STORE_FOLDER).resolve(settings.getProperty("ssl.trustStoreName")),
                CipherManager.getInstance().decrypt(settings.getProperty("ssl.trustStorePassword").toCharArray(),
                        KeyType.SHARE, "common_shared"));
    }

    /** The REST client service's trust store and its settings, made once. */
    public static void installClientTrustStore(Path root) throws Exception {
        Path properties = root.resolve(CLIENT_SSL_PROPERTIES);
        if (Files.exists(properties)) {
            return;
        }
        byte[] random = new byte[12];
        new SecureRandom().nextBytes(random);
        char[] password = Base64.getEncoder().encodeToString(random).toCharArray();
        Path store = root.resolve(CLIENT_STORE_FOLDER).resolve("restClientTrust.jks");
        Files.createDirectories(store.getParent());
        KeyStore jks = KeyStore.getInstance("JKS");
        jks.load(null, password);
        try (OutputStream out = Files.newOutputStream(store)) {
            jks.store(out, password);
        }
        Properties settings = new Properties();
        settings.setProperty("ssl.trustStoreName", store.getFileName().toString());
        settings.setProperty("ssl.trustStorePassword",
                new String(CipherManager.getInstance().encryptV2(password, KeyType.SHARE, "common_shared")));
        Files.createDirectories(properties.getParent());
        try (OutputStream out = Files.newOutputStream(properties)) {
            settings.store(out, "trust store of the REST client service");
        }
    }
}
