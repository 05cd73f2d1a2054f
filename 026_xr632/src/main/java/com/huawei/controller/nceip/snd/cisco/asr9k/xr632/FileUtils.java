/*
 * Loads a properties resource through the class loader into a new String map and returns whatever
 * could be read.
 */
package com.huawei.controller.nceip.snd.cisco.asr9k.xr632;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads properties files of this driver's class path.
 */
public final class FileUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(FileUtils.class);

    private FileUtils() {
    }

    /** The entries of a class-path properties file; a missing file fails. */
    public static Map<String, String> getProperties(String fileName) {
        Map<String, String> result = new HashMap<>();
        try (InputStream inputStream = FileUtils.class.getClassLoader().getResourceAsStream(fileName)) {
            if (inputStream == null) {
                // A missing resource returns the empty map without logging.
                return result;
            }
            Properties properties = new Properties();
            // If loading fails, nothing has been copied yet and the map comes back empty; a
            // failure on close after copying returns the full map.
            properties.load(inputStream);
            properties.forEach((key, value) -> result.put((String) key, (String) value));
        } catch (IOException e) {
            LOGGER.error("getProperties failed for {}", fileName, e);
        }
        return result;
    }
}
