/*
 * Stand-in for the AOC communication's PkgRawInfo: which package hook a peer-to-peer call addresses.
 */
package com.huawei.ncecommon.aoccommunication.model;

public class PkgRawInfo {
    private String neid;
    private String hookKey;
    private String hookType;
    private String function;
    private String serviceName;

    public String getNeid() {
        return neid;
    }

    public void setNeid(String neid) {
        this.neid = neid;
    }

    public String getHookKey() {
        return hookKey;
    }

    public void setHookKey(String hookKey) {
        this.hookKey = hookKey;
    }

    public String getHookType() {
        return hookType;
    }

    public void setHookType(String hookType) {
        this.hookType = hookType;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
