/*
 * Reads a properties resource from the class path into a new String-to-String map; an IOException
 * while loading is logged, and whatever entries were read, possibly none, are returned.
 */
package com.huawei.controller.nceip.snd.juniper.mx480.v182;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FileUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(FileUtils.class);

    private FileUtils() {}

    public static Map<String, String> getProperties(String fileName) {
        Map<String,String> result = new HashMap<>();
        try (InputStream inputStream =
                     FileUtils.class.getClassLoader().getResourceAsStream(fileName)){
            Properties properties =new Properties();
            properties.load(inputStream);
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                // The casts hold because Properties.load stores only String keys and values.
                result.put((String) entry.getKey(), (String) entry.getValue());
            }
        } catch (IOException ex) {
            LOGGER.error("getProperties catch IOException",ex);
        }
        return result;
    }
}
