/*
 * Business exception of the device group module, built from an info code alone, with message
 * parameters, or with a cause. Each constructor passes its arguments unchanged to the common base
 * exception.
 */
package com.huawei.controller.devicegroup.exception;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

/**
 * 设备组业务异常: an info code with its parameters
 */
public class DeviceShellException extends BaseException {
    private static final long serialVersionUID = 1L;

    public DeviceShellException(String errorCode) {
        super(errorCode);
    }

    public DeviceShellException(String errorCode, String... params) {
        super(errorCode, params);
    }

    public DeviceShellException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }
}
