/*
 * Stand-in for the deploy library's process directory: this process listens on 127.0.0.1 at the
 * HTTP port of the settings; other processes are unknown.
 */
package com.huawei.bsp.deploy.util;

import com.huawei.bsp.deploy.model.IpPortPair;

public final class AppVersionUtil {
    private static final AppVersionUtil INSTANCE = new AppVersionUtil();

    private AppVersionUtil() {
    }

    public static AppVersionUtil getInstance() {
        return INSTANCE;
    }

    public IpPortPair getProcessIRAddress(String processName) {
        String port = System.getProperty("http.port");
        if (port == null || !DefaultEnvUtil.getProcessName().equals(processName)) {
            return null;
        }
        return new IpPortPair("127.0.0.1", port);
    }
}
