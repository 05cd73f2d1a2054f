package launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The execution service's anyrpc and run over HTTP: the launcher dispatches them to the element's registered handler. */
class EcsAnyrpcHttpTest {
    private static RunningProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = RunningProgram.start("ecs", "ecs.drivers", "src/test/resources/ecs-drivers.properties");
    }

    @AfterAll
    static void stop() {
        program.stop();
    }

    private static HttpResponse<String> anyrpc(String method) throws Exception {
        return post("anyrpc", "{\"input\":{\"node-id\":\"ne-http\",\"service-name\":\"l3vpn\",\"method-name\":\""
                + method + "\",\"extent-attr\":[{\"attr-name\":\"QName\",\"attr-value\":\"reboot\"}]}}");
    }

    private static HttpResponse<String> post(String rpc, String body) throws Exception {
        return program.send("POST", "/restconf/operations/huawei-ac-iapi-aoc-ecs:" + rpc, body);
    }

    @Test
    void anyrpcCallsTheHandlersMethodAndAnUnknownMethodAnswersAnError() throws Exception {
        HttpResponse<String> done = anyrpc("reboot");
        assertEquals(200, done.statusCode(), done.body());
        assertTrue(done.body().contains("\"error-code\":0"), done.body());
        HttpResponse<String> unknown = anyrpc("explode");
        assertEquals(500, unknown.statusCode(), unknown.body());
        assertTrue(unknown.body().contains("driver.not.found"), unknown.body());
    }

    @Test
    void runPostedAsJsonReachesTheHandlerAndAnswersOneSuboutputPerCommand() throws Exception {
        String cfg = "{\"cmdid\":\"%s\",\"opcode\":\"%s\",\"ypath\":\"/huawei-ac-nes:inventory-cfg\",\"xmldata\":\"<a>%s</a>\"}";
        HttpResponse<String> done = post("run", "{\"input\":{\"gid\":\"gid-http\",\"node-id\":\"ne-http\","
                + "\"service-name\":\"l3vpn\",\"config-data\":{\"cfgs\":[" + String.format(cfg, "1", "CREATE", "1") + ","
                + String.format(cfg, "2", "MERGE", "2") + "]}}}");
        assertEquals(200, done.statusCode(), done.body());
        assertTrue(done.body().contains("\"return-code\":\"0\""), done.body());
        for (String part : new String[] {"\"cmdid\":\"1\"", "CREATE InventoryCfg <a>1</a>", "\"cmdid\":\"2\"",
                "MERGE InventoryCfg <a>2</a>"}) {
            assertTrue(done.body().contains(part), done.body());
        }
    }
}
