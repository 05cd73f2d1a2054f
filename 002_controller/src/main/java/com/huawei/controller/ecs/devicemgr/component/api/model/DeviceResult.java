/*
 * Holds a license operation's outcome as two lists: the devices that succeeded, and DeviceFailed
 * entries carrying each failure's ResultCode. The two-argument constructor stores the given list
 * references directly; the no-argument one leaves both lists null.
 */
package com.huawei.controller.ecs.devicemgr.component.api.model;

import lombok.ToString;

import java.util.List;

/**
 * license-资源返回对象
 *
 */
@ToString
public class DeviceResult {
    private List<DeviceBase> successDevices;
    private List<DeviceFailed> failedDevices;


    public DeviceResult() {
    }

    public DeviceResult(List<DeviceBase> successDevices, List<DeviceFailed> failedDevices) {
        this.successDevices = successDevices;
        this.failedDevices = failedDevices;
    }

    public List<DeviceBase> getSuccessDevices() {
        return successDevices;
    }

    public List<DeviceFailed> getFailedDevices() {
        return failedDevices;
    }

    public void setSuccessDevices(List<DeviceBase> successDevices) {
        this.successDevices = successDevices;
    }

    public void setFailedDevices(List<DeviceFailed> failedDevices) {
        this.failedDevices = failedDevices;
    }
}
