package com.huawei.controller.aoc.ecs.activator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.huawei.bsp.commonlib.threadmgr.concurrent.api.ManagedExecutors;
import com.huawei.controller.aoc.ecs.service.api.IAocEcsDriver;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.atomic.rev180628.HuaweiAcAocEcsAtomicService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.HuaweiAcIapiAocEcsExecuteAnyrpcService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.HuaweiAcIapiAocEcsExecuteCfgService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.HuaweiAcAocEcsOperationService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.HuaweiAcIapiAocEcsQueryCfgService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.HuaweiAcIapiAocEcsService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.HuaweiAcUnisouthAocEcsService;
import org.opendaylight.yangtools.yang.binding.RpcService;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The start: Spring creates the activator as the launcher does (scanning the parts and the host, Spring
 * lookup and execution-service stand-ins), and it registers the seven RPC services.
 */
class AocEcsActivatorStartTest {
    @Test
    void activatorStartsWithItsServicesBeansAndLockTimer() throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            context.scan("com.huawei", "standin.host", "standin.group", "standin.ecs");
            context.refresh();
            RpcProviderRegistry registry = context.getBean("bindingRpcRegistry", RpcProviderRegistry.class);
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
    }
}
