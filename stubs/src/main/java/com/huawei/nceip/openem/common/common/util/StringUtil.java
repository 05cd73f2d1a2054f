/*
 * Stand-in for the openem drivers' string helper: emptiness checks.
 */
package com.huawei.nceip.openem.common.common.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
