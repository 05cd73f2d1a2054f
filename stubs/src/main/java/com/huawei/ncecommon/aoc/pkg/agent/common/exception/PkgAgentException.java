/*
 * Stand-in for the package agent's failure.
 */
package com.huawei.ncecommon.aoc.pkg.agent.common.exception;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public class PkgAgentException extends BaseException {
    private static final long serialVersionUID = 1L;

    public PkgAgentException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }
}
