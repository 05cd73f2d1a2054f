package com.huawei.controller.aoc.ecs.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.bsp.commonlib.threadmgr.concurrent.api.ManagedExecutors;
import com.huawei.controller.aoc.ecs.service.api.IAocEcsDriver;
import com.huawei.controller.aoc.ecs.service.lock.AocEcsLockUtil;
import akka.actor.ActorRef;
import com.huawei.controller.gtm.entity.GtRequest;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsConfig;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsResult;
import com.huawei.controller.aoc.ecs.service.cfg.IAocEcsConfigService;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.AnyrpcInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.AnyrpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.extentattr.list.ExtentAttrBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.query.data.list.query.data.list.QueryDatas;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.query.list.QueryListBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.query.list.query.list.QuerysBuilder;
import org.opendaylight.yangtools.yang.binding.DataObject;
import standin.ecs.SouthDriverStandIn;
import standin.gtm.ActorHost;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.atomic.rev180628.HuaweiAcAocEcsAtomicService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.HuaweiAcIapiAocEcsExecuteAnyrpcService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.HuaweiAcIapiAocEcsExecuteCfgService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.HuaweiAcAocEcsOperationService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.HuaweiAcIapiAocEcsQueryCfgService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.HuaweiAcIapiAocEcsService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.OperType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.aoc.ecs.output.Suboutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.config.data.ConfigDataBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.config.data.config.data.CfgsBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.InventoryCfg;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.HuaweiAcUnisouthAocEcsService;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.binding.RpcService;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The execution service as the launcher starts it (Spring scanning the parts and the host, Spring
 * lookup and execution-service stand-ins), and its jobs through the RPC registry.
 */
class AocEcsJobsTest {
    private static AnnotationConfigApplicationContext context;
    private static RpcProviderRegistry registry;

    @BeforeAll
    static void start() {
        System.setProperty("ecs.drivers", "src/test/resources/ecs-drivers.properties");
        context = new AnnotationConfigApplicationContext();
        context.scan("com.huawei", "standin.host", "standin.group", "standin.ecs");
        context.refresh();
        registry = context.getBean("bindingRpcRegistry", RpcProviderRegistry.class);
    }

    @AfterAll
    static void stop() {
        context.close();
    }

    @Test
    void activatorStartsWithItsServicesBeansAndLockTimer() throws Exception {
        List<Class<? extends RpcService>> services = List.of(HuaweiAcIapiAocEcsService.class,
                HuaweiAcIapiAocEcsExecuteCfgService.class, HuaweiAcIapiAocEcsExecuteAnyrpcService.class,
                HuaweiAcIapiAocEcsQueryCfgService.class, HuaweiAcUnisouthAocEcsService.class,
                HuaweiAcAocEcsAtomicService.class, HuaweiAcAocEcsOperationService.class);
        for (Class<? extends RpcService> service : services) {
            assertNotNull(registry.getRpcService(service), service.getSimpleName());
        }
        for (String bean : List.of("common_aocfrm_AocEcsConfigServiceImpl", "common_aocfrm_AocEcsLockServiceImpl",
                "common_aocfrm_AocUniDriverQueryServiceImpl")) {
            assertNotNull(context.getBean(bean), bean);
        }
        Field proxy = com.huawei.controller.aoc.ecs.service.driver.AocEcsDriver.class.getDeclaredField("proxy");
        proxy.setAccessible(true);
        assertSame(context.getBean("common_aocfrm_AocEcsDriver", IAocEcsDriver.class), proxy.get(null));
        assertEquals(1, ManagedExecutors.getInstance().getScheduledThreadPool("aocecs", "neLockTimer")
                .getQueue().size(), "lock ageing timer");
    }

    private static RunInput run(String neId, String gid) {
        InstanceIdentifier<InventoryCfg> path = InstanceIdentifier.create(InventoryCfg.class);
        return new RunInputBuilder().setGid(gid).setNodeId(neId).setServiceName("l3vpn")
                .setConfigData(new ConfigDataBuilder().setCfgs(List.of(
                        new CfgsBuilder().setCmdid("1").setOpcode(OperType.CREATE).setYpath(path)
                                .setXmldata("<a>1</a>").build(),
                        new CfgsBuilder().setCmdid("2").setOpcode(OperType.MERGE).setYpath(path)
                                .setXmldata("<a>2</a>").build())).build())
                .build();
    }

    @Test
    void runLocksTheElementAndAppliesEachConfigThroughItsHandler() throws Exception {
        RpcResult<RunOutput> result = registry.getRpcService(HuaweiAcIapiAocEcsService.class)
                .run(run("ne-run", "gid-run")).get();
        assertTrue(result.isSuccessful(), String.valueOf(result.getErrors()));
        assertEquals("0", result.getResult().getReturnCode());
        assertEquals(List.of("1", "2"), result.getResult().getSuboutput().stream().map(Suboutput::getCmdid)
                .collect(java.util.stream.Collectors.toList()));
        assertEquals(List.of("ne-run CREATE <a>1</a>", "ne-run MERGE <a>2</a>"), RunRecordingHandler.APPLIED);
        assertTrue(AocEcsLockUtil.getDeviceMap().containsKey("ne-run"));
        AocEcsLockUtil.unlock("ne-run", "gid-run");
    }

    /** Sends a phase as the transaction manager does (an ExecuteAsyncRpc) and returns the reply's result. */
    private static RpcResult<?> phase(String method, DataObject input) throws Exception {
        CompletableFuture<Object> reply = new CompletableFuture<>();
        ActorRef me = ActorHost.newActor((actorContext, message, sender) -> reply.complete(message));
        registry.rpcRequest(me, ExecuteAsyncRpc.Builder.create(input).requestClass(HuaweiAcIapiAocEcsService.class)
                .requestMethod(method).build(), 10000);
        return (RpcResult<?>) ((ExecuteAsyncRpcReply<?>) reply.get(20, TimeUnit.SECONDS)).get();
    }

    @Test
    void precommitCommitApplyTheRunRollbackDropsItAndQueryReadsTheElement() throws Exception {
        SouthDriverStandIn south = context.getBean(SouthDriverStandIn.class);
        String gid = GlobalTransMgr.newGlobalTrans(new GtRequest());
        assertTrue(registry.getRpcService(HuaweiAcIapiAocEcsService.class).run(run("ne-3p", gid)).get()
                .isSuccessful());
        assertTrue(phase("precommit", new PrecommitInputBuilder().setGid(gid).setNodeId("ne-3p").build())
                .isSuccessful());
        assertTrue(phase("commit", new CommitInputBuilder().setGid(gid).setNodeId("ne-3p").build()).isSuccessful());
        assertEquals("<a>2</a>", south.getConfig("ne-3p", RunRecordingHandler.path("2")).getValue());
        assertFalse(AocEcsLockUtil.getDeviceMap().containsKey("ne-3p"));

        String gid2 = GlobalTransMgr.newGlobalTrans(new GtRequest());
        RunInput second = new RunInputBuilder(run("ne-3p", gid2)).setConfigData(new ConfigDataBuilder().setCfgs(
                List.of(new CfgsBuilder().setCmdid("3").setOpcode(OperType.CREATE).setXmldata("<b/>").build()))
                .build()).build();
        assertTrue(registry.getRpcService(HuaweiAcIapiAocEcsService.class).run(second).get().isSuccessful());
        assertTrue(phase("precommit", new PrecommitInputBuilder().setGid(gid2).setNodeId("ne-3p").build())
                .isSuccessful());
        assertTrue(phase("rollback", new RollbackInputBuilder().setGid(gid2).setNodeId("ne-3p").build())
                .isSuccessful());
        assertNull(south.getConfig("ne-3p", RunRecordingHandler.path("3")));
        assertNotNull(south.getConfig("ne-3p", RunRecordingHandler.path("2")));
        assertFalse(AocEcsLockUtil.getDeviceMap().containsKey("ne-3p"));
        assertTrue(GlobalTransMgr.getGlobalTrans(gid2).getRollbackCalled());

        QueryInput query = new QueryInputBuilder().setNodeId("ne-3p").setServiceName("l3vpn").setQueryList(
                new QueryListBuilder().setQuerys(List.of(new QuerysBuilder().setCmdid("1").build(),
                        new QuerysBuilder().setCmdid("2").build())).build()).build();
        QueryOutput answer = (QueryOutput) phase("query", query).getResult();
        assertEquals(List.of("<a>1</a>", "<a>2</a>"), answer.getQueryDataList().getQueryDatas().stream()
                .map(QueryDatas::getXmldata).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    void inProcessExecuteConfigurationRunsTheElementHandlerInATransaction() throws Exception {
        AocEcsConfig config = new AocEcsConfig();
        config.setNodeId("ne-cfg");
        config.setServiceName("necfg");
        config.setTimeOut(20000);
        config.setUseDtp(false);
        config.setNeedWriteDB(false);
        config.setExcutions(List.of());
        config.setContext(new HashMap<>(Map.of("vpn", "blue")));
        AocEcsResult result = context.getBean("common_aocfrm_AocEcsConfigServiceImpl", IAocEcsConfigService.class)
                .executeConfiguration(config).get();
        assertEquals(Map.of("vpn", "blue", "applied-on", "ne-cfg"), result.getContext());
    }

    private static RpcResult<AnyrpcOutput> anyrpc(String method) throws Exception {
        return registry.getRpcService(HuaweiAcIapiAocEcsService.class).anyrpc(new AnyrpcInputBuilder()
                .setNodeId("ne-run").setServiceName("l3vpn").setMethodName(method)
                .setExtentAttr(List.of(new ExtentAttrBuilder().setAttrName("QName").setAttrValue("reboot").build()))
                .build()).get();
    }

    @Test
    void anyrpcCallsTheNamedMethodOfTheHandlerAndAnUnknownOneAnswersAnError() throws Exception {
        RpcResult<AnyrpcOutput> done = anyrpc("reboot");
        assertTrue(done.isSuccessful(), String.valueOf(done.getErrors()));
        assertEquals(Integer.valueOf(0), done.getResult().getErrorCode());
        assertTrue(RunRecordingHandler.APPLIED.contains("reboot"));
        RpcResult<AnyrpcOutput> unknown = anyrpc("explode");
        assertFalse(unknown.isSuccessful());
        assertEquals("ecsdrivermgr.ecsdriver.driver.not.found.error.0x007a0002",
                unknown.getErrors().iterator().next().getTag());
    }

    @Test
    void runForAnElementWithoutHandlerAnswersTheInternalError() throws Exception {
        RpcResult<RunOutput> result = registry.getRpcService(HuaweiAcIapiAocEcsService.class)
                .run(run("ne-none", "gid-none")).get();
        assertFalse(result.isSuccessful());
        assertEquals("-2", result.getResult().getReturnCode());
        AocEcsLockUtil.unlock("ne-none", "gid-none");
    }
}
