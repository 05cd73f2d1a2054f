package com.huawei.controller.devicegroup.validator;

import com.huawei.controller.devicegroup.exception.DeviceShellException;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 * 校验方法工具类
 */
public final class DeviceShellCheckUtils {
    /**
     * Static helpers only; the class is never instantiated.
     */
    private DeviceShellCheckUtils() {

    }

    /**
     * 校验参数不为null
     *
     * @param obj input param value
     * @param paraName param name
     * @throws DeviceShellException this is base own Exception
     */
    public static void checkNull(Object obj, String paraName) throws DeviceShellException {
        if (obj == null) {
            // The code contains a {0} placeholder; paraName is passed to the exception as the
            // argument for it.
            throw new DeviceShellException("param={0}.not.allowed.null.0x00270001", paraName);
        }
    }

    /**
     * 校验集合参数不为null且不为空
     *
     * @param obj list param value
     * @param paraName list param name
     * @throws DeviceShellException this is base own Exception
     */
    public static <T> void checkCollectionEmpty(Collection<T> obj, String paraName) throws DeviceShellException {
        // Null and empty fail alike; there is no separate message for null.
        if (obj == null || obj.isEmpty()) {
            throw new DeviceShellException("param={0}.not.allowed.null.0x00270001", paraName);
        }
    }

    /**
     * 校验字符串参数不为空白
     *
     * @param obj str param value
     * @param paraName str param name
     * @throws DeviceShellException this is base own Exception
     */
    public static void checkStringNull(String obj, String paraName) throws DeviceShellException {
        // Rejects null, empty and whitespace-only strings.
        if (StringUtils.isNotBlank(obj)) {
            return;
        }
        throw new DeviceShellException("param={0}.not.allowed.null.0x00270001", paraName);
    }

}
