/*
 * Stand-in for the configuration manager's settings reader. Every launcher setting is also a system
 * property, so a value is read from there; a missing or non-numeric value gives the default.
 */
package com.huawei.controller.config.mgr.common.properties;

public final class ConfigMgrPropertiesUtil {
    private ConfigMgrPropertiesUtil() {
    }

    public static int getIntValueByKeyWithDefault(String key, int defaultValue) {
        String value = System.getProperty(key);
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
