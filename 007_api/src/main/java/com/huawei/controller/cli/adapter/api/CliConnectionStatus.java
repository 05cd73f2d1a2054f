/*
 * Serializable snapshot of one device's CLI connection: device id, address, port, connect time, a
 * two-value state and a reason. It is a mutable bean with no validation, and toString joins all
 * six fields into one readable line.
 */
package com.huawei.controller.cli.adapter.api;

import java.io.Serializable;

/**
 * Used for Cli Connection Status
 *
 */
public class CliConnectionStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Only two states exist, so any other condition has to be expressed through the reason text.
     */
    public enum State {CONNECTED, DISCONNECTED}

    private String deviceId;
    private String address;
    private Integer port;
    private String connectTime;
    private CliConnectionStatus.State status;
    private String reason;

    @Override
    public String toString() {
        // String concatenation prints any unset field as "null", for example "DeviceId: d1 IP:
        // null port: null ...".
        return "DeviceId: " + deviceId
                + " IP: " + address
                + " port: " + port
                + " connectTime: " + connectTime
                + " status: " + status
                + " reason: " + reason;
    }

    // Getters
    public String getDeviceId() {
        return deviceId;
    }

    public String getAddress() {
        return address;
    }

    public Integer getPort() {
        return port;
    }

    public String getConnectTime() {
        return connectTime;
    }

    public CliConnectionStatus.State getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    // Setters
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setConnectTime(String connectTime) {
        this.connectTime = connectTime;
    }

    public void setStatus(CliConnectionStatus.State status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
