/*
 * Pairs a device whose license operation failed with the ResultCode holding its error code and
 * message; DeviceResult and ResultDevices collect these as their failure lists.
 */
package com.huawei.controller.ecs.devicemgr.component.api.model;

import lombok.ToString;

@ToString
public class DeviceFailed {
    private DeviceBase failedDevice;
    /**
     * 错误码+错误描述
     */
    private ResultCode errorResult;

    public DeviceBase getFailedDevice() {
        return failedDevice;
    }

    public ResultCode getErrorResult() {
        return errorResult;
    }

    public void setFailedDevice(DeviceBase failedDevice) {
        this.failedDevice = failedDevice;
    }

    public void setErrorResult(ResultCode errorResult) {
        this.errorResult = errorResult;
    }
}
