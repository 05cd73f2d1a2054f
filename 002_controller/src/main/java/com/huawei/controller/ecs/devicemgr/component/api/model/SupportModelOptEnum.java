/*
 * Operation type for model configuration updates: ADD is 0 and DELETE is 1.
 */
package com.huawei.controller.ecs.devicemgr.component.api.model;

public enum SupportModelOptEnum {
    ADD(0), DELETE(1);

    int value;

    public int getIntValue() {
        return value;
    }

    SupportModelOptEnum(int value) {
        this.value = value;
    }
}
