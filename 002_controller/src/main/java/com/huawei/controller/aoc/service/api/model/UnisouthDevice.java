/*
 * Device description sent, one object per device, in the list given to
 * IUnisouthDeviceAocService.updateDevices. Every field is a String with a plain getter and setter
 * and no checks. Null, empty or malformed values therefore pass through unchanged, and any
 * validation has to happen outside this class. Lombok's @ToString prints all fields, mac and esn
 * included.
 */
package com.huawei.controller.aoc.service.api.model;

import lombok.ToString;

/**
 * 用于和IT云device模块交互的设备信息.
 *
 */
@ToString
public class UnisouthDevice {
    /**
     * 设备的唯一标识（IPV4地址）
     */
    private String deviceId;
    /**
     * 设备名称
     */
    private String name;
    /**
     * 厂商识别编号，设备的SYSOID.
     */
    private String sysoid;
    /**
     * 操作规范中的型号，SYSOID + model
     */
    private String deviceModel;
    /**
     * 硬件版本
     */
    private String hardwareVersion;
    /**
     * 操作系统版本
     */
    private String softwareVersion;

    /**
     * 设备生产商
     */
    private String manufacturer;
    /**
     * MAC地址
     */
    private String mac;
    /**
     * 如果设备有esn可以保存，现在没有可以不填
     */
    private String esn;

    /**
     * The field comment calls this an IPv4 address, but nothing here checks the format.
     */
    public String getDeviceId() {
        return this.deviceId;
    }

    public String getName() {
        return this.name;
    }

    public String getSysoid() {
        return sysoid;
    }

    /**
     * Nothing in this class keeps this value consistent with sysoid, even though the field comment
     * describes it as SYSOID plus model.
     */
    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getHardwareVersion() {
        return this.hardwareVersion;
    }

    public String getSoftwareVersion() {
        return this.softwareVersion;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public String getMac() {
        return this.mac;
    }

    /**
     * Returns null when no ESN was set, which the field comment allows.
     */
    public String getEsn() {
        return esn;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSysoid(String sysoid) {
        this.sysoid = sysoid;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setEsn(String esn) {
        this.esn = esn;
    }
}
