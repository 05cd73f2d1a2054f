/*
 * Produces the current local time as a 17-digit string running from year down to milliseconds with
 * no separators.
 */
package com.huawei.controller.ecs.parameter.manager.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * getCurrentTimestamp
 *
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * get Current Timestamp
     *
     * @return String
     */
    public static String getCurrentTimestamp() {
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class between
        // threads. ROOT keeps the output independent of locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ROOT);
        return df.format(new Date());
    }

}
