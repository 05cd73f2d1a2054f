/*
 * Describes a supported device model by sysoid, model, vendor, role and feature list. It is what
 * ASupportModelUpdate.updateDeviceConfig receives, together with an ADD or DELETE operation.
 * Lombok's @ToString prints every field, features included.
 */
package com.huawei.controller.ecs.devicemgr.component.api.model;

import lombok.ToString;

import java.util.List;

@ToString
public class DeviceModelConfig {
    /**
     * 厂家识别编号
     */
    private String sysoid;
    /**
     * 操作规范中的型号
     */
    private String model;
    /**
     * 设备生产商
     */
    private String vendor;
    /**
     * 设备角色
     */
    private String type;
    /**
     * 支持特性
     */
    private List<DeviceFeature> features;

    public String getSysoid() {
        return sysoid;
    }

    public String getModel() {
        return model;
    }

    public String getVendor() {
        return vendor;
    }

    /**
     * The role is a free String, not the DeviceTypeEnum that DeviceBase uses, so values are not
     * checked against ROUTER, SWITCH or the other constants.
     */
    public String getType() {
        return type;
    }

    public List<DeviceFeature> getFeatures() {
        return features;
    }

    public void setSysoid(String sysoid) {
        this.sysoid = sysoid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFeatures(List<DeviceFeature> features) {
        this.features = features;
    }
}
