/*
 * Starts one Spring context for the class with driver and device-data properties and checks what
 * the activator registers: seven RPC services, three named beans, the driver's static proxy and
 * one lock timer task. The other tests use the in-process configuration bean, multi-oper and run.
 * The phase helper sends a request the way the transaction manager does, through a throwaway actor
 * whose first message completes a future. All tests share the static context and registry, and the
 * run test releases the element locks it leaves behind.
 */
package com.huawei.controller.aoc.ecs.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.bsp.commonlib.threadmgr.concurrent.api.ManagedExecutors;
import com.huawei.controller.aoc.ecs.service.api.IAocEcsDriver;
import com.huawei.controller.aoc.ecs.service.lock.AocEcsLockUtil;
import akka.actor.ActorRef;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsConfig;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsResult;
import com.huawei.controller.aoc.ecs.service.cfg.IAocEcsConfigService;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yangtools.yang.binding.DataObject;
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
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.MultiOperInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.MultiOperInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.MultiOperOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.HuaweiAcIapiAocEcsQueryCfgService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.HuaweiAcIapiAocEcsService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.OperType;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;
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
        // Set before the refresh so the beans created there can read these files.
        System.setProperty("ecs.drivers", "src/test/resources/ecs-drivers.properties");
        System.setProperty("device.data.dir", "src/test/resources/devices");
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
        // Each missing service fails with its simple name as the message.
        for (Class<? extends RpcService> service : services) {
            assertNotNull(registry.getRpcService(service), service.getSimpleName());
        }
        for (String bean : List.of("common_aocfrm_AocEcsConfigServiceImpl", "common_aocfrm_AocEcsLockServiceImpl",
                "common_aocfrm_AocUniDriverQueryServiceImpl")) {
            assertNotNull(context.getBean(bean), bean);
        }
        // Reads the static field "proxy" by reflection; get(null) works only because the field is
        // static.
        Field proxy = com.huawei.controller.aoc.ecs.service.driver.AocEcsDriver.class.getDeclaredField("proxy");
        proxy.setAccessible(true);
        // assertSame checks identity, so the driver must hold the very bean instance, not an equal
        // copy.
        assertSame(context.getBean("common_aocfrm_AocEcsDriver", IAocEcsDriver.class), proxy.get(null));
        // Exactly one task is queued on the "aocecs"/"neLockTimer" pool; a second scheduling of
        // the ageing timer would make the count 2.
        assertEquals(1, ManagedExecutors.getInstance().getScheduledThreadPool("aocecs", "neLockTimer")
                .getQueue().size(), "lock ageing timer");
    }

    /**
     * Builds a run for service "l3vpn" with two commands on the InventoryCfg path: cmdid "1"
     * creates <a>1</a>, then cmdid "2" merges <a>2</a>.
     */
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

    /** Sends a phase as the transaction manager does (an ExecuteAsyncRpc) and returns the reply's result. */
    private static RpcResult<?> phase(String method, DataObject input) throws Exception {
        CompletableFuture<Object> reply = new CompletableFuture<>();
        // The actor completes the future with the first message it receives, which is expected to
        // be the reply.
        ActorRef me = ActorHost.newActor((actorContext, message, sender) -> reply.complete(message));
        // The request names the service class and method the way an ExecuteAsyncRpc does; 10000 is
        // the timeout passed to the registry.
        registry.rpcRequest(me, ExecuteAsyncRpc.Builder.create(input).requestClass(HuaweiAcIapiAocEcsService.class)
                .requestMethod(method).build(), 10000);
        // Waits at most 20 s, then casts the message to ExecuteAsyncRpcReply and its value to
        // RpcResult; any other message type throws ClassCastException.
        return (RpcResult<?>) ((ExecuteAsyncRpcReply<?>) reply.get(20, TimeUnit.SECONDS)).get();
    }

    /**
     * Builds a request for "ne-cfg" and "necfg" with DTP and database writes off and an empty
     * execution list, so only the registered handler runs.
     */
    private static AocEcsConfig config(int timeout, Map<String, Serializable> context) {
        AocEcsConfig config = new AocEcsConfig();
        config.setNodeId("ne-cfg");
        config.setServiceName("necfg");
        config.setTimeOut(timeout);
        config.setUseDtp(false);
        config.setNeedWriteDB(false);
        config.setExcutions(List.of());
        // Copying into a HashMap gives the request a mutable map, not the immutable Map.of
        // argument.
        config.setContext(new HashMap<>(context));
        return config;
    }

    @Test
    void inProcessExecuteConfigurationRunsTheHandlerInATransactionAndALateOneTimesOut() throws Exception {
        IAocEcsConfigService service = context.getBean("common_aocfrm_AocEcsConfigServiceImpl",
                IAocEcsConfigService.class);
        // With 20000 as the timeout, the handler returns the context it received plus "applied-on"
        // set to the node id, so "vpn"→"blue" becomes the two-entry map checked below.
        AocEcsResult result = service.executeConfiguration(config(20000, Map.of("vpn", "blue"))).get();
        assertEquals(Map.of("vpn", "blue", "applied-on", "ne-cfg"), result.getContext());
        // A 100 timeout against a handler that sleeps 3500 ms makes executeConfiguration itself
        // throw, before any future is returned.
        BaseException late = assertThrows(BaseException.class,
                () -> service.executeConfiguration(config(100, Map.of("sleep-ms", "3500"))));
        assertEquals("publicinfocode.exception.timeout.0x00c80025", late.getErrorCode());
    }

    /** The activator hands the atomic operations to multi-oper once its loader has run (about 10 s after start). */
    @Test
    void multiOperSendsTheRawRpcToTheElementThroughTheAtomicOperations() throws Exception {
        MultiOperInput input = new MultiOperInputBuilder().setNodeId("ne-mo").setMsgid("m1")
                .setData("<rpc xmlns=\"urn:ietf:params:xml:ns:netconf:base:1.0\"><reboot/></rpc>").build();
        RpcResult<MultiOperOutput> result = null;
        // Retries up to 30 times with 500 ms pauses, about 15 s, because multi-oper fails until
        // the activator's loader has run; after the loop, result holds the last attempt.
        for (int i = 0; i < 30 && (result == null || !result.isSuccessful()); i++) {
            Thread.sleep(500);
            result = registry.getRpcService(HuaweiAcAocEcsOperationService.class).multiOper(input).get();
        }
        assertTrue(result.isSuccessful(), String.valueOf(result.getErrors()));
        assertTrue(result.getResult().getData().contains("<ok/>"), result.getResult().getData());
    }

    @Test
    void runForAnElementNoDeviceHoldsAnswersTheInternalErrorOrSuccessWhenTheFlagSaysSo() throws Exception {
        RpcResult<RunOutput> result = registry.getRpcService(HuaweiAcIapiAocEcsService.class)
                .run(run("ne-none", "gid-none")).get();
        assertFalse(result.isSuccessful());
        assertEquals("-2", result.getResult().getReturnCode());
        // The refused run leaves the element locked under gid-none, so the next run needs a new
        // gid and the lock is released here.
        AocEcsLockUtil.unlock("ne-none", "gid-none");
        // Through the transaction-manager path, setReturnOkWhenNeNotExist turns the same
        // missing-element case into return code "0" with message "SUCCESS".
        RunOutput ok = (RunOutput) phase("run", new RunInputBuilder(run("ne-none", "gid-none2"))
                .setReturnOkWhenNeNotExist(true).build()).getResult();
        assertEquals(List.of("0", "SUCCESS"), List.of(ok.getReturnCode(), ok.getReturnMessage()));
        // On this successful path no entry for the element is left in the lock map.
        assertFalse(AocEcsLockUtil.getDeviceMap().containsKey("ne-none"));
        // Without the flag the phase path answers "-2" as the direct call did, and the lock it
        // leaves under gid-none3 is released next.
        assertEquals("-2", ((RunOutput) phase("run", run("ne-none", "gid-none3")).getResult()).getReturnCode());
        AocEcsLockUtil.unlock("ne-none", "gid-none3");
    }
}
