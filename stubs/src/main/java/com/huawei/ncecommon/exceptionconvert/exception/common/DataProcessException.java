/*
 * Stand-in for the common library's DataProcessException, a BaseException of its own kind.
 */
package com.huawei.ncecommon.exceptionconvert.exception.common;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public class DataProcessException extends BaseException {
    private static final long serialVersionUID = 1L;

    public DataProcessException(String errorCode) {
        super(errorCode);
    }

    public DataProcessException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public DataProcessException(String errorCode, String... params) {
        super(errorCode, params);
    }
}
