/*
 * Stand-in for the south driver API's DriverProperties: settings handed to a driver with a request.
 */
package com.huawei.enterprise.naas.ecs.uni.driver.api;

import java.util.HashMap;
import java.util.Map;

public class DriverProperties {
    private final Map<String, String> properties = new HashMap<>();

    public Map<String, String> getProperties() {
        return properties;
    }
}
