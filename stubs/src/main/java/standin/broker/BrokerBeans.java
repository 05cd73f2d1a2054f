/*
 * Stand-in platform parts of the yang broker: its data splitter and its undo generator, registered in
 * its ServiceFactory beside the model conversions; the undo reads the element's configuration from
 * the south driver.
 */
package standin.broker;

import com.huawei.enterprise.naas.yangbroker.extend.api.baseextend.IModleTransForm;
import com.huawei.enterprise.naas.yangbroker.extend.api.datasplit.YangDataSplitter;
import com.huawei.enterprise.naas.yangbroker.extend.factory.ServiceFactory;
import org.opendaylight.controller.sal.core.api.model.SchemaService;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import standin.ecs.SouthDriverStandIn;

@Configuration
public class BrokerBeans {
    @Bean
    public YangDataSplitter yangDataSplitter(IModleTransForm transForm,
            @Qualifier("schemaService") SchemaService schemaService, SouthDriverStandIn south) {
        YangDataSplitter splitter = new DataSplitter(schemaService::getGlobalContext, transForm);
        ServiceFactory.register(transForm, splitter, new ReverseOperations(south::getConfig));
        return splitter;
    }
}
