/*
 * Reads a properties resource from the class path and copies its entries into a plain string map.
 * Read failures are logged instead of thrown, so the caller always gets a map back.
 */
package com.huawei.controller.nceip.snd.nokia.r15;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FileUtils
 *
 */
public final class FileUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(FileUtils.class);

    /**
     * Method: FileUtils <br>
     * Description: private
     */
    private FileUtils() {
    }

    /**
     * Method: getProperties <br>
     * Description: static Map <String, String> getProperties(String fileName) <br>
     *
     * @param fileName file name
     * @return Map<String, String>
     */
    public static Map<String, String> getProperties(String fileName) {
        Map<String, String> result = new HashMap<>();
        // The stream is opened through the class loader, so fileName is a class path resource
        // name, not a file system path, and try-with-resources closes it on every exit.
        try (InputStream inputStream = FileUtils.class.getClassLoader().getResourceAsStream(fileName)) {
            Properties properties = new Properties();
            properties.load(inputStream);
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                // Properties.load only stores strings, so both casts hold for entries read from
                // the resource.
                result.put((String) entry.getKey(), (String) entry.getValue());
            }
        } catch (IOException e) {
            LOGGER.error("getProperties catch IOException", e);
        }
        // After an IOException the map holds whatever was copied before it: empty if loading
        // failed, full if only closing failed.
        return result;
    }
}
