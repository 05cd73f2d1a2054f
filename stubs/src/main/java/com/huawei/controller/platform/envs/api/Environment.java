/*
 * Stand-in for the platform's global environment settings: every launcher setting is a system property.
 */
package com.huawei.controller.platform.envs.api;

public final class Environment {
    private Environment() {
    }

    public static String getGlobalValueByKey(String key) {
        return System.getProperty(key);
    }
}
