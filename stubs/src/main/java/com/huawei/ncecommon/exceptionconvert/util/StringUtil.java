/*
 * Stand-in for the exception-convert library's string helpers.
 */
package com.huawei.ncecommon.exceptionconvert.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static String trim(String value) {
        return value == null ? null : value.trim();
    }
}
