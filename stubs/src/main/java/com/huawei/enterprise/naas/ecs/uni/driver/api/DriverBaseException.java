/*
 * Stand-in for the south driver API's DriverBaseException: a driver failure with an error code.
 */
package com.huawei.enterprise.naas.ecs.uni.driver.api;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public class DriverBaseException extends BaseException {
    private static final long serialVersionUID = 1L;

    public DriverBaseException(String errorCode, String... params) {
        super(errorCode, params);
    }

    public DriverBaseException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }
}
