/*
 * A plain carrier for one device row of the devices-of-group query: eleven string fields, each
 * with a getter and a setter that do no checks, so a field never set stays null.
 */
package com.huawei.controller.devicegroup.format;

/**
 * 组内设备查询结果: one device row of a group query
 */
public class QueryDevicesOfGroupEntity {
    private String id;
    private String name;
    private String operateName;
    /**
     * Held as a string; nothing here checks its format.
     */
    private String manageIp;
    private String deviceType;
    private String deviceModel;
    private String manufact;
    private String hwVer;
    private String swVer;
    private String esn;
    /**
     * The tenant the row belongs to. It is stored like the other fields, but toString leaves it
     * out.
     */
    private String tenantId;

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

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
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

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getManufact() {
        return manufact;
    }

    public void setManufact(String manufact) {
        this.manufact = manufact;
    }

    public String getHwVer() {
        return hwVer;
    }

    public void setHwVer(String hwVer) {
        this.hwVer = hwVer;
    }

    public String getSwVer() {
        return swVer;
    }

    public void setSwVer(String swVer) {
        this.swVer = swVer;
    }

    public String getEsn() {
        return esn;
    }

    public void setEsn(String esn) {
        this.esn = esn;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    @Override
    public String toString() {
        // Only id, name and manageIp are printed. The type, model, version and tenant fields stay
        // out of the text, so a log line with this entity identifies the device but shows none of
        // its details.
        return "QueryDevicesOfGroupEntity[id=" + id + ", name=" + name + ", ip=" + manageIp + ']';
    }
}
