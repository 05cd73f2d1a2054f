/*
 * Decides from the driver properties whether DTP is used. The properties are loaded on the first
 * call if absent, and the result is true only when the configured integer equals
 * DEFAULT_USE_DTP_KEY, which is also the default.
 */
package com.huawei.controller.aoc.ecs.necfg.util;

import com.huawei.ecs.config.api.DriverPropertiesUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 应用于判断useDTP值的工具类
 */
public final class DtpUtil {
    public static final String USE_DTP = "excuteConfiguration.useDTP";

    public static final int DEFAULT_USE_DTP_KEY = 1;

    private static final Logger LOGGER = LoggerFactory.getLogger(DtpUtil.class);

    private DtpUtil() {
    }

    /**
     * 配置文件中读取useDTP值，决定是否使用dtp
     *
     * @return true是, false 否
     */
    public static boolean useDtpFromCfg() {
        // Later calls find the properties already loaded and skip both the load and the log line.
        if (DriverPropertiesUtil.getDriverProperties() == null) {
            DriverPropertiesUtil.loadProperty();
            LOGGER.info("driver.properties={}.", DriverPropertiesUtil.getDriverProperties().getProperties());
        }

        int useDtpCfg = DriverPropertiesUtil.
                getIntValueByKeyWithDefault(USE_DTP, DEFAULT_USE_DTP_KEY);
        LOGGER.info("useDTP = {}=={}", DEFAULT_USE_DTP_KEY, useDtpCfg);
        // A missing key yields 1 and therefore true. Any other value, such as 0 or 2, yields
        // false.
        return DEFAULT_USE_DTP_KEY == useDtpCfg;
    }
}
