/*
 * Stand-in for the package agent's query: the package type and the device key.
 */
package com.huawei.ncecommon.aoc.pkg.agent.common.element;

public class QueryBaseInfoListInput {
    private String pkgType;
    private PkgAgentDeviceInfo deviceInfo;
    private String hookKey;
    private String hookType;

    public QueryBaseInfoListInput() {
    }

    public QueryBaseInfoListInput(String pkgType, String hookKey, String hookType, PkgAgentDeviceInfo deviceInfo) {
        this.pkgType = pkgType;
        this.hookKey = hookKey;
        this.hookType = hookType;
        this.deviceInfo = deviceInfo;
    }

    public String getHookKey() {
        return hookKey;
    }

    public String getHookType() {
        return hookType;
    }

    public String getPkgType() {
        return pkgType;
    }

    public void setPkgType(String pkgType) {
        this.pkgType = pkgType;
    }

    public PkgAgentDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(PkgAgentDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
