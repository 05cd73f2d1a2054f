/*
 * Spring component that, once built, publishes itself in a static field so static callers can
 * reach its injected RPC provider registry and fetch the device shell RPC service from it. initial
 * must run before getDeviceShellCommonService, which dereferences that static instance.
 */
package com.huawei.controller.northbound.common.serviceprovider;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.DeviceShellCommonService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("common_devicemgmtnorthbound_NorthboundActivator")
public class NorthboundActivator {
    private static final Logger LOGGER = LoggerFactory.getLogger(NorthboundActivator.class);

    private static DeviceShellCommonService deviceShellCommonService;

    private static NorthboundActivator activator;

    @Resource(name = "bindingRpcRegistry")
    private RpcProviderRegistry rpcProviderRegistryEntity;

    /**
     * Runs after field injection, so the instance published here already holds its registry.
     */
    @PostConstruct
    public void initial()
    {
        LOGGER.info("[NorthboundActivator] initial start!");
        setActivator(this);
        LOGGER.info("[NorthboundActivator] initial end!");
    }

    public static DeviceShellCommonService getDeviceShellCommonService()
    {
        LOGGER.info("[deviceShellCommonService]Start to get ipsec service.");
        // Looks the service up again on every call and overwrites the static field. If initial has
        // not run yet, activator is null and this throws NullPointerException.
        deviceShellCommonService = activator.getRpcProviderRegistryEntity().getRpcService(
                DeviceShellCommonService.class);
        LOGGER.info("[deviceShellCommonService]End to get ipsec service.");
        return deviceShellCommonService;
    }

    /**
     * @return NorthboundActivator 返回 activator
     */

    public static NorthboundActivator getActivator()
    {
        return activator;
    }

    /**
     * @param activator 设置 activator
     */

    public static void setActivator(NorthboundActivator activator)
    {
        NorthboundActivator.activator = activator;
    }

    /**
     * @return RpcProviderRegistry 返回 rpcProviderRegistryEntity
     */

    public RpcProviderRegistry getRpcProviderRegistryEntity()
    {
        return this.rpcProviderRegistryEntity;
    }
}
