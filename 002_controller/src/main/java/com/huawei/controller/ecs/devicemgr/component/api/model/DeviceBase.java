/*
 * Identifies one device for license operations by id, model, role, license count, updated CPU
 * count and ESN. It is the element type of the license service request lists and of the success
 * lists in DeviceResult and ResultDevices. DeviceFailed and IncrementFailed also wrap it. Lombok's
 * @ToString prints every field.
 */
package com.huawei.controller.ecs.devicemgr.component.api.model;

import lombok.ToString;

@ToString
public class DeviceBase {

    /**
     * 设备id, type 为 STRING
     * 可以为ipv4、ipv6
     */
    private String deviceId;
    /**
     * 设备型号, type 为 STRING
     */
    private String deviceModel;
    /**
     * 设备角色
     */
    private DeviceTypeEnum deviceType;
    /**
     * 具体license数量
     */
    private Integer cpuNumber;
    /**
	 * 更新之后的cpu数量
	 */
	private Integer updateCpuNumber;
	/**
	 * 申请license 的ESN号
	 */
	private String esn;
	
	

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public DeviceTypeEnum getDeviceType() {
        return deviceType;
    }

    /**
     * A boxed Integer, so it is null when never set; unboxing it into an int would then throw
     * NullPointerException.
     */
    public Integer getCpuNumber() {
        return cpuNumber;
    }

    /**
     * Also a nullable Integer; this class enforces no relation to cpuNumber, such as being larger.
     */
    public Integer getUpdateCpuNumber() {
        return updateCpuNumber;
    }

    public String getEsn() {
        return esn;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(DeviceTypeEnum deviceType) {
        this.deviceType = deviceType;
    }

    public void setCpuNumber(Integer cpuNumber) {
        this.cpuNumber = cpuNumber;
    }

    public void setUpdateCpuNumber(Integer updateCpuNumber) {
        this.updateCpuNumber = updateCpuNumber;
    }

    public void setEsn(String esn) {
        this.esn = esn;
    }
}
