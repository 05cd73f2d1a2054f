/*
 * Stand-in platform beans of the driver framework: the package agent and engine, the driver
 * registry, its HTTP hand-over, the NETCONF adapter of the elements' sessions, the model store and the
 * NETCONF driver's node transformer.
 */
package standin.driver;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class DriverBeans {
    @Bean
    public DriverPackages driverPackages() {
        return new DriverPackages();
    }

    @Bean
    public DeviceSessions deviceSessions() {
        return new DeviceSessions();
    }

    @Bean
    public RdbModelStore rdbModelStore() {
        return new RdbModelStore();
    }

    @Bean
    public NormalizedNodeTransformerStandIn normalizedNodeTransformer() {
        return new NormalizedNodeTransformerStandIn();
    }

    @Bean
    public DriverRegistry driverRegistry() {
        return DriverRegistry.fromSettings();
    }

    @Bean
    public DriverResource driverResource(DriverRegistry registry) {
        return new DriverResource(registry);
    }
}
