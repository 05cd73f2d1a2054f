/*
 * Tests the REST client's certificate handling against a local HTTPS CA manager that the fixture
 * starts. The fixture points user.dir at a temp folder, installs a client trust store and starts
 * caManager on a free port. It sets that URL as roa.restclient.https.url and has caManager write a
 * trust store at the path conf reports. The tests run in @Order and share this state: the
 * activator registers the service, CertQueryProcessor syncs the trust store, the synced store then
 * drives an HTTPS call, and empty certificate data must change nothing.
 */
package com.huawei.controller.rest.client.camgr.adapter.dmq;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.huawei.controller.rest.client.camgr.utils.CertUtil;
import com.huawei.controller.rest.client.camgr.utils.RestfulClientSSLConfiguration;
import com.huawei.controller.restclient.camgr.adapter.activator.Activator;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import standin.ca.CaBeans;
import standin.ca.CaManagerStandIn;

/** The service's trust store lives under user.dir, read once when RestfulCaProcess loads: one fixture, in order. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RestfulCaProcessTest {
    /**
     * Static, so one folder serves the whole class and is removed after the last test.
     */
    @TempDir
    static Path root;

    private static CaManagerStandIn caManager;

    private static RestfulClientSSLConfiguration conf;

    @BeforeAll
    static void start() throws Exception {
        // Set before conf is created and before RestfulCaProcess loads, so both resolve their
        // paths under the temp folder.
        System.setProperty("user.dir", root.toString());
        CaBeans.installClientTrustStore(root);
        caManager = new CaManagerStandIn(root.resolve("ca"));
        // Port 0 picks a free port; getPort() is read only after start.
        caManager.start("127.0.0.1", 0);
        System.setProperty("roa.restclient.https.url", "https://127.0.0.1:" + caManager.getPort());
        conf = new RestfulClientSSLConfiguration("restfulClient");
        // Lets the client trust caManager's HTTPS before any poll runs.
        caManager.writeTrustStore(Paths.get(conf.getTrustKeystore()), conf.getTrustKeystorePwd());
    }

    @AfterAll
    static void stop() {
        caManager.stop();
    }

    /**
     * Reloaded from the file on every call, so assertions see what is on disk at that moment.
     */
    private static KeyStore trustStore() throws Exception {
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(Paths.get(conf.getTrustKeystore()))) {
            store.load(in, conf.getTrustKeystorePwd());
        }
        return store;
    }

    /**
     * Aliases are dropped, so stores compare by their certificates alone.
     */
    private static Set<Certificate> certificates(KeyStore store) throws Exception {
        Set<Certificate> certificates = new HashSet<>();
        for (String alias : Collections.list(store.aliases())) {
            certificates.add(store.getCertificate(alias));
        }
        return certificates;
    }

    @Test
    @Order(1)
    void startRegistersTheCertificateNeeds() {
        new Activator().onSessionInitiated();

        assertEquals(1, caManager.getRegistrations().size());
        Map<String, Object> service = caManager.getRegistrations().get(0);
        // Expected id: the name-based UUID of "restfulClient", whose upper 64 bits are taken as an
        // absolute value and written in decimal.
        String serviceId = String.valueOf(Math.abs(
                UUID.nameUUIDFromBytes("restfulClient".getBytes(StandardCharsets.UTF_8)).getMostSignificantBits()));
        assertEquals(serviceId, service.get("serviceId"));
        assertEquals("RestfulClient", service.get("serviceName"));
        assertEquals("JKS", ((Map<?, ?>) service.get("spCertType")).get("storeType"));
        Map<?, ?> i18n = (Map<?, ?>) service.get("i18n");
        assertEquals("South RestfulClient protocol", ((Map<?, ?>) i18n.get("en_US")).get("desc"));
        assertEquals("South RestfulClient", ((Map<?, ?>) i18n.get("zh_CN")).get("desc"));
        assertEquals(0, service.get("isReportAlarm"));
    }

    @Test
    @Order(2)
    void pollRewritesTrustStoreOnlyWhenLabelChanges() throws Exception {
        Path store = Paths.get(conf.getTrustKeystore());
        new RestfulCaProcess.CertQueryProcessor().run();
        assertEquals(new HashSet<>(caManager.getCertificates()), certificates(trustStore()));

        // A second poll with nothing new must leave both the bytes and the modification time in
        // milliseconds unchanged, showing the file was not rewritten.
        byte[] before = Files.readAllBytes(store);
        long modified = Files.getLastModifiedTime(store).toMillis();
        new RestfulCaProcess.CertQueryProcessor().run();
        assertArrayEquals(before, Files.readAllBytes(store));
        assertEquals(modified, Files.getLastModifiedTime(store).toMillis());

        // Issuing a certificate changes what caManager reports, so the next poll rewrites the
        // store with both certificates.
        caManager.issue("peer");
        new RestfulCaProcess.CertQueryProcessor().run();
        assertEquals(2, caManager.getCertificates().size());
        assertEquals(new HashSet<>(caManager.getCertificates()), certificates(trustStore()));
    }

    @Test
    @Order(3)
    void trustStoreGivesClientContextForHttpsCall() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        assertEquals(200, post(context));

        KeyStore peerOnly = KeyStore.getInstance("JKS");
        // Loading with null creates an empty store; setCertificateEntry needs a loaded store.
        peerOnly.load(null, null);
        // Takes the second certificate, which exists only after the poll test issued "peer", so
        // this test depends on that order.
        peerOnly.setCertificateEntry("peer", caManager.getCertificates().get(1));
        tmf.init(peerOnly);
        SSLContext untrusting = SSLContext.getInstance("TLS");
        untrusting.init(null, tmf.getTrustManagers(), null);
        // A store holding only that other certificate must make the handshake fail.
        assertThrows(SSLException.class, () -> post(untrusting));
    }

    @Test
    @Order(4)
    void certificateDataWithoutACertificateLeavesTrustStoreAsItIs() throws Exception {
        Set<Certificate> before = certificates(trustStore());
        // An empty data string must leave the certificate set as it was.
        CertUtil.addCertDataToTrust(conf.getTrustKeystore(), conf.getTrustKeystorePwd(), "");
        assertEquals(before, certificates(trustStore()));
    }

    /**
     * Posts a small JSON body to caManager's certificate endpoint through the given context and
     * returns the status code; the TLS handshake happens when the output stream is opened, so a
     * trust failure throws from there.
     */
    private static int post(SSLContext context) throws Exception {
        URL url = new URL("https://127.0.0.1:" + caManager.getPort() + "/rest/snbcertmgmt/v1/certs");
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        connection.setSSLSocketFactory(context.getSocketFactory());
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{\"serviceId\":\"1\"}".getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }
}
