/*
 * Stand-in for the driver API's DriverNetconfProtocolTimeOutException: the element did not answer in time.
 */
package com.huawei.enterprise.naas.ecs.uni.driver.inner.api.exception;

import com.huawei.enterprise.naas.ecs.uni.driver.api.DriverBaseException;

public class DriverNetconfProtocolTimeOutException extends DriverBaseException {
    private static final long serialVersionUID = 1L;

    public DriverNetconfProtocolTimeOutException(String errorCode, String... params) {
        super(errorCode, params);
    }
}
