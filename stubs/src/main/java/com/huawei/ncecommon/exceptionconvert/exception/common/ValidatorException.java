/*
 * Stand-in for the common library's ValidatorException, a BaseException of its own kind.
 */
package com.huawei.ncecommon.exceptionconvert.exception.common;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public class ValidatorException extends BaseException {
    private static final long serialVersionUID = 1L;

    public ValidatorException(String errorCode) {
        super(errorCode);
    }

    public ValidatorException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public ValidatorException(String errorCode, String... params) {
        super(errorCode, params);
    }
}
