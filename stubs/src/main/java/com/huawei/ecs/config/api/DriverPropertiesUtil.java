/*
 * Stand-in for the driver config's DriverPropertiesUtil: the shared driver.properties, loaded (on first
 * use) from etc/driver.properties in the working folder when present.
 */
package com.huawei.ecs.config.api;

import com.huawei.enterprise.naas.ecs.uni.driver.api.DriverProperties;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public final class DriverPropertiesUtil {
    private static volatile DriverProperties driverProperties;

    private DriverPropertiesUtil() {
    }

    public static DriverProperties getDriverProperties() {
        if (driverProperties == null) {
            loadProperty();
        }
        return driverProperties;
    }

    public static int getIntValueByKeyWithDefault(String key, int defaultValue) {
        String value = getDriverProperties().getProperties().get(key);
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static synchronized void loadProperty() {
        DriverProperties loaded = new DriverProperties();
        Path file = Paths.get("etc", "driver.properties");
        if (Files.isRegularFile(file)) {
            Properties props = new Properties();
            try (InputStream in = Files.newInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
            props.stringPropertyNames().forEach(k -> loaded.getProperties().put(k, props.getProperty(k)));
        }
        driverProperties = loaded;
    }
}
