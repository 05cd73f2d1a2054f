/*
 * Sets system properties, loads /db/ecs.sql into the database and refreshes one Spring context for
 * the whole class, then waits for the data broker and the schema context before any test runs. The
 * tests drive the south-bound RPC service from the shared registry, plus the driver-query bean
 * taken from the context. Because system properties are JVM-wide, the upgrade-status test points
 * pkg.dir at a temporary directory and restores the shared value in a finally block.
 */
package com.huawei.controller.aoc.ecs.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.controller.aoc.ecs.service.manager.AocEcsServiceManager;
import com.huawei.controller.aoc.ecs.unisouth.UniSouthServiceUtil;
import com.huawei.ecs.transaction.compare.api.DataStoreUtil;
import com.huawei.ncecommon.aoc.ecs.api.AocUniDriverQueryService;
import com.huawei.enterprise.naas.unified.persistence.api.datasource.DataSource;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import java.util.UUID;
import org.h2.tools.RunScript;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.AnyRpcInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.AnyRpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataConfigInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataConfigInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataConfigOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataContentTypeDef;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.HuaweiAcUnisouthAocEcsService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.OperTypeDef;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.config.data.CfgsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.RpcTypeDef;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The execution service's configuration jobs as the launcher starts them (Spring scanning the parts
 * and the host), through the RPC registry and the in-process configuration bean.
 */
class AocEcsConfigJobsTest {
    private static AnnotationConfigApplicationContext context;
    private static RpcProviderRegistry registry;

    @BeforeAll
    static void start() throws Exception {
        // The properties are set before the connection and the refresh below, so anything that
        // reads them during those steps sees these values.
        System.setProperty("ecs.drivers", "src/test/resources/ecs-config-drivers.properties");
        System.setProperty("device.inventory", "../launcher/data/devices.json");
        System.setProperty("pkg.dir", "src/test/resources/pkgs");
        System.setProperty("db.user", "sa");
        // Try-with-resources closes the connection once the script has run; the schema the script
        // builds must exist before the context starts.
        try (Connection connection = DriverManager.getConnection(DataSource.url(), DataSource.user(), DataSource.password())) {
            RunScript.execute(connection, new InputStreamReader(
                    AocEcsConfigJobsTest.class.getResourceAsStream("/db/ecs.sql"), StandardCharsets.UTF_8));
        }
        // Scanning only records candidates; the beans are created and started by the refresh two
        // lines below.
        context = new AnnotationConfigApplicationContext();
        context.scan("com.huawei", "standin.host", "standin.group", "standin.ecs", "standin.inventory",
                "standin.driver");
        context.refresh();
        // Fetched by bean name, so a bean registered under another name makes setup fail here.
        registry = context.getBean("bindingRpcRegistry", RpcProviderRegistry.class);
        // the activator hands the data broker and the schema to their users from its loader thread
        for (int i = 0; i < 300 && (AocEcsServiceManager.getInstance().getDataStoreBroker() == null
                || com.huawei.ncecommon.yang.util.YangSchemaContextUtil.getSchemaContextByDomainId(null) == null); i++) {
            // Polls at most 300 times with 100 ms sleeps, about 30 s, and stops early once both
            // values are non-null; if they never appear, the loop just ends and the tests run
            // anyway.
            Thread.sleep(100);
        }
    }

    @AfterAll
    static void stop() {
        // Closing the context shuts down every bean started in setup.
        context.close();
    }

    /**
     * Builds an anyRpc request with a fresh random message id, node "ne-cfg", timeout 20000 and a
     * QName in the "(namespace?revision=date)local-name" form, then blocks on the future and fails
     * the test, showing the errors, unless the result is successful.
     */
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

    /** OPERATION of an element without handler runs the driver script registered for the RPC. */
    @Test
    void anyRpcRunsTheScriptRegisteredForTheRpc() throws Exception {
        // Service "none" with type OPERATION, so the expected reply is whatever the driver script
        // registered for translate-capability produces; the check only looks at its prefix.
        String scripted = anyRpc(RpcTypeDef.OPERATION, "none", "translate-capability").getData();
        assertTrue(scripted.startsWith("<reply>OPERATION <input"), scripted);
    }

    /**
     * Generic form of the same block-then-assert step, usable for any RPC future; it returns the
     * result only when the call succeeded.
     */
    private static <T> T ok(java.util.concurrent.Future<RpcResult<T>> call) throws Exception {
        RpcResult<T> result = call.get();
        assertTrue(result.isSuccessful(), String.valueOf(result.getErrors()));
        return result.getResult();
    }

    @Test
    void upgradeStatusComesFromTheDriverStatusRpc(@TempDir java.nio.file.Path pkgs) throws Exception {
        // The temporary directory starts empty, so the test alone decides which package
        // directories and files exist.
        System.setProperty("pkg.dir", pkgs.toString());
        try {
            // An empty package directory with no package.properties is what makes the first query
            // report "upgrading".
            java.nio.file.Path pkg = java.nio.file.Files.createDirectory(pkgs.resolve("gnd-ne40e"));
            AocUniDriverQueryService query = context.getBean("common_aocfrm_AocUniDriverQueryServiceImpl",
                    AocUniDriverQueryService.class);
            // The query takes a null argument here, so only the package directory decides the
            // answer.
            assertEquals("upgrading", query.queryUpgradeStatus(null).getContent());
            java.nio.file.Files.writeString(pkg.resolve("package.properties"), "pkgType=gnd\n");
            // Once package.properties declares pkgType=gnd, the same query reports "finished".
            assertEquals("finished", query.queryUpgradeStatus(null).getContent());
        } finally {
            // Restored even when an assertion fails, because later tests rely on the shared
            // resources directory.
            System.setProperty("pkg.dir", "src/test/resources/pkgs");
        }
    }

    /** A path of a service model (application-definition) goes to the commit manager: start, edit, commit. */
    @Test
    void dataConfigOfAServiceModelCommitsThroughTheCommitManager() throws Exception {
        // A path of the test service model, which this request routes to the commit manager rather
        // than to a device.
        String path = "/ecs-test-service:vpns";
        DataConfigInput create = new DataConfigInputBuilder().setMessageId("m4").setNodeId("ne-cfg").setTimeout(20000)
                .setCfgs(List.of(new CfgsBuilder().setPath(path).setOpCode(OperTypeDef.CREATE)
                        .setDataType(DataContentTypeDef.XML).setData("<vpns xmlns=\"urn:test:ecs-test-service\">"
                                + "<vpn><name>blue</name><rd>1:1</rd></vpn></vpns>").build())).build();
        HuaweiAcUnisouthAocEcsService south = registry.getRpcService(HuaweiAcUnisouthAocEcsService.class);
        // A successful create carries a transaction id.
        assertTrue(ok(south.dataConfig(create)).getTransId() != null);
        // Reads the stored configuration back through the path converted with the global schema
        // context; the rd value "1:1" proves the edit was committed.
        assertTrue(DataStoreUtil.getRdbConfig(UniSouthServiceUtil.urlToPathWithGlobalSC(path)).toString()
                .contains("1:1"));
        // Sends the same create a second time; the data already exists, so the call fails.
        RpcResult<DataConfigOutput> again = south.dataConfig(create).get();
        // Takes the first error and throws NoSuchElementException if the result has none.
        assertEquals("publicinfocode.data.exist.0x00c80005", again.getErrors().iterator().next().getErrorCode());
    }
}
