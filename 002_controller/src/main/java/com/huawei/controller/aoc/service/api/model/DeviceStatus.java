/*
 * Mutable status record for one device: id, status string, error code and message, and a delay
 * time. It is the argument of IUnisouthDeviceAocService.updateStatus and the element type of
 * DeviceStatusInfo; Lombok's @ToString prints every field.
 */
package com.huawei.controller.aoc.service.api.model;

import lombok.ToString;

/**
 * 设备状态信息.
 *
 */
@ToString
public class DeviceStatus {
    private String deviceId;
    private String errorCode;
    private String errorMsg;
    private String status;
    /**
     * A primitive int, so it reads 0 when setDelayTime is never called; this class fixes no unit.
     */
    private int delayTime;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getStatus() {
        return status;
    }

    public int getDelayTime() {
        return delayTime;
    }
}
