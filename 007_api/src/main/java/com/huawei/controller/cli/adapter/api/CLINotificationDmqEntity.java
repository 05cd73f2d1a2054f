/*
 * Holds the details of one CLI connection notification as a plain mutable bean of nine String
 * fields, each with its own getter and setter. No constructor arguments, defaults or validation
 * exist, so every field stays null until its setter runs, and any setter may store null or an
 * empty string. Unlike CliConnectionStatus, port, connectTime and status are all kept as free text
 * here.
 */
package com.huawei.controller.cli.adapter.api;

/**
 * CLI Notification on DMQ to consumer
 */
public class CLINotificationDmqEntity {
    private String deviceId;
    private String address;
    /**
     * Stored as a String rather than an Integer, so a value such as "22" is not parsed or
     * range-checked.
     */
    private String port;
    private String connectTime;
    private String status;
    private String reason;
    private String instanceName;
    private String version;
    private String extendId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getAddress() {
        return address;
    }

    public String getPort() {
        return port;
    }

    public String getConnectTime() {
        return connectTime;
    }

    /**
     * Any text is accepted; it is not limited to the CONNECTED and DISCONNECTED values of
     * CliConnectionStatus.State.
     */
    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getVersion() {
        return version;
    }

    public String getExtendId() {
        return extendId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setConnectTime(String connectTime) {
        this.connectTime = connectTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setExtendId(String extendId) {
        this.extendId = extendId;
    }
}
