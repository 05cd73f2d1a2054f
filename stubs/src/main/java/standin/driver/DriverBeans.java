/*
 * Stand-in platform beans of the driver framework: the package agent and engine, the driver
 * registry and the NETCONF adapter of the elements' sessions.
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
    public DriverRegistry driverRegistry() {
        return DriverRegistry.fromSettings();
    }
}
