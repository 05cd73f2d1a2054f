/* Stand-in for the tracing library's application point of a span. */
package com.huawei.talc.api;

public class AppPoint {
    private String appName;
    private String processName;
    private String messageIP;
    private int messagePort;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setMessageIP(String messageIP) {
        this.messageIP = messageIP;
    }

    public void setMessagePort(int messagePort) {
        this.messagePort = messagePort;
    }

    @Override
    public String toString() {
        return appName + '/' + processName + '@' + messageIP + ':' + messagePort;
    }
}
