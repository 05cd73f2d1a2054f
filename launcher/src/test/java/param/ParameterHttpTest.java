package param;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Paths;
import java.util.Properties;
import launcher.Main;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Parameter sets (014) from the running program: RESTCONF operations and the key-update trigger. */
class ParameterHttpTest {
    private static final String NORTH = "/restconf/data/huawei-ac-config-template-parameter-north:template-parameter";

    private static Main main;

    @BeforeAll
    static void start() throws Exception {
        Properties settings = Main.settings(Paths.get("etc/launcher.properties"));
        settings.setProperty("http.port", "0");
        settings.setProperty("db.url", "jdbc:h2:mem:param;MODE=PostgreSQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1");
        settings.setProperty("cipher.keystore", "");
        settings.setProperty("hfs.root", "target/hfs");
        main = new Main(settings);
        main.start();
        System.setProperty("roa.restclient.http.url", "http://127.0.0.1:" + main.getPort());
    }

    @AfterAll
    static void stop() {
        main.stop();
    }

    private static HttpResponse<String> post(String path, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + main.getPort() + path))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    private static HttpResponse<String> send(String method, String path, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + main.getPort() + NORTH + path))
                .header("Content-Type", "application/json").header("x-user-name", "tester")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    private static String rpc(String operation, String input) throws Exception {
        HttpResponse<String> response = post("/restconf/operations/" + operation, "{\"input\":" + input + "}");
        assertEquals(200, response.statusCode(), response.body());
        return response.body();
    }

    @Test
    void setIsStoredEncryptedReadMaskedOrDecryptedAndSurvivesKeyRotation() throws Exception {
        rpc("huawei-ac-config-template-parameter:create-parameter-set", "{\"parameter-set-name\":\"http\","
                + "\"create-parameters\":[{\"key\":\"host\",\"value\":\"10.1.1.1\",\"encrypt\":false},"
                + "{\"key\":\"secret\",\"value\":\"pw1\",\"encrypt\":true}]}");
        String masked = rpc("huawei-ac-config-template-parameter:query-single-parameter",
                "{\"parameter-set-name\":\"http\",\"parameter-key\":\"secret\"}");
        assertTrue(masked.contains("\"key\":\"secret\"") && masked.contains("\"value\":\"******\""), masked);
        String read = "{\"parameter-set-name\":\"http\",\"parameter-key\":\"secret\"}";
        String before = rpc("huawei-ac-iapi-config-template-parameter:query-single-parameter", read);
        assertTrue(before.contains("\"value\":\"pw1\""), before);

        HttpResponse<String> rotated = post("/standin/param/key-update", "");
        assertEquals(200, rotated.statusCode(), rotated.body());
        assertEquals(before, rpc("huawei-ac-iapi-config-template-parameter:query-single-parameter", read));
    }

    @Test
    void northboundCreatesEditsReadsAndRemovesASet() throws Exception {
        assertEquals(204, send("POST", "", "{\"parameter-set\":[{\"parameter-set-name\":\"nb\",\"parameters\":["
                + "{\"name\":\"host\",\"value\":\"h1\"},{\"name\":\"pw\",\"value\":\"p\",\"encrypt\":true}]}]}")
                .statusCode());
        HttpRequest logs = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + main.getPort()
                + "/rest/plat/audit/v1/logs")).build();
        String audit = HttpClient.newHttpClient().send(logs, HttpResponse.BodyHandlers.ofString()).body();
        assertTrue(audit.contains("=nb,") && audit.contains("tester"), audit);
        assertEquals(409, send("POST", "", "{\"parameter-set\":[{\"parameter-set-name\":\"nb\",\"parameters\":[]}]}")
                .statusCode());
        assertEquals(204, send("POST", "/parameter-set/nb", "{\"parameters\":[{\"name\":\"port\",\"value\":\"22\"}]}")
                .statusCode());
        assertEquals(204, send("PUT", "/parameter-set/nb/parameters/port",
                "{\"parameters\":[{\"name\":\"port\",\"value\":\"23\"}]}").statusCode());
        assertEquals(204, send("DELETE", "/parameter-set/nb/parameters/host", null).statusCode());
        HttpResponse<String> read = send("GET", "/parameter-set/nb", null);
        assertEquals(200, read.statusCode(), read.body());
        assertTrue(read.body().contains("\"name\":\"port\",\"value\":\"23\"")
                && read.body().contains("\"value\":\"******\"") && !read.body().contains("host"), read.body());
        assertEquals(204, send("DELETE", "/parameter-set/nb", null).statusCode());
        assertTrue(send("DELETE", "/parameter-set/nb", null).statusCode() >= 400);
    }
}
