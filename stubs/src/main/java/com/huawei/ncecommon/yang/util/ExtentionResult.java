/*
 * Stand-in for the YANG utilities' ExtentionResult: the value of an extension on the node of a path.
 */
package com.huawei.ncecommon.yang.util;

import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;

public class ExtentionResult {
    private final YangInstanceIdentifier path;
    private final String extentionValue;

    public ExtentionResult(YangInstanceIdentifier path, String extentionValue) {
        this.path = path;
        this.extentionValue = extentionValue;
    }

    public YangInstanceIdentifier getPath() {
        return path;
    }

    public String getExtentionValue() {
        return extentionValue;
    }
}
