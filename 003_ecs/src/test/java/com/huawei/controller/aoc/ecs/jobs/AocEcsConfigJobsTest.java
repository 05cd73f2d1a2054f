package com.huawei.controller.aoc.ecs.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.controller.aoc.ecs.service.manager.AocEcsServiceManager;
import com.huawei.controller.aoc.ecs.unisouth.UniSouthServiceUtil;
import com.huawei.ecs.transaction.compare.api.DataStoreUtil;
import com.huawei.ncecommon.aoc.ecs.api.AocUniDriverQueryService;
import com.huawei.enterprise.naas.core.util.SerializeUtil;
import com.huawei.enterprise.naas.unified.persistence.api.datasource.DataSource;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.h2.tools.RunScript;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.ExcuteConfigurationInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.ExcuteConfigurationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.HuaweiAcIapiAocEcsExecuteCfgService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.HuaweiAcIapiAocEcsQueryCfgService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.QueryConfigurationInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.QueryConfigurationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.OperType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.ContextBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.context.ContextData;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.context.ContextDataBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.execution.grouping.Execution;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.execution.grouping.ExecutionBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.InventoryCfg;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.AnyRpcInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.AnyRpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataConfigInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataConfigInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataConfigOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataContentTypeDef;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataQueryInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataQueryInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.HuaweiAcUnisouthAocEcsService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.OperTypeDef;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.YangDataConfigInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.change.data.ChangeItemBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.config.data.CfgsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.extension.ExtensionDataBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.RpcTypeDef;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.Uuid;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.Nes;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.nes.Ne;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.nes.NeKey;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The execution service's configuration jobs as the launcher starts them (Spring scanning the parts
 * and the host), through the RPC registry and the in-process configuration bean.
 */
class AocEcsConfigJobsTest {
    private static final String PE1 = "00000000-0000-4000-8000-0000000000e1";
    private static final String PE2 = "00000000-0000-4000-8000-0000000000e2";
    private static final String PE3 = "00000000-0000-4000-8000-0000000000e3";

    private static AnnotationConfigApplicationContext context;
    private static RpcProviderRegistry registry;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("ecs.drivers", "src/test/resources/ecs-config-drivers.properties");
        System.setProperty("device.inventory", "../launcher/data/devices.json");
        System.setProperty("pkg.dir", "src/test/resources/pkgs");
        System.setProperty("db.user", "sa");
        try (Connection connection = DriverManager.getConnection(DataSource.url(), DataSource.user(), DataSource.password())) {
            RunScript.execute(connection, new InputStreamReader(
                    AocEcsConfigJobsTest.class.getResourceAsStream("/db/ecs.sql"), StandardCharsets.UTF_8));
        }
        context = new AnnotationConfigApplicationContext();
        context.scan("com.huawei", "standin.host", "standin.group", "standin.ecs", "standin.inventory",
                "standin.driver");
        context.refresh();
        registry = context.getBean("bindingRpcRegistry", RpcProviderRegistry.class);
        // the activator hands the data broker to the service manager from its loader thread
        for (int i = 0; i < 300 && AocEcsServiceManager.getInstance().getDataStoreBroker() == null; i++) {
            Thread.sleep(100);
        }
    }

    @AfterAll
    static void stop() {
        context.close();
    }

    static InstanceIdentifier<Ne> ne(String id) {
        return InstanceIdentifier.builder(InventoryCfg.class).child(Nes.class).child(Ne.class, new NeKey(new Uuid(id)))
                .build();
    }

    private static Execution unit(String id, OperType opcode) {
        return new ExecutionBuilder().setPath(ne(id)).setOpcode(opcode)
                .setXmldata(xml(id)).build();
    }

    private static String xml(String id) {
        return "<ne xmlns=\"urn:huawei:yang:huawei-ac-nes\"><ne-id>" + id + "</ne-id></ne>";
    }

    private static List<String> storedPaths(String neId) throws Exception {
        List<String> paths = new ArrayList<>();
        try (Connection connection = DriverManager.getConnection(DataSource.url(), DataSource.user(), DataSource.password());
                PreparedStatement select = connection.prepareStatement(
                        "select path, data from ecs_network_cfg where ne_id = ? order by path")) {
            select.setString(1, neId);
            try (ResultSet rows = select.executeQuery()) {
                while (rows.next()) {
                    Ne stored = (Ne) SerializeUtil.byteArrayToObject(rows.getBytes(2));
                    paths.add(stored.getNeId().getValue());
                }
            }
        }
        return paths;
    }

    @Test
    void executeConfigurationWritesTheUnitsAnswersTheContextAndIsReadBack() throws Exception {
        List<ContextData> contextIn = List.of(new ContextDataBuilder().setKeyItem("tenant")
                .setValueItem(SerializeUtil.objectToByteArray("t1")).build());
        RpcResult<ExcuteConfigurationOutput> result = registry.getRpcService(HuaweiAcIapiAocEcsExecuteCfgService.class)
                .excuteConfiguration(new ExcuteConfigurationInputBuilder().setMsgid(UUID.randomUUID().toString())
                        .setNodeId("ne-cfg").setServiceName("cfgsvc").setTimeout(20000).setNeedWriteDB(true)
                        .setContext(new ContextBuilder().setContextData(contextIn).build())
                        .setExecution(List.of(unit(PE1, OperType.CREATE), unit(PE2, OperType.MERGE))).build())
                .get();
        assertTrue(result.isSuccessful(), String.valueOf(result.getErrors()));
        List<String> keys = new ArrayList<>();
        for (ContextData data : result.getResult().getContext().getContextData()) {
            keys.add(data.getKeyItem() + "=" + SerializeUtil.byteArrayToObject(data.getValueItem()));
        }
        keys.sort(null);
        assertEquals(List.of("applied=2", "tenant=t1"), keys);
        assertEquals(List.of(PE1, PE2), storedPaths("ne-cfg"));

        RpcResult<QueryConfigurationOutput> read = registry.getRpcService(HuaweiAcIapiAocEcsQueryCfgService.class)
                .queryConfiguration(new QueryConfigurationInputBuilder().setNodeId("ne-cfg").setServiceName("cfgsvc")
                        .setPath(ne(PE2)).setContext(new ContextBuilder().setContextData(List.of()).build()).build())
                .get();
        assertTrue(read.isSuccessful(), String.valueOf(read.getErrors()));
        assertEquals(xml(PE2), read.getResult().getXmldata());
    }

    private static AnyRpcOutput anyRpc(RpcTypeDef type, String service, String rpc) throws Exception {
        RpcResult<AnyRpcOutput> result = registry.getRpcService(HuaweiAcUnisouthAocEcsService.class).anyRpc(
                new AnyRpcInputBuilder().setMessageId(UUID.randomUUID().toString()).setNodeId("ne-cfg")
                        .setServiceName(service).setRpcType(type).setTimeout(20000)
                        .setQname("(urn:huawei:yang:huawei-ac-aoc-ecs-operation?revision=2018-06-28)" + rpc)
                        .setData("<input xmlns=\"urn:huawei:yang:huawei-ac-aoc-ecs-operation\"><data>vlan 10</data></input>")
                        .build()).get();
        assertTrue(result.isSuccessful(), String.valueOf(result.getErrors()));
        return result.getResult();
    }

    /**
     * CONFIG runs as execute-any-rpc in a transaction; GET and OPERATION go to the element's RPC at once,
     * through its registered handler or else the driver script registered for the RPC.
     */
    @Test
    void anyRpcRunsTheElementRpcAndAnswersItsData() throws Exception {
        for (RpcTypeDef type : List.of(RpcTypeDef.CONFIG, RpcTypeDef.GET)) {
            String data = anyRpc(type, "cfgsvc", "multi-oper").getData();
            assertTrue(data.contains("<data>" + type + " done: vlan 10</data>"), data);
        }
        String scripted = anyRpc(RpcTypeDef.OPERATION, "none", "translate-capability").getData();
        assertTrue(scripted.startsWith("<reply>OPERATION <input"), scripted);
    }

    private static <T> T ok(java.util.concurrent.Future<RpcResult<T>> call) throws Exception {
        RpcResult<T> result = call.get();
        assertTrue(result.isSuccessful(), String.valueOf(result.getErrors()));
        return result.getResult();
    }

    /** data-config and yang-data-config run through the in-process config API, data-query reads back. */
    @Test
    void unifiedSouthConfiguresQueriesAndDeletes() throws Exception {
        HuaweiAcUnisouthAocEcsService south = registry.getRpcService(HuaweiAcUnisouthAocEcsService.class);
        String path = "/huawei-ac-nes:inventory-cfg/nes/ne=" + PE3;
        DataConfigOutput configured = ok(south.dataConfig(new DataConfigInputBuilder().setMessageId("m1")
                .setNodeId("ne-cfg").setServiceName("cfgsvc").setNeedWriteDb(true).setTimeout(20000)
                .setExtensionData(List.of(new ExtensionDataBuilder().setKey("vpn").setValue("blue").build()))
                .setCfgs(List.of(new CfgsBuilder().setPath(path).setData(xml(PE3)).setDataType(DataContentTypeDef.XML)
                        .setOpCode(OperTypeDef.CREATE).build())).build()));
        assertEquals("vpn=blue", configured.getExtensionData().stream().map(e -> e.getKey() + "=" + e.getValue())
                .collect(java.util.stream.Collectors.joining(",")));
        DataQueryInput query = new DataQueryInputBuilder().setMessageId("m2").setNodeId("ne-cfg")
                .setServiceName("cfgsvc").setPath(path).setTimeout(20000).build();
        assertEquals(xml(PE3), ok(south.dataQuery(query)).getOutputData());

        ok(south.yangDataConfig(new YangDataConfigInputBuilder().setMessageId("m3").setNodeId("ne-cfg")
                .setServiceName("cfgsvc").setNeedWriteDb(true).setTimeout(20000).setChangeItem(List.of(
                        new ChangeItemBuilder().setOpCode(OperTypeDef.DELETE).setYangPath(path).setYangData(xml(PE3))
                                .build())).build()));
        assertEquals(null, ok(south.dataQuery(query)).getOutputData());
        assertEquals(List.of(PE1, PE2), storedPaths("ne-cfg"));
        assertTrue(south.queryAbilities().get().isSuccessful());
    }

    @Test
    void upgradeStatusComesFromTheDriverStatusRpc(@TempDir java.nio.file.Path pkgs) throws Exception {
        System.setProperty("pkg.dir", pkgs.toString());
        try {
            java.nio.file.Path pkg = java.nio.file.Files.createDirectory(pkgs.resolve("gnd-ne40e"));
            AocUniDriverQueryService query = context.getBean("common_aocfrm_AocUniDriverQueryServiceImpl",
                    AocUniDriverQueryService.class);
            assertEquals("upgrading", query.queryUpgradeStatus(null).getContent());
            java.nio.file.Files.writeString(pkg.resolve("package.properties"), "pkgType=gnd\n");
            assertEquals("finished", query.queryUpgradeStatus(null).getContent());
        } finally {
            System.setProperty("pkg.dir", "src/test/resources/pkgs");
        }
    }

    /** A path of a service model (application-definition) goes to the commit manager: start, edit, commit. */
    @Test
    void dataConfigOfAServiceModelCommitsThroughTheCommitManager() throws Exception {
        String path = "/ecs-test-service:vpns";
        DataConfigInput create = new DataConfigInputBuilder().setMessageId("m4").setNodeId("ne-cfg").setTimeout(20000)
                .setCfgs(List.of(new CfgsBuilder().setPath(path).setOpCode(OperTypeDef.CREATE)
                        .setDataType(DataContentTypeDef.XML).setData("<vpns xmlns=\"urn:test:ecs-test-service\">"
                                + "<vpn><name>blue</name><rd>1:1</rd></vpn></vpns>").build())).build();
        HuaweiAcUnisouthAocEcsService south = registry.getRpcService(HuaweiAcUnisouthAocEcsService.class);
        assertTrue(ok(south.dataConfig(create)).getTransId() != null);
        assertTrue(DataStoreUtil.getRdbConfig(UniSouthServiceUtil.urlToPathWithGlobalSC(path)).toString()
                .contains("1:1"));
        RpcResult<DataConfigOutput> again = south.dataConfig(create).get();
        assertEquals("publicinfocode.data.exist.0x00c80005", again.getErrors().iterator().next().getErrorCode());
    }
}
