/*
 * Result codes for license operations; getIntValue returns each fixed number, with SUCCESS as 0
 * and FAILED as -1.
 */
package com.huawei.controller.ecs.devicemgr.component.api.model;

/**
 * 错误码
 *
 */
public enum ErrorCodeEnum {
    SUCCESS(0), LICENSE_UNAVAILABLE(1), LICENSE_APPLY_DUPLICATE(2), FAILED(-1), INTERNAL_ERROR(3);

    int value;

    public int getIntValue() {
        return value;
    }

    ErrorCodeEnum(int value) {
        this.value = value;
    }
}
