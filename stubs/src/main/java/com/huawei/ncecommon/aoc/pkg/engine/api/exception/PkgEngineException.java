/*
 * Stand-in for the package engine's failure.
 */
package com.huawei.ncecommon.aoc.pkg.engine.api.exception;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public class PkgEngineException extends BaseException {
    private static final long serialVersionUID = 1L;

    public PkgEngineException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }
}
