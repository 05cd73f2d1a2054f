/*
 * Device roles, each with a fixed int code from 0 to 5 that getIntValue returns.
 */
package com.huawei.controller.ecs.devicemgr.component.api.model;

/**
 * 设备角色.
 *
 */

public enum DeviceTypeEnum {
    ROUTER(0), SWITCH(1), VSWITCH(2), VDHCP(3),FIREWALL(4), UNKNOWN(5);

    int value;

    public int getIntValue() {
        return value;
    }

    DeviceTypeEnum(int value) {
        this.value = value;
    }
}
