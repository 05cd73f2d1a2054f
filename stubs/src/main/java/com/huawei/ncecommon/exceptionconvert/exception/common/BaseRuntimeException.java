/*
 * Stand-in for the common library's unchecked BaseRuntimeException.
 */
package com.huawei.ncecommon.exceptionconvert.exception.common;

public class BaseRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public BaseRuntimeException(Throwable cause) {
        super(cause);
    }

    public BaseRuntimeException(String message) {
        super(message);
    }
}
