/*
 * Stand-in for the common library's RESTCONF error tags (RFC 8040 names).
 */
package com.huawei.ncecommon.exceptionconvert.exception.restconf;

public enum RestconfErrorTag {
    INVALID_VALUE("invalid-value"),
    INVALID_VALUE_NOT_FOUND("invalid-value"),
    DATA_EXISTS("data-exists"),
    OPERATION_FAILED("operation-failed"),
    OPERATION_NOT_SUPPORTED("operation-not-supported");

    private final String tagValue;

    RestconfErrorTag(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getTagValue() {
        return tagValue;
    }
}
