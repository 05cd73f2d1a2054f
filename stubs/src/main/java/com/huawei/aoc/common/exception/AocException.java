/*
 * Stand-in for the AOC common AocException: a failure of the script/AOC layer with an error code.
 */
package com.huawei.aoc.common.exception;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public class AocException extends BaseException {
    private static final long serialVersionUID = 1L;

    public AocException(String errorCode) {
        super(errorCode);
    }

    public AocException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public AocException(String errorCode, String... params) {
        super(errorCode, params);
    }
}
