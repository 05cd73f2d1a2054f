/*
 * Stand-in for the platform's device shell bundle start: creates the DeviceShellCommonService
 * stand-in on the device inventory and registers it in the RPC registry (bean "bindingRpcRegistry").
 */
package standin.inventory;

import javax.annotation.Resource;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.yang.gen.v1.com.huawei.controller.device.shell.common.rev160127.DeviceShellCommonService;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import standin.device.DeviceInventory;
import standin.device.DeviceShellCommonStandIn;

@Configuration
public class InventoryBeans {
    @Resource(name = "bindingRpcRegistry")
    private RpcProviderRegistry rpcRegistry;

    @Bean
    public DeviceShellCommonStandIn deviceShellCommonService() {
        DeviceShellCommonStandIn service = new DeviceShellCommonStandIn(DeviceInventory.getInstance());
        rpcRegistry.addRpcImplementation(DeviceShellCommonService.class, service);
        return service;
    }
}
