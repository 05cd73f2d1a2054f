/*
 * Stand-in for the south driver API's DeviceBaseException: an error the element answered.
 */
package com.huawei.enterprise.naas.ecs.uni.driver.api;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public class DeviceBaseException extends BaseException {
    private static final long serialVersionUID = 1L;

    public DeviceBaseException(String errorCode, String... params) {
        super(errorCode, params);
    }

    public DeviceBaseException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }
}
