/*
 * Exercises parameter sets through a running program on database "param", with the cipher.keystore
 * and hfs.root settings replaced. rpc() posts an operation input and fails the test on any status
 * but 200. send() prefixes the northbound data path. The first test stores a plain and an
 * encrypted value and reads the encrypted one both masked and in clear. It then checks that the
 * key-update trigger leaves the clear read unchanged. The second test walks a set's northbound
 * life: create, duplicate create, rejected and accepted edits, read, delete, and a repeated
 * delete.
 */
package param;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import launcher.RunningProgram;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Parameter sets (014) from the running program: RESTCONF operations and the key-update trigger. */
class ParameterHttpTest {
    /**
     * Base of every northbound path; send() appends suffixes such as "/parameter-set/nb".
     */
    private static final String NORTH = "/restconf/data/huawei-ac-config-template-parameter-north:template-parameter";

    private static RunningProgram program;

    @BeforeAll
    static void start() throws Exception {
        // Extra arguments are name and value pairs.
        program = RunningProgram.start("param", "cipher.keystore", "", "hfs.root", "target/hfs");
    }

    @AfterAll
    static void stop() {
        program.stop();
    }

    private static HttpResponse<String> send(String method, String path, String body) throws Exception {
        return program.send(method, NORTH + path, body);
    }

    private static String rpc(String operation, String input) throws Exception {
        // The whole input object is passed in and wrapped as {"input":...}.
        HttpResponse<String> response =
                program.send("POST", "/restconf/operations/" + operation, "{\"input\":" + input + "}");
        assertEquals(200, response.statusCode(), response.body());
        return response.body();
    }

    @Test
    void setIsStoredEncryptedReadMaskedOrDecryptedAndSurvivesKeyRotation() throws Exception {
        rpc("huawei-ac-config-template-parameter:create-parameter-set", "{\"parameter-set-name\":\"http\","
                + "\"create-parameters\":[{\"key\":\"host\",\"value\":\"10.1.1.1\",\"encrypt\":false},"
                + "{\"key\":\"secret\",\"value\":\"pw1\",\"encrypt\":true}]}");
        // The same key read through the non-iapi module must come back masked as "******".
        String masked = rpc("huawei-ac-config-template-parameter:query-single-parameter",
                "{\"parameter-set-name\":\"http\",\"parameter-key\":\"secret\"}");
        assertTrue(masked.contains("\"key\":\"secret\"") && masked.contains("\"value\":\"******\""), masked);
        String read = "{\"parameter-set-name\":\"http\",\"parameter-key\":\"secret\"}";
        // The iapi module returns the clear value "pw1"; the whole body is kept to compare after
        // the key update.
        String before = rpc("huawei-ac-iapi-config-template-parameter:query-single-parameter", read);
        assertTrue(before.contains("\"value\":\"pw1\""), before);

        // Posts the key-update trigger with an empty body; the following read must match the
        // earlier body exactly, so the secret still reads back as "pw1".
        HttpResponse<String> rotated = program.send("POST", "/standin/param/key-update", "");
        assertEquals(200, rotated.statusCode(), rotated.body());
        assertEquals(before, rpc("huawei-ac-iapi-config-template-parameter:query-single-parameter", read));
    }

    @Test
    void northboundCreatesEditsReadsAndRemovesASet() throws Exception {
        assertEquals(204, send("POST", "", "{\"parameter-set\":[{\"parameter-set-name\":\"nb\",\"parameters\":["
                + "{\"name\":\"host\",\"value\":\"h1\"},{\"name\":\"pw\",\"value\":\"p\",\"encrypt\":true}]}]}")
                .statusCode());
        // The audit log must name set "nb" and the user "tester" that RunningProgram sends in the
        // x-user-name header.
        String audit = program.send("GET", "/rest/plat/audit/v1/logs", null).body();
        assertTrue(audit.contains("=nb,") && audit.contains("tester"), audit);
        // Creating "nb" a second time must conflict.
        assertEquals(409, send("POST", "", "{\"parameter-set\":[{\"parameter-set-name\":\"nb\",\"parameters\":[]}]}")
                .statusCode());
        // Adding two parameters in one request to an existing set is refused with 400.
        assertEquals(400, send("POST", "/parameter-set/nb", "{\"parameters\":[{\"name\":\"a\",\"value\":\"1\"},"
                + "{\"name\":\"b\",\"value\":\"2\"}]}").statusCode());
        // An empty parameter list is refused as well; only the single-parameter add below is
        // accepted.
        assertEquals(400, send("POST", "/parameter-set/nb", "{\"parameters\":[]}").statusCode());
        assertEquals(204, send("POST", "/parameter-set/nb", "{\"parameters\":[{\"name\":\"port\",\"value\":\"22\"}]}")
                .statusCode());
        // PUT on the parameter's own path replaces port's value, 22 becoming 23.
        assertEquals(204, send("PUT", "/parameter-set/nb/parameters/port",
                "{\"parameters\":[{\"name\":\"port\",\"value\":\"23\"}]}").statusCode());
        assertEquals(204, send("DELETE", "/parameter-set/nb/parameters/host", null).statusCode());
        HttpResponse<String> read = send("GET", "/parameter-set/nb", null);
        assertEquals(200, read.statusCode(), read.body());
        // After the edits the set must show port at 23, the encrypted pw masked, and no host.
        assertTrue(read.body().contains("\"name\":\"port\",\"value\":\"23\"")
                && read.body().contains("\"value\":\"******\"") && !read.body().contains("host"), read.body());
        assertEquals(204, send("DELETE", "/parameter-set/nb", null).statusCode());
        // Deleting the already removed set must fail with some status of 400 or above, not one
        // fixed code.
        assertTrue(send("DELETE", "/parameter-set/nb", null).statusCode() >= 400);
    }
}
