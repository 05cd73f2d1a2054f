/*
 * Stand-in for the common library's CLI error tags (RFC 6241 error-tag values).
 */
package com.huawei.ncecommon.cli.util;

public enum ErrorTag {
    OPERATION_FAILED("operation-failed"),
    INVALID_VALUE("invalid-value");

    private final String value;

    ErrorTag(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
