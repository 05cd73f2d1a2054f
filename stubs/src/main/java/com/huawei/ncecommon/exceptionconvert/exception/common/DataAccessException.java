/*
 * Stand-in for the common library's DataAccessException, a BaseException of its own kind.
 */
package com.huawei.ncecommon.exceptionconvert.exception.common;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public class DataAccessException extends BaseException {
    private static final long serialVersionUID = 1L;

    public DataAccessException(String errorCode) {
        super(errorCode);
    }

    public DataAccessException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public DataAccessException(String errorCode, String... params) {
        super(errorCode, params);
    }
}
