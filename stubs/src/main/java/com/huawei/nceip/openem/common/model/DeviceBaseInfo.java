/*
 * Stand-in for the openem drivers' element record: the element's management address.
 */
package com.huawei.nceip.openem.common.model;

public class DeviceBaseInfo {
    private final String neId;
    private final String manageIp;

    public DeviceBaseInfo(String neId, String manageIp) {
        this.neId = neId;
        this.manageIp = manageIp;
    }

    public String getNeId() {
        return neId;
    }

    public String getManageIp() {
        return manageIp;
    }
}
