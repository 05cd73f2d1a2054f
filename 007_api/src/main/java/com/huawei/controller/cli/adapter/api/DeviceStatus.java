/*
 * Bean pairing a device id with the state of its CLI connection; both fields stay null until set.
 */
package com.huawei.controller.cli.adapter.api;

/**
 * CLI connection state of one device.
 */
public class DeviceStatus {
    private String deviceId;
    private CliConnectionStatus.State state;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public CliConnectionStatus.State getState() {
        return state;
    }

    public void setState(CliConnectionStatus.State state) {
        this.state = state;
    }
}
