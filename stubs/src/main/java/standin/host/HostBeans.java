/*
 * Stand-in for the host platform's beans that every part asks for by name: the binding RPC registry.
 */
package standin.host;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class HostBeans {
    @Bean(name = "bindingRpcRegistry")
    public RpcRegistryStandIn bindingRpcRegistry() {
        return new RpcRegistryStandIn();
    }
}
