/*
 * Stand-in for the south transaction's CompareConfigResult: whether the diff was sent.
 */
package com.huawei.ecs.transaction.compare;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public class CompareConfigResult {
    private final BaseException exception;

    public CompareConfigResult(BaseException exception) {
        this.exception = exception;
    }

    public boolean isSuccess() {
        return exception == null;
    }

    public BaseException getException() {
        return exception;
    }
}
