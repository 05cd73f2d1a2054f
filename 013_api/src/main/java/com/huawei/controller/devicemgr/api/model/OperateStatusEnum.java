/*
 * Lists four operate states, ONLINE, OFFLINE, PENDING and UNKNOWN, with int codes 0 to 3, read
 * through getIntValue.
 */
package com.huawei.controller.devicemgr.api.model;

public enum OperateStatusEnum {
    /**
     * 在线
     */
    ONLINE(0),
    /**
     * 离线
     */
    OFFLINE(1),
    /**
     * 待定
     */
    PENDING(2),
    /**
     * 未知
     */
    UNKNOWN(3);
    int value;

    public int getIntValue() {
        return this.value;
    }

    OperateStatusEnum(int value) {
        this.value = value;
    }
}
