/*
 * Starts the "ecs" program, waits until its schema answers, then calls the execution service's
 * RPCs with POST /restconf/operations/<rpc> and JSON input. A transaction takes a gid from
 * GlobalTransMgr, runs its commands, then goes through precommit and commit (phase). Rollback and
 * query are sent as actor messages through the bindingRpcRegistry bean instead. Results are
 * checked by reading back: read queries the ASR element at an NE path. All tests write into the
 * same element data, so each uses its own NE ids and a check never picks up another test's
 * entries.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.controller.gtm.entity.GtRequest;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.HuaweiAcIapiAocEcsService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.OperType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.query.list.QueryListBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.query.list.query.list.QuerysBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.InventoryCfg;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.Uuid;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.Nes;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.nes.Ne;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.nes.NeKey;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.RpcResult;
import standin.gtm.ActorHost;

/**
 * The execution service's jobs over HTTP on elements with data files (ASR9K-1 and the SR7750-R15 gnd element),
 * through the element handler stand-in the shipped settings register for them.
 */
class EcsAnyrpcHttpTest {
    private static final String ASR = "5e0c2d1a-7b3f-4d2e-8a61-0c9d4e2f0003";
    private static final String SR = "9a0d3c1e-5b2f-4c6d-8e7f-000000000022";
    /**
     * Input fields are JSON fragments concatenated inside {"input":{…}}. Every fragment except the
     * last ends with a comma.
     */
    private static final String TIMEOUT = "\"timeout\":20000,";
    /** A service without a handler on ASR9K-1: the scripts of the device package registered for it serve it. */
    private static final String SCRIPTED = "\"node-id\":\"" + ASR + "\",\"service-name\":\"l3vpn\",";
    private static RunningProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = RunningProgram.start("ecs");
        // the element types and the execution service's schema are known some seconds after start
        for (int i = 0; i < 60 && post("huawei-ac-unisouth-aoc-ecs:data-query", element(SR) + TIMEOUT + "\"path\":\""
                + path(SR) + "\"").statusCode() != 200; i++) {
            Thread.sleep(500);
        }
    }

    @AfterAll
    static void stop() {
        program.stop();
    }

    private static HttpResponse<String> post(String rpc, String input) throws Exception {
        // input must be a comma-separated field list with no trailing comma.
        return program.send("POST", "/restconf/operations/" + rpc, "{\"input\":{" + input + "}}");
    }

    private static String ok(String rpc, String input) throws Exception {
        HttpResponse<String> response = post(rpc, input);
        assertEquals(200, response.statusCode(), response.body());
        return response.body();
    }

    private static String path(String ne) {
        return "/huawei-ac-nes:inventory-cfg/nes/ne=" + ne;
    }

    private static String xml(String ne) {
        // The quotes are escaped as \" because this XML is placed inside a JSON string literal.
        return "<ne xmlns=\\\"urn:huawei:yang:huawei-ac-nes\\\"><ne-id>" + ne + "</ne-id></ne>";
    }

    private static String element(String node) {
        return "\"node-id\":\"" + node + "\",\"service-name\":\"element\",";
    }

    /** What query-configuration reads on ASR9K-1 at the NE entry of the id. */
    private static String read(String ne) throws Exception {
        // Reads with an empty context-data list.
        return ok("huawei-ac-iapi-aoc-ecs-query-cfg:query-configuration", element(ASR) + TIMEOUT + "\"path\":\"" + path(ne)
                + "\",\"context\":{\"context-data\":[]}");
    }

    private static String cfg(String cmdid, String opcode, String ne) {
        return "{\"cmdid\":\"" + cmdid + "\",\"opcode\":\"" + opcode + "\",\"ypath\":\"" + path(ne) + "\",\"xmldata\":\""
                + xml(ne) + "\"}";
    }

    private static void phase(String rpc, String gid) throws Exception {
        // A phase passes only when the answer holds return-code "0"; the rpc name is the failure
        // message.
        assertTrue(ok("huawei-ac-iapi-aoc-ecs:" + rpc, element(ASR) + "\"gid\":\"" + gid + "\"")
                .contains("\"return-code\":\"0\""), rpc);
    }

    /** Sends an RPC as the transaction manager does (an actor message) and returns the reply's result. */
    private static RpcResult<?> actorMessage(String method, DataObject input) throws Exception {
        // The actor's handler completes the future with whatever message it receives. rpcRequest
        // gets 10 000 as its timeout, and the wait here is 20 s before the reply is cast and
        // unwrapped into its RpcResult.
        CompletableFuture<Object> reply = new CompletableFuture<>();
        program.main().getContext().getBean("bindingRpcRegistry", RpcProviderRegistry.class).rpcRequest(
                ActorHost.newActor((context, message, sender) -> reply.complete(message)), ExecuteAsyncRpc.Builder.create(input)
                        .requestClass(HuaweiAcIapiAocEcsService.class).requestMethod(method).build(), 10000);
        return (RpcResult<?>) ((ExecuteAsyncRpcReply<?>) reply.get(20, TimeUnit.SECONDS)).get();
    }

    /** What the query actor message answers for the NE entry of the id on ASR9K-1. */
    private static String query(String service, String ne) throws Exception {
        // Queries with opcode MERGE at an InstanceIdentifier down to the Ne keyed by the id, and
        // returns the xmldata of the first query-data entry.
        QueryOutput query = (QueryOutput) actorMessage("query", new QueryInputBuilder().setNodeId(ASR).setServiceName(service)
                .setQueryList(new QueryListBuilder().setQuerys(List.of(new QuerysBuilder().setCmdid("1").setOpcode(OperType.MERGE)
                        .setYpath(InstanceIdentifier.builder(InventoryCfg.class).child(Nes.class).child(Ne.class,
                                new NeKey(new Uuid(ne))).build()).build())).build()).build()).getResult();
        return query.getQueryDataList().getQueryDatas().get(0).getXmldata();
    }

    @Test
    void runAnswersOneSuboutputPerCommandCommitAppliesItAndRollbackLeavesTheFormerData() throws Exception {
        String ne1 = "00000000-0000-4000-8000-000000000101";
        String ne2 = "00000000-0000-4000-8000-000000000102";
        // A gid opened by the transaction manager. precommit and commit of a gid it did not open
        // fail with 500 (527).
        String gid = GlobalTransMgr.newGlobalTrans(new GtRequest());
        String done = ok("huawei-ac-iapi-aoc-ecs:run", element(ASR) + "\"gid\":\"" + gid + "\",\"config-data\":{\"cfgs\":["
                + cfg("1", "CREATE", ne1) + "," + cfg("2", "MERGE", ne2) + "]}");
        assertTrue(done.contains("\"return-code\":\"0\"") && done.contains("\"cmdid\":\"1\"")
                && done.contains("\"cmdid\":\"2\""), done);
        phase("precommit", gid);
        phase("commit", gid);
        // Only after commit do the read-backs at 511–515 expect both entries.
        assertTrue(read(ne1).contains(ne1 + "</ne-id>") && read(ne2).contains(ne2 + "</ne-id>"));
        // A read at the parent nes path returns both child entries.
        String nes = ok("huawei-ac-iapi-aoc-ecs-query-cfg:query-configuration", element(ASR) + TIMEOUT
                + "\"path\":\"/huawei-ac-nes:inventory-cfg/nes\",\"context\":{\"context-data\":[]}");
        assertTrue(nes.contains(ne1 + "</ne-id>") && nes.contains(ne2 + "</ne-id>"), "a read holds what is under its path");
        assertTrue(query("element", ne1).contains(ne1 + "</ne-id>"));

        // A second transaction deletes ne1 and is precommitted, then rolled back by actor message,
        // so the read at 524 still finds ne1.
        String second = GlobalTransMgr.newGlobalTrans(new GtRequest());
        ok("huawei-ac-iapi-aoc-ecs:run", element(ASR) + "\"gid\":\"" + second + "\",\"config-data\":{\"cfgs\":["
                + cfg("1", "DELETE", ne1) + "]}");
        phase("precommit", second);
        // rollback and query are only the transaction manager's actor messages
        assertTrue(actorMessage("rollback", new RollbackInputBuilder().setGid(second).setNodeId(ASR).setServiceName("element")
                .build()).isSuccessful());
        assertTrue(read(ne1).contains(ne1 + "</ne-id>"));
    }

    @Test
    void precommitAndCommitOfAGidTheTransactionManagerDidNotOpenAnswerFailed() throws Exception {
        for (String rpc : new String[] {"precommit", "commit"}) {
            HttpResponse<String> failed = post("huawei-ac-iapi-aoc-ecs:" + rpc, element(ASR) + "\"gid\":\"g-unopened\"");
            assertEquals(500, failed.statusCode(), rpc + failed.body());
        }
    }

    private static String execute(boolean writeDb, String units) throws Exception {
        return execute(element(ASR), writeDb, units);
    }

    private static String execute(String to, boolean writeDb, String units) throws Exception {
        return post("huawei-ac-iapi-aoc-ecs-execute-cfg:excute-configuration", to + TIMEOUT + "\"msgid\":\"m" + writeDb
                + "\",\"need-write-DB\":" + writeDb + ",\"context\":{\"context-data\":[{\"key-item\":\"tenant\","
                + "\"value-item\":\"rO0ABXQAAnQx\"}]},\"execution\":[" + units + "]").body();
    }

    private static String unit(String opcode, String ne) {
        return "{\"path\":\"" + path(ne) + "\",\"opcode\":\"" + opcode + "\",\"xmldata\":\"" + xml(ne) + "\"}";
    }

    /** Two units in the workflow's transaction, written to the database or not; a unit the element refuses undoes all. */
    @Test
    void executeConfigurationAppliesTheUnitsAndARefusedUnitRollsTheTransactionBack() throws Exception {
        for (boolean writeDb : new boolean[] {false, true}) {
            // The ids per pass: writeDb false gives …203 and …204, writeDb true gives …201 and
            // …202.
            String ne1 = "00000000-0000-4000-8000-00000000020" + (writeDb ? 1 : 3);
            String ne2 = "00000000-0000-4000-8000-00000000020" + (writeDb ? 2 : 4);
            String done = execute(writeDb, unit("CREATE", ne1) + "," + unit("MERGE", ne2));
            // The context-data pair sent with the request comes back unchanged in the answer.
            assertTrue(done.contains("\"key-item\":\"tenant\",\"value-item\":\"rO0ABXQAAnQx\""), done);
            assertTrue(read(ne1).contains(ne1 + "</ne-id>") && read(ne2).contains(ne2 + "</ne-id>"));
        }
        // Connects to the database named by the db.url property. Exactly two rows match …201 or
        // …202, the units of the need-write-DB pass.
        try (Connection connection = DriverManager.getConnection(System.getProperty("db.url"), "sa", "");
                PreparedStatement stored = connection.prepareStatement(
                        "select count(*) from ecs_network_cfg where path like ? or path like ?")) {
            stored.setString(1, "%000000000201%");
            stored.setString(2, "%000000000202%");
            ResultSet rows = stored.executeQuery();
            assertTrue(rows.next() && rows.getInt(1) == 2, "the need-write-DB units are stored");
        }
        String ne = "00000000-0000-4000-8000-000000000205";
        // The second unit deletes an entry that does not exist. The whole transaction is refused,
        // so the create of …205 is undone and its read holds no xmldata.
        String refused = execute(true, unit("CREATE", ne) + "," + unit("DELETE", "00000000-0000-4000-8000-0000000002ff"));
        assertTrue(refused.contains("publicinfocode.data.not.exist.0x00c80014"), refused);
        assertFalse(read(ne).contains("xmldata"), read(ne));

        String held = "00000000-0000-4000-8000-000000000206";
        // The MERGE writes held inside its parent nes entry. The read at held's own path then
        // finds it, and a DELETE at that path removes it from the parent as well.
        execute(false, "{\"path\":\"/huawei-ac-nes:inventory-cfg/nes\",\"opcode\":\"MERGE\",\"xmldata\":"
                + "\"<nes xmlns=\\\"urn:huawei:yang:huawei-ac-nes\\\">" + xml(held) + "</nes>\"}");
        assertTrue(read(held).contains(held + "</ne-id>"), "a read holds what the entry above its path holds there");
        assertTrue(execute(false, unit("DELETE", held)).startsWith("{\"output\""));
        assertFalse(read(held).contains("xmldata"), "a delete takes the data out of the entry above its path too");
    }

    /** A MERGE keeps what the element holds at its path and adds the entries it names. */
    @Test
    void mergeKeepsWhatTheElementHoldsAndAddsWhatItNames() throws Exception {
        String ne1 = "00000000-0000-4000-8000-000000000211";
        String ne2 = "00000000-0000-4000-8000-000000000212";
        for (String ne : new String[] {ne1, ne2}) {
            // Each MERGE at inventory-cfg names only one entry, and both must survive the second
            // MERGE.
            execute(false, "{\"path\":\"/huawei-ac-nes:inventory-cfg\",\"opcode\":\"MERGE\",\"xmldata\":"
                    + "\"<inventory-cfg xmlns=\\\"urn:huawei:yang:huawei-ac-nes\\\"><nes>" + xml(ne) + "</nes></inventory-cfg>\"}");
        }
        assertTrue(read(ne1).contains(ne1 + "</ne-id>") && read(ne2).contains(ne2 + "</ne-id>"));
    }

    /** Units of a service without a handler go to the package's script for inventory-cfg; a unit it skips changes nothing. */
    @Test
    void executeConfigurationOfAServiceWithoutHandlerWritesWhatThePackageRenders() throws Exception {
        for (boolean writeDb : new boolean[] {false, true}) {
            String ne1 = "00000000-0000-4000-8000-00000000030" + (writeDb ? 1 : 3);
            String ne2 = "00000000-0000-4000-8000-00000000030" + (writeDb ? 2 : 4);
            // The same two units go through the package route: ids …303/…304 without the database,
            // …301/…302 with it.
            String done = execute(SCRIPTED, writeDb, unit("CREATE", ne1) + "," + unit("MERGE", ne2));
            assertTrue(done.startsWith("{\"output\""), done);
            assertTrue(read(ne1).contains(ne1 + "</ne-id>") && read(ne2).contains(ne2 + "</ne-id>"));
        }
        // A DELETE of an empty nes is skipped by the script, so …301 from the loop above is still
        // present afterwards.
        String skipped = execute(SCRIPTED, false, "{\"path\":\"/huawei-ac-nes:inventory-cfg/nes\",\"opcode\":\"DELETE\","
                + "\"xmldata\":\"<nes xmlns=\\\"urn:huawei:yang:huawei-ac-nes\\\"/>\"}");
        assertTrue(skipped.startsWith("{\"output\"") && read("00000000-0000-4000-8000-000000000301").contains("0301</ne-id>"),
                skipped);
    }

    private static String inventoryCfg(String cmdid, String opcode, String ne) {
        // Like cfg, but the ypath is the inventory-cfg root, with the NE nested inside nes.
        return "{\"cmdid\":\"" + cmdid + "\",\"opcode\":\"" + opcode + "\",\"ypath\":\"/huawei-ac-nes:inventory-cfg\",\"xmldata\":"
                + "\"<inventory-cfg xmlns=\\\"urn:huawei:yang:huawei-ac-nes\\\"><nes>" + xml(ne) + "</nes></inventory-cfg>\"}";
    }

    /** A run of a service without a handler answers the script's option data per command; commit applies the rendering,
     * which the script's query reads. */
    @Test
    void runOfAServiceWithoutHandlerAnswersThePackagesOptionData() throws Exception {
        String ne1 = "00000000-0000-4000-8000-000000000305";
        String ne2 = "00000000-0000-4000-8000-000000000306";
        String gid = GlobalTransMgr.newGlobalTrans(new GtRequest());
        String done = ok("huawei-ac-iapi-aoc-ecs:run", SCRIPTED + "\"gid\":\"" + gid + "\",\"config-data\":{\"cfgs\":["
                + inventoryCfg("1", "CREATE", ne1) + "," + inventoryCfg("2", "MERGE", ne2) + "]}");
        // The script answers one sub-optiondata per command, its opcode in lower case followed by
        // the NE id.
        assertTrue(done.contains("\"sub-optiondata\":\"create " + ne1 + "\"") && done.contains("\"sub-optiondata\":\"merge " + ne2 + "\""),
                done);
        phase("precommit", gid);
        phase("commit", gid);
        // ne1 is read through the element handler, and ne2 through the query actor message on the
        // l3vpn service.
        assertTrue(read(ne1).contains(ne1 + "</ne-id>") && query("l3vpn", ne2).contains(ne2 + "</ne-id>"));
    }

    /** multi-oper of a service without a handler: the package's script configures in execute-any-rpc, answers in any-rpc. */
    @Test
    void multiOperOfAServiceWithoutHandlerRunsThePackagesScript() throws Exception {
        String ne = "00000000-0000-4000-8000-000000000307";
        // Opens the data element; callers append the command text and close data and input.
        String rpc = SCRIPTED + TIMEOUT + "\"qname\":\"(urn:huawei:yang:huawei-ac-aoc-ecs-operation?revision=2018-06-28)"
                + "multi-oper\",\"data\":\"<input xmlns=\\\"urn:huawei:yang:huawei-ac-aoc-ecs-operation\\\"><data>";
        ok("huawei-ac-iapi-aoc-ecs-execute-anyrpc:execute-any-rpc", rpc + "ne " + ne + "</data></input>\",\"message-id\":\"s1\","
                + "\"rpc-type\":\"OPERATION\"");
        // The reply carries XML inside a JSON string, so tags show up escaped as &lt; and &gt;.
        assertTrue(ok("huawei-ac-unisouth-aoc-ecs:any-rpc", rpc + "show running-config huawei-ac-nes:inventory-cfg/nes/ne=" + ne
                + "</data></input>\",\"message-id\":\"s2\",\"rpc-type\":\"GET\"").contains("&lt;ne-id&gt;" + ne + "&lt;/ne-id&gt;"));
        assertTrue(ok("huawei-ac-unisouth-aoc-ecs:any-rpc", rpc + "show running-config huawei-ac-nes:inventory-cfg/nes</data></input>\","
                + "\"message-id\":\"s3\",\"rpc-type\":\"GET\"").contains("&lt;ne-id&gt;" + ne + "&lt;/ne-id&gt;"), "a read holds what is under its path");
    }

    /** The element's RPC, answered from its data file (its reply to that input), on each route to it. */
    @Test
    void anyRpcRoutesAnswerFromTheElementsStoredReply() throws Exception {
        String rpc = "\"message-id\":\"e1\",\"qname\":\"(urn:huawei:yang:huawei-ac-aoc-ecs-operation?revision=2018-06-28)"
                + "multi-oper\",\"data\":\"<input xmlns=\\\"urn:huawei:yang:huawei-ac-aoc-ecs-operation\\\"><data>"
                + "show configuration commit list</data></input>\",";
        // Every rpc-type gets the same stored reply, which holds the commit list line.
        for (String type : new String[] {"CONFIG", "GET", "OPERATION"}) {
            assertTrue(ok("huawei-ac-iapi-aoc-ecs-execute-anyrpc:execute-any-rpc", element(ASR) + TIMEOUT + rpc + "\"rpc-type\":\""
                    + type + "\"").contains("1    1000000012"), type);
        }
        // The "commit" command has its own stored reply, an ok element.
        assertTrue(ok("huawei-ac-iapi-aoc-ecs-execute-anyrpc:execute-any-rpc", element(ASR) + TIMEOUT
                + rpc.replace("show configuration commit list", "commit") + "\"rpc-type\":\"CONFIG\"").contains("&lt;ok/&gt;"));
        assertTrue(ok("huawei-ac-unisouth-aoc-ecs:any-rpc", element(SR) + TIMEOUT + rpc + "\"rpc-type\":\"GET\"")
                .contains("&lt;ok/&gt;"));
    }

    /** data-config and yang-data-config on the gnd element through the in-process configuration API; data-query reads it. */
    @Test
    void unifiedSouthConfiguresTheGndElementAndReadsItBack() throws Exception {
        String query = element(SR) + TIMEOUT + "\"message-id\":\"q\",\"path\":\"" + path(SR) + "\"";
        // Creates the SR entry and writes it to the database, data-query finds it, a
        // yang-data-config DELETE removes it, and the next query holds no output-data.
        ok("huawei-ac-unisouth-aoc-ecs:data-config", element(SR) + TIMEOUT + "\"message-id\":\"d1\",\"need-write-db\":true,"
                + "\"cfgs\":[{\"path\":\"" + path(SR) + "\",\"data\":\"" + xml(SR) + "\",\"data-type\":\"XML\","
                + "\"op-code\":\"CREATE\"}]");
        assertTrue(ok("huawei-ac-unisouth-aoc-ecs:data-query", query).contains(SR + "</ne-id>"));
        ok("huawei-ac-unisouth-aoc-ecs:yang-data-config", element(SR) + TIMEOUT + "\"message-id\":\"y1\",\"need-write-db\":false,\"change-item\":["
                + "{\"op-code\":\"DELETE\",\"yang-path\":\"" + path(SR) + "\",\"yang-data\":\"" + xml(SR) + "\"}]");
        assertFalse(ok("huawei-ac-unisouth-aoc-ecs:data-query", query).contains("output-data"));
        // query-abilities with empty input only has to answer 200.
        ok("huawei-ac-unisouth-aoc-ecs:query-abilities", "");
    }

    private static HttpResponse<String> anyrpc(String method) throws Exception {
        // The caller picks the handler method. The data object names ASR's entry, and the QName
        // attribute gives the module of inventory-cfg.
        return post("huawei-ac-iapi-aoc-ecs:anyrpc", element(SR) + "\"method-name\":\"" + method + "\",\"data-object\":"
                + "\"<inventory-cfg xmlns=\\\"urn:huawei:yang:huawei-ac-nes\\\"><nes><ne><ne-id>" + ASR + "</ne-id></ne>"
                + "</nes></inventory-cfg>\",\"extent-attr\":[{\"attr-name\":\"QName\",\"attr-value\":"
                + "\"(urn:huawei:yang:huawei-ac-nes?revision=2016-03-04)inventory-cfg\"}]");
    }

    @Test
    void anyrpcCallsTheHandlersMethodAndAnUnknownMethodAnswersAnError() throws Exception {
        // Creates ASR's entry first, so "get" has something to return.
        execute(false, unit("CREATE", ASR));
        HttpResponse<String> done = anyrpc("get");
        assertEquals(200, done.statusCode(), done.body());
        assertTrue(done.body().contains("\"error-code\":0") && done.body().contains("<ne-id>" + ASR + "</ne-id>"),
                done.body());
        HttpResponse<String> unknown = anyrpc("explode");
        // An unknown method is answered with 500 and a driver.not.found code.
        assertEquals(500, unknown.statusCode(), unknown.body());
        assertTrue(unknown.body().contains("driver.not.found"), unknown.body());
    }

    /** A run of the package's service in a transaction of the transaction manager, committed when it is taken. */
    private static String runScripted(String source, String cfgs) throws Exception {
        // precommit and commit run only when run answers 200. The body comes back either way, so
        // callers can inspect a refusal.
        String gid = GlobalTransMgr.newGlobalTrans(new GtRequest());
        HttpResponse<String> run = post("huawei-ac-iapi-aoc-ecs:run", SCRIPTED + source + "\"gid\":\"" + gid
                + "\",\"config-data\":{\"cfgs\":[" + cfgs + "]}");
        if (run.statusCode() == 200) {
            phase("precommit", gid);
            phase("commit", gid);
        }
        return run.body();
    }

    /** Each offline-driver switch (read at each call): excute-configuration and a run through the package write the
     * element, which reads back at its entries and at inventory-cfg; a source path refuses another without override. */
    @Test
    void offlineDriverSwitchesWriteTheElementThroughThePackage() throws Exception {
        // Switches are read at each call. Each one is set to true for one pass and reset to false
        // in finally, so later tests see it off.
        String[] switches = {"ecs.sourcePath.enabled", "ecs.sourceDiff.enabled"};
        for (int i = 0; i < switches.length; i++) {
            String[] ne = new String[5];
            for (int k = 1; k < 5; k++) {
                // Pass 0 uses ids …0401–…0404, pass 1 uses …0411–…0414.
                ne[k] = "00000000-0000-4000-8000-0000000004" + i + k;
            }
            // Only the sourcePath pass sends a source-path, /svc/a.
            String source = i == 0 ? "\"source-path\":\"/svc/a\"," : "";
            System.setProperty(switches[i], "true");
            try {
                String done = execute(SCRIPTED, true, unit("CREATE", ne[1]) + "," + unit("MERGE", ne[2]));
                String ran = runScripted(source, inventoryCfg("1", "CREATE", ne[3]) + "," + inventoryCfg("2", "MERGE", ne[4]));
                assertTrue(done.startsWith("{\"output\"") && ran.contains("\"return-code\":\"0\""), done + ran);
                String all = ok("huawei-ac-iapi-aoc-ecs-query-cfg:query-configuration", element(ASR) + TIMEOUT
                        + "\"path\":\"/huawei-ac-nes:inventory-cfg\",\"context\":{\"context-data\":[]}");
                for (int k = 1; k < 5; k++) {
                    assertTrue(all.contains(ne[k] + "</ne-id>") && read(ne[k]).contains(ne[k] + "</ne-id>"), switches[i]);
                }
                if (i == 0) {
                    // ne[3] already belongs to /svc/a. Creating it again from /svc/b is refused
                    // with a conflict, and accepted once override is true.
                    String again = inventoryCfg("1", "CREATE", ne[3]);
                    String refused = runScripted("\"source-path\":\"/svc/b\",", again);
                    assertTrue(refused.contains("aocecs.source.path.conflict") && refused.contains("belongs to /svc/a"), refused);
                    assertTrue(runScripted("\"source-path\":\"/svc/b\",\"override\":true,", again)
                            .contains("\"return-code\":\"0\""));
                }
            } finally {
                System.setProperty(switches[i], "false");
            }
        }
    }
}
