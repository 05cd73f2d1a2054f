/*
 * Holds one element as a device query returns it (id, name, management address and type), filled
 * through its setters.
 */
package com.huawei.controller.config.mgr.aocframwork.entity;

/**
 * An element as the device query returns it.
 */
public class DeviceQueryEntity {
    private String id;
    private String name;
    private String manageIp;
    /**
     * The device shell query fills this with the element's hardware version, which the driver
     * registry then uses as the element type in its settings keys.
     */
    private String deviceType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getManageIp() {
        return manageIp;
    }

    public void setManageIp(String manageIp) {
        this.manageIp = manageIp;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
