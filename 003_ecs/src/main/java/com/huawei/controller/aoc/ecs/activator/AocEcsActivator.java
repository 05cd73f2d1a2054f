/*
 * When the framework calls initial(), the component registers the AOC ECS RPC implementations with
 * the binding registry and records actor references in the AocActor singleton. It then schedules a
 * repeating lock timer and starts a background thread that waits until the injected services are
 * available and hands them to the static holders that use them. CallChain receives this activator
 * first, so it can later read the RPC registry through getRpcProviderRegistry. At run time,
 * process0 forwards each ExecuteAsyncRpcReply actor message to AocEcsMsgReceive, together with the
 * activator actor stored in AocActor.
 */
package com.huawei.controller.aoc.ecs.activator;

import akka.actor.ActorContext;
import akka.actor.ActorRef;

import com.huawei.bsp.commonlib.threadmgr.concurrent.api.ManagedExecutors;
import com.huawei.controller.aoc.ecs.actor.AocActor;
import com.huawei.controller.aoc.ecs.mediator.HuaweiAcAocEcsAtomicServiceImpl;
import com.huawei.controller.aoc.ecs.mediator.HuaweiAcAocEcsOperationServiceImpl;
import com.huawei.controller.aoc.ecs.mediator.handler.MultiOperHandler;
import com.huawei.controller.aoc.ecs.msg.AocEcsMsgReceive;
import com.huawei.controller.aoc.ecs.necfg.nbi.AocEcsNeCfgServiceImpl;
import com.huawei.controller.aoc.ecs.service.dtm.CallChain;
import com.huawei.controller.aoc.ecs.service.impl.AocEcsQueryCfgServiceImpl;
import com.huawei.controller.aoc.ecs.service.impl.AocEcsRoutedRpcServiceImpl;
import com.huawei.controller.aoc.ecs.service.lock.AocEcsLockUtil;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsServiceManager;
import com.huawei.controller.aoc.ecs.service.script.AocEcsXmlDeviceHandlerImpl;
import com.huawei.controller.aoc.ecs.transform.AocEcsTransformContext;
import com.huawei.controller.aoc.ecs.unisouth.AocEcsExecuteAnyrpcServiceImpl;
import com.huawei.controller.aoc.ecs.unisouth.HuaweiAcUnisouthAocEcsServiceImpl;
import com.huawei.controller.ecs.atomic.api.IAtomicOperations;
import com.huawei.enterprise.component.manager.AbstractHWActivator;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;

import java.io.IOException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.controller.sal.core.api.model.SchemaService;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.DeviceShellCommonService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.atomic.rev180628.HuaweiAcAocEcsAtomicService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.HuaweiAcIapiAocEcsExecuteAnyrpcService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.HuaweiAcIapiAocEcsExecuteCfgService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.HuaweiAcAocEcsOperationService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.HuaweiAcIapiAocEcsQueryCfgService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.HuaweiAcIapiAocEcsService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.HuaweiAcUnisouthAocEcsService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 *
 * AocEcsActivator
 *
 */
@Component("common_aocframeworkStarter_AocEcsActivator")
@DependsOn(value = {"common_aocframeworkStarter_EcsComponentActivator", "common_aocfrm_AocEcsLockServiceImpl", "common_aocfrm_AocEcsDriver",
        "common_aocfrm_AocUniDriverQueryServiceImpl"})
public class AocEcsActivator extends AbstractHWActivator {

    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsActivator.class);

    // Injected by name; the loader thread reads this registry to look up DeviceShellCommonService,
    // and getRpcProviderRegistry exposes it to other code.
    @Resource(name = "bindingRpcRegistry")
    private RpcProviderRegistry rpcProviderRegistry;

    @Resource(name = "bindingDataBroker")
    private DataBroker dataBroker;

    @Resource(name = "schemaService")
    private SchemaService schemaService;

    @Resource(name = "common_aocfrm_DeviceDataBrokerImpl")
    private DeviceDataBroker deviceDataBroker;

    // Injected by type; the loader thread hands it to MultiOperHandler, and a null value keeps the
    // loader retrying.
    @Autowired
    private IAtomicOperations atomicOperations;

    /**
     * 系统退出的时候，框架会调用 该方法，请使用者完成资源的回收操作
     */
    @Override
    public void close() {
        unregistryServices();
    }

    /**
     * 解注册服务
     */
    private void unregistryServices() {
    }

    /**
     * 该组件初始化的时候，框架会调用该方法，请使用者完成相关初始化逻辑的编写，如注册Rpc服务等操作
     */
    @Override
    public void initial() {
        CallChain.setActivator(this);
        // The implementations are created outside the try block because their actors are still
        // read after it, even when a registration throws.
        AocEcsRoutedRpcServiceImpl routedrpc = new AocEcsRoutedRpcServiceImpl("AOC_ECS_SVC");
        AocEcsNeCfgServiceImpl aocEcsNeCfgService = new AocEcsNeCfgServiceImpl("EXE_CFG_SVC");
        AocEcsExecuteAnyrpcServiceImpl anyrpcService = new AocEcsExecuteAnyrpcServiceImpl("EXE_RPC_SVC");
        // All registrations share one try block, so an exception stops the registrations after it;
        // initial then logs the error and still goes on to actor wiring, the timer and the loader.
        try {
            // boot
            registryAocEcsRoutedRpc(routedrpc);
            registerRpcService(HuaweiAcIapiAocEcsExecuteCfgService.class, aocEcsNeCfgService);
            registerRpcService(HuaweiAcIapiAocEcsExecuteAnyrpcService.class, anyrpcService);
            registerRpcService(HuaweiAcIapiAocEcsQueryCfgService.class, new AocEcsQueryCfgServiceImpl());
            // 南向资源服务
            registerRpcService(HuaweiAcUnisouthAocEcsService.class, new HuaweiAcUnisouthAocEcsServiceImpl());
            // 注册南向控制信道
            registerRpcService(HuaweiAcAocEcsAtomicService.class, new HuaweiAcAocEcsAtomicServiceImpl());
            // 注册南向rpc操作信道
            registerRpcService(HuaweiAcAocEcsOperationService.class, new HuaweiAcAocEcsOperationServiceImpl());

        } catch (Exception e) {
            LOGGER.error("Failed to init  AocEcsActivator.", e);
        }

        // reg actor
        setAocActor(getActor());
        // Stores the actors of the configuration service and the any-RPC service beside the
        // activator actor set just before; other code reads them through getExeRef and
        // getExeRpcRef.
        AocActor.getInstance().setExeRef(aocEcsNeCfgService.getActor());
        AocActor.getInstance().setExeRpcRef(anyrpcService.getActor());

        // 锁轮询定时器
        ScheduledThreadPoolExecutor es = ManagedExecutors.getInstance().getScheduledThreadPool("aocecs", "neLockTimer");
        // If the pool cannot be obtained, the lock timer is not scheduled at all; this is logged
        // once and never retried.
        if (es != null) {
            // INITIAL_DELAY, 600000000000 ns, is 600 s, so the lock timer first runs ten minutes after
            // start and then every ten minutes.
            es.scheduleAtFixedRate(new AocEcsLockUtil.AocEcsLockTimer(), AocEcsLockUtil.INITIAL_DELAY,
                    AocEcsLockUtil.INITIAL_DELAY, TimeUnit.NANOSECONDS);
        } else {
            LOGGER.error("get aocecsThreadPool failed");
        }

        // load Service
        Thread esl = new ExternalServiceLoader();
        // The loader runs on its own thread, so initial returns without waiting for the services
        // to appear.
        esl.start();
    }

    // Polls for the services that are needed at run time and passes each one found to its static
    // holder. Each pass first sleeps SINGLE_SLEEP and then checks them, so with 60 passes of 10000
    // ms it gives up after at most 600 s if any service is still missing.
    private class ExternalServiceLoader extends Thread {
        private static final int MAX_CTR = 60;

        private static final int SINGLE_SLEEP = 10000;

        /**
         * Counts passes. The post-increment in the loop condition admits values 0 to 59, which
         * makes exactly MAX_CTR passes.
         */
        private int ctr = 0;

        /**
         * Reset to true at the start of every pass and cleared by any missing service, so the loop
         * ends early only on a pass where all five checks succeed.
         */
        private boolean allInitOk = false;

        @Override
        public void run() {
            // The && short-circuits, so once allInitOk is true the counter is not incremented
            // again.
            while (!allInitOk && ctr++ < MAX_CTR) {
                try {
                    // Sleeping comes before the checks, so even services that are ready at
                    // start-up are handed over only after the first 10 s.
                    Thread.sleep(SINGLE_SLEEP);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the wait short; the pass goes on with its checks, and
                    // the loop continues.
                    LOGGER.error("sleep error", e);
                }
                allInitOk = true;
                // Every pass checks all services again, so services already found on earlier
                // passes are set again on each retry.
                if (dataBroker != null) {
                    AocEcsServiceManager.getInstance().setDataStoreBroker(dataBroker);
                    LOGGER.info("set DataStore");
                } else {
                    LOGGER.error("fail to get Service: DataBroker");
                    allInitOk = false;
                }
                DeviceShellCommonService deviceShellCommonService =
                        rpcProviderRegistry.getRpcService(DeviceShellCommonService.class);
                if (deviceShellCommonService != null) {
                    AocEcsServiceManager.getInstance().setDeviceShellCommonService(deviceShellCommonService);
                    LOGGER.info("set DeviceShellCommonService");
                } else {
                    LOGGER.error("fail to get Service: deviceShellCommonService");
                    allInitOk = false;
                }
                // Checks the remaining three services. Any one of them being absent also clears
                // allInitOk and forces another pass.
                initialOsgiService();
            }
        }

        private void initialOsgiService() {
            // Both the service and its global schema context must be non-null; the context is
            // fetched a second time to be stored.
            if (null != schemaService && null != schemaService.getGlobalContext()) {
                AocEcsTransformContext.getInstance().setGlobalSchema(schemaService.getGlobalContext());
            } else {
                allInitOk = false;
                LOGGER.error("fail to get Service: SchemaService or getGlobalContext() is null");
            }
            if (deviceDataBroker != null) {
                AocEcsXmlDeviceHandlerImpl.setDeviceDataBroker(deviceDataBroker);
            } else {
                allInitOk = false;
                LOGGER.error("fail to get DeviceDataBroker.");
            }
            if (null != atomicOperations) {
                MultiOperHandler.setAtomicOperations(atomicOperations);
            } else {
                allInitOk = false;
                LOGGER.error("fail to get Service: IAtomicOperations");
            }
        }
    }

    /**
     * @param ar
     *            ar
     */
    public static void setAocActor(ActorRef ar) {
        // The stored reference is the one that process0 passes to AocEcsMsgReceive along with each
        // reply.
        AocActor.getInstance().setRef(ar);
    }

    /**
     * @return ActorRef return
     */
    @Deprecated
    public static ActorRef getSelfActor() {
        return AocActor.getInstance().getRef();
    }

    /**
     * registryAocEcsRoutedRpc
     * 
     * @param routedrpc
     *            routedrpc
     * @throws IOException
     *             IOException
     */
    private void registryAocEcsRoutedRpc(AocEcsRoutedRpcServiceImpl routedrpc) throws IOException {
        // 注册rpc路由服务
        registerRpcService(HuaweiAcIapiAocEcsService.class, routedrpc);
    }

    /**
     * return the component name
     */
    @Override
    public String getComponentName() {
        return "AOC_ECS";
    }

    /**
     * return the component version
     * 
     * @return String
     */
    @Override
    public String version() {
        return "1.0.1";
    }

    @Override
    protected void process0(ActorContext actorContext, Object message, ActorRef actorRef) throws Exception {
        // Debug level is checked first, so the sender is formatted only when debug logging is on.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("AocEcs receive msg,actorRef={}", actorRef);
        }
        // Messages of any other type are dropped without logging.
        if (message instanceof ExecuteAsyncRpcReply) {
            AocEcsMsgReceive.getInstance().processMsg((ExecuteAsyncRpcReply) message, actorRef,
                    AocActor.getInstance().getRef());
        }

    }

    // Other code reaches the registry through this method, using the instance that initial hands
    // to CallChain.
    public RpcProviderRegistry getRpcProviderRegistry() {
        return rpcProviderRegistry;
    }

}
