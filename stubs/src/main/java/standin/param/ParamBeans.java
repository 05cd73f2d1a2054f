/*
 * Stand-in platform beans for the parameter manager (014): the key-update service.
 */
package standin.param;

import com.huawei.enterprise.naas.keyupdate.KeyUpdateListenerMgr;
import com.huawei.enterprise.naas.keyupdate.api.IKeyUpdateListenerMgr;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ParamBeans {
    @Bean
    public IKeyUpdateListenerMgr keyUpdateListenerMgr() {
        return KeyUpdateListenerMgr.getInstance();
    }
}
