/*
 * Mutable holder pairing a device's unique id with its tenant id, filled through setters and read
 * through getters; toString renders both fields.
 */
package com.huawei.controller.aocncs.devicemgr.api.entity;

/**
 * 根据Ids查询设备信息出参
 */
public class DeviceInfo {
    /**
     * 设备的唯一Id
     */
    private String id;

    /**
     * 租户id
     */
    private String tenant;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An unset field prints as null; for example, id d1 with no tenant gives
        // DeviceInfo=[id=d1,tenant=null].
        builder.append("DeviceInfo=[id=").append(id).append(",tenant=").append(tenant).append(']');
        return builder.toString();
    }

    public String getId() {
        return id;
    }

    public String getTenant() {
        return tenant;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }
}
