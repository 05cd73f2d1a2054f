/*
 * Holds the same two lists as DeviceResult, successful DeviceBase entries and DeviceFailed
 * entries, and is returned by IEcsDeviceLicenseService.applyIncrementLicenses. It declares no
 * constructors, so both lists start null until their setters are called.
 */
package com.huawei.controller.ecs.devicemgr.component.api.model;

import java.util.List;

/**
 * license-资源返回对象
 *
 */
public class ResultDevices {
    List<DeviceBase> successDevices;
    List<DeviceFailed> failedDevices;

    @Override
	public String toString() {
		return "DeviceResult [successDevices=" + successDevices + ", failedDevices=" + failedDevices + "]";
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
