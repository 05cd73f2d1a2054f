/*
 * Stand-in for the common library's BusinessException, a BaseException of its own kind.
 */
package com.huawei.ncecommon.exceptionconvert.exception.common;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public class BusinessException extends BaseException {
    private static final long serialVersionUID = 1L;

    public BusinessException(String errorCode) {
        super(errorCode);
    }

    public BusinessException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public BusinessException(String errorCode, String... params) {
        super(errorCode, params);
    }
}
