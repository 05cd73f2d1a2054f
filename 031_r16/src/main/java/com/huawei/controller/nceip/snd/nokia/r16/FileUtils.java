/*
 * Loads a properties resource from the classpath into a String map. A missing resource gives an
 * empty map, and read errors are logged rather than thrown, so callers such as the CLI driver info
 * builder always get a map back.
 */
package com.huawei.controller.nceip.snd.nokia.r16;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 加载properties文件。
 */
public final class FileUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(FileUtils.class);

    private FileUtils() {
    }

    /**
     * getProperties description：获取properties文件.
     *
     * @param fileName file name
     * @return result (Map(String, String))
     */
    public static Map<String, String> getProperties(final String fileName) {
        Map<String, String> result = new HashMap<>();
        // The resource is looked up through this class's class loader, so the name is a classpath
        // path such as cli-driver.properties, not a file-system path.
        try (InputStream inputStream = FileUtils.class.getClassLoader().getResourceAsStream(fileName)) {
            if (inputStream == null) {
                return result;
            }
            Properties properties = new Properties();
            properties.load(inputStream);
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                result.put((String) entry.getKey(), (String) entry.getValue());
            }
        } catch (IOException e) {
            LOGGER.error("getProperties catch IOException", e);
        }
        return result;
    }

}
