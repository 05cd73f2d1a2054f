/*
 * Exception for the commit history API that hands an error code, with either message parameters or
 * a cause, straight to the base exception.
 */
package com.huawei.controller.commit.history.api;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public class CommitHistoryBaseException extends BaseException {
    private static final long serialVersionUID = -3485910365620113587L;

    public CommitHistoryBaseException(String errorCode, String... params) {
        super(errorCode, params);
    }

    public CommitHistoryBaseException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }
}
