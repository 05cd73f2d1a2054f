/*
 * Stand-in for the distributed lock's LockTimeoutException: a lock was not had in time.
 */
package com.huawei.cloudsop.distributed.lock.api.exception;

public class LockTimeoutException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public LockTimeoutException(String message) {
        super(message);
    }
}
