package com.huawei.controller.devicegroup.exception;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

/**
 * 异常转换: any failure as a BaseException; a BaseException stays as it is, any other exception
 * becomes the internal-error info code with the exception as cause
 */
public final class DeviceShellExceptionUtil {
    private static final String INTERNAL_ERROR = "publicinfocode.internal.err.0x00c80018";

    private DeviceShellExceptionUtil() {
    }

    /**
     * A BaseException comes back as the same object, not a copy.
     */
    public static BaseException conversionToBaseException(Exception e) {
        if (e instanceof BaseException) {
            return (BaseException) e;
        }
        // The exception is kept as cause, so its stack trace survives under the generic
        // internal-error code.
        return new DeviceShellException(INTERNAL_ERROR, e);
    }
}
