/*
 * Stand-in for the platform's certificate-manager host: starts CaManagerStandIn before the program's beans
 * (a BeanFactoryPostProcessor runs before any singleton is made), on setting ca.host (127.0.0.1) and
 * ca.port (18443), folder ca.dir (data/ca). It writes its certificate into the trust store that the ROA
 * REST client stand-in reads (settings roa.restclient.trustStore/.trustStorePassword) and, as the platform
 * installer does, gives the REST client service its trust-store settings on first start: an empty JKS
 * under configuration/restclient/restfulClientCert and restClientSslConfig.properties with the store
 * password encrypted by the cipher.
 */
package standin.ca;

import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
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
            String trustStore = System.getProperty("roa.restclient.trustStore");
            if (trustStore != null) {
                caManager.writeTrustStore(Paths.get(trustStore),
                        System.getProperty("roa.restclient.trustStorePassword", "").toCharArray());
            }
            beanFactory.registerSingleton("standinCaManager", caManager);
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
