/*
 * Holds the outcome of a device check: devices that failed, devices that succeeded, and an app
 * name. The setters store the given lists as they are, and every field stays null until it is set.
 */
package com.huawei.controller.devicemgr.api;

import lombok.ToString;

import java.util.List;

/**
 * The generated toString prints all three fields and renders each DeviceData through that type's
 * own toString.
 */
@ToString
public class DeviceCheckResult {
    private List<DeviceData> failedDevices;
    private List<DeviceData> successDevices;
    private String appName;

    public List<DeviceData> getFailedDevices() {
        return failedDevices;
    }

    public List<DeviceData> getSuccessDevices() {
        return successDevices;
    }

    public String getAppName() {
        return appName;
    }

    public void setFailedDevices(List<DeviceData> failedDevices) {
        this.failedDevices = failedDevices;
    }

    public void setSuccessDevices(List<DeviceData> successDevices) {
        this.successDevices = successDevices;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
