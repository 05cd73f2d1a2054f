/*
 * Stand-in platform beans for the device groups (012), the device-manager agent REST resources (011) and
 * the parts using Spring lookups: SpringBaseUtil's context, the device manager bean
 * aocNcsStarter_devm_DeviceInfoMgrServiceImpl and the two 011 delegates (as proxies of their interfaces
 * over DeviceManagerStandIn, registered when the part is on the class path).
 */
package standin.group;

import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import java.sql.SQLException;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.ClassUtils;
import standin.device.DeviceInventory;

@Configuration
public class GroupBeans {
    private static final String[][] BRIDGED = {
        {"aocNcsStarter_devm_DeviceInfoMgrServiceImpl", "com.huawei.controller.aocncs.devicemgr.api.IDeviceInfoMgrService"},
        {"standin_devm_HuaweiAcIapiDeviceCacheManagerRestServiceDelegate",
            "com.huawei.controller.device.manager.agent.rest.delegate.HuaweiAcIapiDeviceCacheManagerRestServiceDelegate"},
        {"standin_devm_HuaweiAcIapiDeviceMsgRouteRestServiceDelegate",
            "com.huawei.controller.device.manager.agent.rest.delegate.HuaweiAcIapiDeviceMsgRouteRestServiceDelegate"},
    };

    @Bean
    public static SpringBaseUtil springBaseUtil() {
        return new SpringBaseUtil();
    }

    @Bean
    public static BeanDefinitionRegistryPostProcessor deviceManagerBeans() {
        return new BeanDefinitionRegistryPostProcessor() {
            @Override
            public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) {
                ClassLoader loader = GroupBeans.class.getClassLoader();
                for (String[] bridged : BRIDGED) {
                    if (ClassUtils.isPresent(bridged[1], loader)) {
                        Class<?> iface = ClassUtils.resolveClassName(bridged[1], loader);
                        registry.registerBeanDefinition(bridged[0], bridge(iface));
                    }
                }
            }

            @Override
            public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> RootBeanDefinition bridge(Class<T> iface) {
        return new RootBeanDefinition(iface, () -> (T) InterfaceBridge.proxy(iface, deviceManager()));
    }

    private static volatile DeviceManagerStandIn deviceManager;

    /** The one device manager stand-in, its device table loaded on first use. */
    static synchronized DeviceManagerStandIn deviceManager() {
        if (deviceManager == null) {
            DeviceManagerStandIn created = new DeviceManagerStandIn(DeviceInventory.getInstance());
            try {
                created.loadDeviceTable();
            } catch (SQLException e) {
                throw new IllegalStateException("cannot load the device table", e);
            }
            deviceManager = created;
        }
        return deviceManager;
    }
}
