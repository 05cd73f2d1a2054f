/*
 * Stand-in for the common library's CommunicateException, a BaseException of its own kind.
 */
package com.huawei.ncecommon.exceptionconvert.exception.common;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public class CommunicateException extends BaseException {
    private static final long serialVersionUID = 1L;

    public CommunicateException(String errorCode) {
        super(errorCode);
    }

    public CommunicateException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public CommunicateException(String errorCode, String... params) {
        super(errorCode, params);
    }
}
