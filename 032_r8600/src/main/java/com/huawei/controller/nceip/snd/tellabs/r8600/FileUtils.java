/*
 * Loads a properties resource from the classpath into a plain string map, which the driver uses to
 * build its CLI settings.
 */
package com.huawei.controller.nceip.snd.tellabs.r8600;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件工具类
 */
public final class FileUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(FileUtils.class);

    private FileUtils() {
    }

    /**
     * 读取properties文件
     *
     * @param fileName 文件名称
     * @return properties值
     */
    public static Map<String, String> getProperties(String fileName) {
        // The map is returned in every case; a failure is logged, not thrown, so callers cannot
        // tell an unreadable resource from an empty one.
        Map<String, String> result = new HashMap<>();
        // If the resource is absent the stream is null and the empty map is returned.
        try (InputStream in = FileUtils.class.getClassLoader().getResourceAsStream(fileName)) {
            if (in == null) {
                return result;
            }
            // Properties.load parses the standard key=value format, so every key and value it
            // stores is a String and the casts below hold.
            Properties properties = new Properties();
            properties.load(in);
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                result.put((String) entry.getKey(), (String) entry.getValue());
            }
        } catch (IOException e) {
            LOGGER.error("getProperties catch IOException", e);
        }
        return result;
    }
}
