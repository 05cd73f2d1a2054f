/*
 * Stand-in for the distributed lock's LockingException: a lock could not be had, with an error code.
 */
package com.huawei.cloudsop.distributed.lock.api.util;

public class LockingException extends Exception {
    private static final long serialVersionUID = 1L;

    private final String errorCode;

    public LockingException(String errorCode) {
        super(errorCode);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
