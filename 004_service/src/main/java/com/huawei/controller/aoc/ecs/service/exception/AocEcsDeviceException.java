package com.huawei.controller.aoc.ecs.service.exception;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

/**
 * The element refused a request: carries the device error code over the exception that told it.
 */
public class AocEcsDeviceException extends AocEcsException {
    private static final long serialVersionUID = 1L;

    /**
     * code is the device error code; cause is kept as the exception's cause.
     */
    public AocEcsDeviceException(String code, BaseException cause) {
        super(code, cause);
    }
}
