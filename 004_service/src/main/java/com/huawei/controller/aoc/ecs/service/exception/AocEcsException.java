/*
 * Wraps the common base exception for the execution service so callers can catch one type. Every
 * constructor passes its error code, and optionally a cause, message parameters, an RPC error type
 * and an error path, unchanged to the superclass.
 */
package com.huawei.controller.aoc.ecs.service.exception;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import org.opendaylight.yangtools.yang.common.RpcError;

/**
 * Error of the execution service: an error code with its message parameters.
 */
public class AocEcsException extends BaseException {
    private static final long serialVersionUID = 1L;

    public AocEcsException(String code) {
        super(code);
    }

    public AocEcsException(String code, String... params) {
        super(code, params);
    }

    public AocEcsException(String code, Throwable cause) {
        super(code, cause);
    }

    public AocEcsException(String code, Throwable cause, String... params) {
        super(code, cause, params);
    }

    public AocEcsException(String code, RpcError.ErrorType type, String errorPath, String... params) {
        super(code, type, errorPath, params);
    }
}
