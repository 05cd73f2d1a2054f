/*
 * Holds the module identifier for data sources and a Chinese-locale check.
 */
package com.huawei.controller.devicegroup.util;

/**
 * 设备壳子辅助静态类
 */
public final class DeviceShellUtil {

    /**
     * 模块标识
     */
    static final String MODULEID = "deviceshellgroup";

    private DeviceShellUtil() {
    }

    /**
     * 判断环境变量是否中文
     * @return true/false
     */
    public static boolean isCN() {
        String lang = System.getenv("OSS_LANG");
        // This is a case-sensitive exact match; an unset variable yields false.
        return "zh_CN".equals(lang);
    }
}
