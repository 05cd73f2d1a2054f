/*
 * Stand-in for the common library's string helper.
 */
package com.huawei.ncecommon.exceptionconvert.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
