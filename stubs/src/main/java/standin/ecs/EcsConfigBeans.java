/*
 * Stand-in platform parts for the execution service's configuration jobs: the yang broker's model
 * conversions (registered in its ServiceFactory), the uni driver's status service (in the RPC registry)
 * and the AOC common service (transaction contexts of the scripts).
 */
package standin.ecs;

import com.huawei.aoc.common.api.AocCommonService;
import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.factory.ServiceFactory;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.controller.sal.core.api.model.SchemaService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.ecs.uni.driver.status.rev180825.HuaweiAcEcsUniDriverStatusService;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class EcsConfigBeans {
    @Bean
    public IModleTransForm modelTransform(@Qualifier("schemaService") SchemaService schemaService) {
        IModleTransForm transForm = new ModelTransformStandIn(schemaService::getGlobalContext);
        ServiceFactory.register(transForm, ServiceFactory.getYangDataSplitter(), ServiceFactory.getDataGenerator());
        return transForm;
    }

    @Bean
    public HuaweiAcEcsUniDriverStatusService uniDriverStatus(
            @Qualifier("bindingRpcRegistry") RpcProviderRegistry registry) {
        HuaweiAcEcsUniDriverStatusService service = new UniDriverStatusStandIn();
        registry.addRpcImplementation(HuaweiAcEcsUniDriverStatusService.class, service);
        return service;
    }

    @Bean
    public AocCommonService aocCommonService() {
        return new AocCommonServiceStandIn();
    }
}
