/*
 * Describes one device's status for updateDeviceStatus: its identity, model, status code, an error
 * code and message, an instance name and a list of extra key and value fields. Unlike DeviceBase,
 * the device type is kept as a free string. Every field is a plain property with no checks. The
 * int status defaults to 0 and the other fields to null.
 */
package com.huawei.controller.devicemgr.api.model;

import lombok.ToString;

import java.util.List;

/**
 * The generated toString prints every field, including the exts list, and shows each ExtField
 * through that type's own toString.
 */
@ToString
public class DeviceStatusInfo {
    private String deviceId;
    private String manageIp;
    /**
     * A String rather than DeviceTypeEnum, and nothing here converts between the two or checks the
     * value.
     */
    private String deviceType;
    private String deviceModel;
    private int status;
    private String errorCode;
    private String errorMsg;
    private String instanceName;
    /**
     * setExts stores the given list as it is, so later changes made through the caller's reference
     * show up here.
     */
    private List<ExtField> exts;

    public String getDeviceId() {
        return deviceId;
    }

    public String getManageIp() {
        return manageIp;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public List<ExtField> getExts() {
        return exts;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setManageIp(String manageIp) {
        this.manageIp = manageIp;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public void setExts(List<ExtField> exts) {
        this.exts = exts;
    }
}
