/*
 * Lists four device kinds with int codes 0 to 3 in declaration order, read through getIntValue,
 * and DeviceBase holds one of them.
 */
package com.huawei.controller.devicemgr.api.model;

public enum DeviceTypeEnum {

    /**
     * router
     */
    ROUTER(0),
    /**
     * switch
     */
    SWITCH(1),
    /**
     * vswitch
     */
    VSWITCH(2),
    /**
     * firewall
     */
    FIREWALL(3);

    int value;

    public int getIntValue() {
        return this.value;
    }

    DeviceTypeEnum(int value) {
        this.value = value;
    }
}
