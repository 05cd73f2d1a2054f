package launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.controller.gtm.entity.GtRequest;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import java.net.http.HttpResponse;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The execution service's offline-driver switches (ecs.sourcePath.enabled, ecs.sourceDiff.enabled): the jobs of a
 * service without a handler on ASR9K-1 (its device package) write the element under each.
 */
class EcsOfflineSwitchesTest {
    private static final String ASR = "5e0c2d1a-7b3f-4d2e-8a61-0c9d4e2f0003";
    private static final String SCRIPTED = "\"node-id\":\"" + ASR + "\",\"service-name\":\"l3vpn\",";
    private static RunningProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = RunningProgram.start("ecsswitches", "ecs.sourcePath.enabled", "true");
        // the element types and the execution service's schema are known some seconds after start
        String sr = "\"node-id\":\"9a0d3c1e-5b2f-4c6d-8e7f-000000000022\",\"service-name\":\"element\",\"timeout\":5000,";
        for (int i = 0; i < 60 && post("huawei-ac-unisouth-aoc-ecs:data-query", sr + "\"path\":\"/huawei-ac-nes:inventory-cfg\"")
                .statusCode() != 200; i++) {
            Thread.sleep(500);
        }
    }

    @AfterAll
    static void stop() {
        program.stop();
    }

    private static HttpResponse<String> post(String rpc, String input) throws Exception {
        return program.send("POST", "/restconf/operations/" + rpc, "{\"input\":{" + input + "}}");
    }

    private static HttpResponse<String> read(String path) throws Exception {
        return post("huawei-ac-iapi-aoc-ecs-query-cfg:query-configuration", "\"node-id\":\"" + ASR + "\",\"service-name\":"
                + "\"element\",\"timeout\":5000,\"path\":\"" + path + "\",\"context\":{\"context-data\":[]}");
    }

    private static String xml(String ne) {
        return "<ne xmlns=\\\"urn:huawei:yang:huawei-ac-nes\\\"><ne-id>" + ne + "</ne-id></ne>";
    }

    /** Whether the element holds the NE entries of the ids, read at each entry and at inventory-cfg. */
    private static boolean holds(String... nes) throws Exception {
        HttpResponse<String> all = read("/huawei-ac-nes:inventory-cfg");
        assertEquals(200, all.statusCode(), all.body());
        for (String ne : nes) {
            if (!all.body().contains(ne + "</ne-id>") || !read("/huawei-ac-nes:inventory-cfg/nes/ne=" + ne).body()
                    .contains(ne + "</ne-id>")) {
                return false;
            }
        }
        return true;
    }

    /** excute-configuration of a CREATE of the first NE entry and a MERGE of the second. */
    private static String execute(String ne1, String ne2) throws Exception {
        String unit = "{\"path\":\"/huawei-ac-nes:inventory-cfg/nes/ne=%s\",\"opcode\":\"%s\",\"xmldata\":\"%s\"}";
        return post("huawei-ac-iapi-aoc-ecs-execute-cfg:excute-configuration", SCRIPTED + "\"timeout\":20000,\"msgid\":\"m1\","
                + "\"need-write-DB\":true,\"context\":{\"context-data\":[]},\"execution\":[" + String.format(unit, ne1, "CREATE",
                xml(ne1)) + "," + String.format(unit, ne2, "MERGE", xml(ne2)) + "]").body();
    }

    private static String cfg(String cmdid, String opcode, String ne) {
        return "{\"cmdid\":\"" + cmdid + "\",\"opcode\":\"" + opcode + "\",\"ypath\":\"/huawei-ac-nes:inventory-cfg\",\"xmldata\":"
                + "\"<inventory-cfg xmlns=\\\"urn:huawei:yang:huawei-ac-nes\\\"><nes>" + xml(ne) + "</nes></inventory-cfg>\"}";
    }

    /** A run in a transaction of the transaction manager, committed when it succeeds; answers the run's body. */
    private static String run(String source, String cfgs) throws Exception {
        String gid = GlobalTransMgr.newGlobalTrans(new GtRequest());
        HttpResponse<String> run = post("huawei-ac-iapi-aoc-ecs:run", SCRIPTED + source + "\"gid\":\"" + gid
                + "\",\"config-data\":{\"cfgs\":[" + cfgs + "]}");
        if (run.statusCode() == 200) {
            for (String phase : new String[] {"precommit", "commit"}) {
                assertTrue(post("huawei-ac-iapi-aoc-ecs:" + phase, SCRIPTED + "\"gid\":\"" + gid + "\"").body()
                        .contains("\"return-code\":\"0\""), phase);
            }
        }
        return run.body();
    }

    /** excute-configuration of two NE entries, then a run of two more in the source, each read back on the element. */
    private static void writeTheElement(String ids, String source) throws Exception {
        String[] ne = new String[5];
        for (int i = 1; i < 5; i++) {
            ne[i] = "00000000-0000-4000-8000-000000000" + ids + i;
        }
        String done = execute(ne[1], ne[2]);
        assertTrue(done.startsWith("{\"output\"") && holds(ne[1], ne[2]), done);
        String ran = run(source, cfg("1", "CREATE", ne[3]) + "," + cfg("2", "MERGE", ne[4]));
        assertTrue(ran.contains("\"return-code\":\"0\"") && holds(ne[3], ne[4]), ran);
    }

    @Test
    void sourcePathWritesTheElementAndRefusesAnotherSourceWithoutOverride() throws Exception {
        writeTheElement("40", "\"source-path\":\"/svc/a\",");
        String again = cfg("1", "CREATE", "00000000-0000-4000-8000-000000000403");
        String refused = run("\"source-path\":\"/svc/b\",", again);
        assertTrue(refused.contains("aocecs.source.path.conflict") && refused.contains("belongs to /svc/a"), refused);
        String taken = run("\"source-path\":\"/svc/b\",\"override\":true,", again);
        assertTrue(taken.contains("\"return-code\":\"0\""), taken);
    }

    @Test
    void sourceDiffHandsTheElementThePathBelowItsEntry() throws Exception {
        System.setProperty("ecs.sourcePath.enabled", "false");
        System.setProperty("ecs.sourceDiff.enabled", "true");
        try {
            writeTheElement("41", "");
        } finally {
            System.setProperty("ecs.sourcePath.enabled", "true");
            System.setProperty("ecs.sourceDiff.enabled", "false");
        }
    }
}
