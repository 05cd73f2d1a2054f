/*
 * Spring bean that, once its RPC registry has been injected, stores itself in a static field and
 * starts device-group registration through DeviceShellManager. Any exception during this is logged
 * as a warning and not rethrown, so bean creation continues even when registration fails.
 */
package com.huawei.controller.devicegroup.initial;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * DeviceGroupActivator
 *
 */
@Component("AocNcs_devicegroup_DeviceGroupActivator")
public class DeviceGroupActivator {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceGroupActivator.class);

    /**
     * Static handle that DeviceShellManager uses to reach the injected registry; it stays null
     * until initial() runs.
     */
    private static DeviceGroupActivator activator;

    @Resource(name = "bindingRpcRegistry")
    private RpcProviderRegistry rpcProviderRegistry;

    /**
     * 初始化方法，设备分组管理
     */
    @PostConstruct
    public void initial() {
        try {
            // 注册设备分组服务接口
            setActivator(this);
            LOGGER.info("[aocncs devicegroup] initial start!");
            // The activator must be stored before this call, because registration reads the
            // registry through getActivator().
            DeviceShellManager.getInstance().register();
            LOGGER.info("[aocncs devicegroup] initial finished!");
        } catch (final Exception ex) {
            LOGGER.warn("[aocncs devicegroup]  initial failed.", ex);
        }
    }

    public RpcProviderRegistry getRpcProviderRegistry() {
        return rpcProviderRegistry;
    }

    public static DeviceGroupActivator getActivator() {
        return activator;
    }

    public static void setActivator(DeviceGroupActivator activator) {
        DeviceGroupActivator.activator = activator;
    }

}
