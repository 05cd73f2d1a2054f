package com.huawei.controller.ecs.parameter.manager.util;

import com.huawei.enterprise.naas.core.util.i18n.MessageUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * get Parameter Export Head Linked list based on locale_i18n
 *
 */
public final class ParameterExportHeaderLocale {

    public static final String KEY = "parameter.export.head.key.name";

    public static final String VALUE = "parameter.export.head.value.name";

    public static final String ENCRYPT = "parameter.export.head.encrypt.name";

    public static final String DESCRIPTION = "parameter.export.head.description.name";

    private ParameterExportHeaderLocale() {

    }

    /**
     * return linked list based on locale_i18n
     *
     * @param locale Locale
     * @return LinkedList
     */
    public static List<String> getLinkedHeader(Locale locale) {
        // Order fixes the export column order: key, value, encrypt, description; header cells must
        // stay aligned with row data.
        List<String> header = new LinkedList<>();
        header.add(MessageUtil.getMessage(KEY, locale));
        header.add(MessageUtil.getMessage(VALUE, locale));
        header.add(MessageUtil.getMessage(ENCRYPT, locale));
        header.add(MessageUtil.getMessage(DESCRIPTION, locale));
        return header;
    }

    /**
     * get message by locale
     *
     * @param src String
     * @param locale Locale
     * @return returnLocale
     */
    public static String getInfoByLocale(String src, Locale locale) {
        // Thin pass-through so callers resolve other message keys with the same locale lookup as
        // the headers.
        return MessageUtil.getMessage(src, locale);
    }
}
