package com.huawei.deivcemgr.controller.common.exception;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

/**
 * 设备管理异常: a device manager call failed, with its info code and parameters
 */
public class DeviceMgrException extends BaseException {
    private static final long serialVersionUID = 1L;

    /**
     * params fill the message of the info code. The other constructor keeps a cause instead.
     */
    public DeviceMgrException(String errorCode, String... params) {
        super(errorCode, params);
    }

    public DeviceMgrException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }
}
