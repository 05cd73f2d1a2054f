/*
 * A key and value pair of free strings that DeviceStatusInfo carries in its exts list. Both stay
 * null until they are set, and nothing checks for duplicate keys.
 */
package com.huawei.controller.devicemgr.api.model;

import lombok.ToString;

@ToString
public class ExtField {
    private String extFieldKey;
    private String extFieldValue;

    public String getExtFieldKey() {
        return extFieldKey;
    }

    public String getExtFieldValue() {
        return extFieldValue;
    }

    public void setExtFieldKey(String extFieldKey) {
        this.extFieldKey = extFieldKey;
    }

    public void setExtFieldValue(String extFieldValue) {
        this.extFieldValue = extFieldValue;
    }
}
