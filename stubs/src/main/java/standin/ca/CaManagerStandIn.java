/*
 * Stand-in for the platform's certificate manager server (snbcertmgmt): an HTTPS server on a loopback
 * address that records the services registering their certificate needs
 * (POST /rest/snbcertmgmt/v1/service, a JSON array of service descriptions) and serves the certificates
 * it holds with a label that changes whenever the set changes
 * (POST /rest/snbcertmgmt/v1/certs, {"serviceId"} -> {"data":{"serviceId","lastLabel","certs":[{"certName","content"}]}}).
 * Its own TLS key pair and every certificate it issues are made with the JDK's keytool in its folder at
 * start; it first serves its own certificate. Mounted by the launcher setting
 * jaxrs.<base>=standin.ca.CaManagerStandIn (its bean), POST {base}/issue issues a new certificate under a
 * new label.
 */
package standin.ca;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.ws.rs.POST;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@javax.ws.rs.Path("issue")
public class CaManagerStandIn {
    private static final ObjectMapper JSON = new ObjectMapper();

    private final Path folder;

    private final char[] password;

    private final List<Map<String, Object>> registrations = new CopyOnWriteArrayList<>();

    private final Map<String, X509Certificate> certificates = new LinkedHashMap<>();

    private int labelCount;

    private HttpsServer server;

    public CaManagerStandIn(Path folder) {
        this.folder = folder;
        byte[] random = new byte[12];
        new SecureRandom().nextBytes(random);
        this.password = Base64.getEncoder().encodeToString(random).toCharArray();
    }

    /** Makes its TLS key pair, serves its own certificate and listens on host:port (0: any free port). */
    public synchronized void start(String host, int port) throws IOException, GeneralSecurityException {
        Files.createDirectories(folder);
        KeyStore keys = keyPair("server");
        certificates.put("server", (X509Certificate) keys.getCertificate("server"));
        labelCount++;
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(host, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/rest/snbcertmgmt/v1/service", this::register);
        server.createContext("/rest/snbcertmgmt/v1/certs", this::certs);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public X509Certificate getServerCertificate() {
        return certificates.get("server");
    }

    /** Every service description received, in arrival order. */
    public List<Map<String, Object>> getRegistrations() {
        return registrations;
    }

    public synchronized String getLastLabel() {
        return "label-" + labelCount;
    }

    public synchronized List<X509Certificate> getCertificates() {
        return new ArrayList<>(certificates.values());
    }

    /** Issues a new certificate under the name and serves it too: the label changes. */
    public synchronized X509Certificate issue(String name) throws IOException, GeneralSecurityException {
        X509Certificate certificate = (X509Certificate) keyPair(name).getCertificate(name);
        certificates.put(name, certificate);
        labelCount++;
        return certificate;
    }

    /** The trigger over HTTP: issues a new certificate named after the new label. */
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public synchronized String issueUnderNewLabel() throws IOException, GeneralSecurityException {
        String name = "label-" + (labelCount + 1);
        issue(name);
        return "{\"certName\":\"" + name + "\",\"lastLabel\":\"" + getLastLabel() + "\"}";
    }

    /** Writes a JKS trust store holding its own certificate (alias as the REST client service names its own). */
    public void writeTrustStore(Path file, char[] storePassword) throws IOException, GeneralSecurityException {
        KeyStore trust = KeyStore.getInstance("JKS");
        trust.load(null, storePassword);
        trust.setCertificateEntry("restful-client", getServerCertificate());
        Files.createDirectories(file.toAbsolutePath().getParent());
        try (OutputStream out = Files.newOutputStream(file)) {
            trust.store(out, storePassword);
        }
    }

    private void register(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            List<?> services = JSON.readValue(in, List.class);
            for (Object service : services) {
                registrations.add(JSON.convertValue(service, Map.class));
            }
            reply(exchange, 200, "{\"result\":\"success\"}");
        } catch (IOException | IllegalArgumentException e) {
            reply(exchange, 400, "{\"result\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    private void certs(HttpExchange exchange) throws IOException {
        Map<?, ?> query;
        try (InputStream in = exchange.getRequestBody()) {
            query = JSON.readValue(in, Map.class);
        } catch (IOException e) {
            reply(exchange, 400, "{}");
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("serviceId", query.get("serviceId"));
        List<Map<String, String>> certs = new ArrayList<>();
        synchronized (this) {
            data.put("lastLabel", getLastLabel());
            for (Map.Entry<String, X509Certificate> entry : certificates.entrySet()) {
                Map<String, String> cert = new LinkedHashMap<>();
                cert.put("certName", entry.getKey());
                try {
                    cert.put("content", Base64.getEncoder().encodeToString(entry.getValue().getEncoded()));
                } catch (GeneralSecurityException e) {
                    throw new IOException(e);
                }
                certs.add(cert);
            }
        }
        data.put("certs", certs);
        reply(exchange, 200, JSON.writeValueAsString(Map.of("data", data)));
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A new RSA key pair with a self-signed certificate for 127.0.0.1, made by keytool. */
    private KeyStore keyPair(String alias) throws IOException, GeneralSecurityException {
        Path file = folder.resolve(alias + ".p12");
        Files.deleteIfExists(file);
        String pass = new String(password);
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-validity", "365",
                "-dname", "CN=127.0.0.1, OU=" + alias, "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", file.toString(), "-storepass", pass, "-keypass", pass)
                .redirectErrorStream(true).start();
        byte[] output = keytool.getInputStream().readAllBytes();
        try {
            if (!keytool.waitFor(60, TimeUnit.SECONDS) || keytool.exitValue() != 0) {
                throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("keytool interrupted", e);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            store.load(in, password);
        }
        return store;
    }
}
