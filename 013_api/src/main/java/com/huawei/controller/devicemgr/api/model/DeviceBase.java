/*
 * Describes one device for updateStatus: its id, management IP, type, model, status, error code,
 * timing values, channel and a reattach flag. Each field is a plain property with a getter and
 * setter and no checks. Primitive fields start at 0, while the object fields start at null.
 */
package com.huawei.controller.devicemgr.api.model;

import lombok.ToString;

/**
 * The generated toString prints every field, and for the two enum fields it prints the constant
 * name, not the int code.
 */
@ToString
public class DeviceBase {
    private String deviceId;
    private String manageIp;
    /**
     * This holds the enum itself, and DeviceTypeEnum.getIntValue gives its int code, for example 1
     * for SWITCH.
     */
    private DeviceTypeEnum deviceType;
    private int delayTime;
    private String deviceModel;
    /**
     * A plain int that defaults to 0, so a status that was never set cannot be told apart from one
     * set to 0; delayTime and delayFlag behave the same way.
     */
    private int status;
    private String errorCode;
    /**
     * A long that defaults to 0 when the setter was never called.
     */
    private long timeSequence;
    private int delayFlag;
    private ChannelEnum channel;
    /**
     * A Boolean wrapper with three states, true, false or null, so callers must handle null before
     * they unbox it.
     */
    private Boolean noReattach;

    public String getDeviceId() {
        return deviceId;
    }

    public String getManageIp() {
        return manageIp;
    }

    public DeviceTypeEnum getDeviceType() {
        return deviceType;
    }

    public int getDelayTime() {
        return delayTime;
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

    public long getTimeSequence() {
        return timeSequence;
    }

    public int getDelayFlag() {
        return delayFlag;
    }

    public ChannelEnum getChannel() {
        return channel;
    }

    public Boolean getNoReattach() {
        return noReattach;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setManageIp(String manageIp) {
        this.manageIp = manageIp;
    }

    public void setDeviceType(DeviceTypeEnum deviceType) {
        this.deviceType = deviceType;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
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

    public void setTimeSequence(long timeSequence) {
        this.timeSequence = timeSequence;
    }

    public void setDelayFlag(int delayFlag) {
        this.delayFlag = delayFlag;
    }

    public void setChannel(ChannelEnum channel) {
        this.channel = channel;
    }

    public void setNoReattach(Boolean noReattach) {
        this.noReattach = noReattach;
    }
}
