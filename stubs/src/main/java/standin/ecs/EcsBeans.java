/*
 * Stand-in platform beans of the execution service (003/004): the binding data broker, the schema
 * service, the south device data broker, the atomic operations and the ECS component with its south
 * stateful driver.
 */
package standin.ecs;

import com.huawei.controller.ecs.atomic.api.IAtomicOperations;
import com.huawei.ecs.transaction.compare.DiffCompareService;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceDataBroker;
import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.sal.core.api.model.SchemaService;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class EcsBeans {
    @Bean("bindingDataBroker")
    public DataBroker bindingDataBroker() {
        return new NetworkConfigStore();
    }

    @Bean("schemaService")
    public SchemaService schemaService() {
        return new SchemaServiceStandIn();
    }

    @Bean("common_aocfrm_DeviceDataBrokerImpl")
    public DeviceDataBroker deviceDataBroker() {
        return new DeviceDataBrokerStandIn();
    }

    @Bean
    public IAtomicOperations atomicOperations() {
        return new AtomicOperationsStandIn();
    }

    /** The ECS component: its south stateful driver, which also sends the diffs of the data store. */
    @Bean("common_aocframeworkStarter_EcsComponentActivator")
    public SouthDriverStandIn ecsComponent() {
        SouthDriverStandIn south = new SouthDriverStandIn();
        DiffCompareService.setSouthTransaction(south);
        return south;
    }
}
