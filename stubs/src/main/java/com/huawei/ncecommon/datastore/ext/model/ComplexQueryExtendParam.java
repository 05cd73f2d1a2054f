/*
 * Stand-in for the YANG-over-RDB store's query options; the drivers ask with none.
 */
package com.huawei.ncecommon.datastore.ext.model;

public final class ComplexQueryExtendParam {
    private ComplexQueryExtendParam() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ComplexQueryExtendParam build() {
            return new ComplexQueryExtendParam();
        }
    }
}
