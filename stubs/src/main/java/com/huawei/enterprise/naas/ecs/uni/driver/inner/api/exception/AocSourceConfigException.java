/*
 * Stand-in for the driver API's AocSourceConfigException: the source-path store refused a write.
 */
package com.huawei.enterprise.naas.ecs.uni.driver.inner.api.exception;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public class AocSourceConfigException extends BaseException {
    private static final long serialVersionUID = 1L;

    public AocSourceConfigException(String errorCode, String... params) {
        super(errorCode, params == null ? new String[0] : params);
    }
}
