/* Stand-in for the deploy library's environment: process and application name from the settings. */
package com.huawei.bsp.deploy.util;

public final class DefaultEnvUtil {
    private DefaultEnvUtil() {
    }

    public static String getProcessName() {
        return System.getProperty("process.name", "controller");
    }

    public static String getAppName() {
        return System.getProperty("app.name", "controller");
    }
}
