/*
 * Stand-in for the platform's i18n texts: every "i18n/messages_<locale>.properties" on the class path
 * (UTF-8), merged; a key without a text comes back as it is.
 */
package com.huawei.enterprise.naas.core.util.i18n;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageUtil {
    private static final Map<Locale, Properties> TEXTS = new ConcurrentHashMap<>();

    private MessageUtil() {
    }

    public static String getMessage(String key, Locale locale) {
        return TEXTS.computeIfAbsent(locale, MessageUtil::load).getProperty(key, key);
    }

    private static Properties load(Locale locale) {
        Properties texts = new Properties();
        try {
            ClassLoader loader = MessageUtil.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("i18n/messages_" + locale + ".properties"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    texts.load(reader);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return texts;
    }
}
