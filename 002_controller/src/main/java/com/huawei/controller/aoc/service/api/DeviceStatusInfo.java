/*
 * Carries the list of DeviceStatus entries passed to IUpdateStatusService.updateStatus; setDevices
 * keeps the caller's list reference and returns this for chaining.
 */
package com.huawei.controller.aoc.service.api;

import com.huawei.controller.aoc.service.api.model.DeviceStatus;

import java.util.List;

public class DeviceStatusInfo {
    private List<DeviceStatus> devices;

    public DeviceStatusInfo setDevices(List<DeviceStatus> deviceList) {
        this.devices = deviceList;
        return this;
    }

    public List<DeviceStatus> getDevices() {
        return devices;
    }
}
