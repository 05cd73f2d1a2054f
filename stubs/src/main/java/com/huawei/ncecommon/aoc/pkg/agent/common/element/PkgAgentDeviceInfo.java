/*
 * Stand-in for the package agent's device key: vendor, device type and device version.
 */
package com.huawei.ncecommon.aoc.pkg.agent.common.element;

public class PkgAgentDeviceInfo {
    private String deviceType;
    private String deviceVersion;
    private String vendor;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
