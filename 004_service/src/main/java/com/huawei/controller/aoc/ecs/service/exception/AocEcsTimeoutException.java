/*
 * Subtype of the service exception with four constructors that forward their code, cause,
 * parameters, error type and path unchanged to the parent; catching this type separates it from
 * other service errors.
 */
package com.huawei.controller.aoc.ecs.service.exception;

import org.opendaylight.yangtools.yang.common.RpcError;

public class AocEcsTimeoutException extends AocEcsException {
    private static final long serialVersionUID = 1L;

    public AocEcsTimeoutException(String code) {
        super(code);
    }

    public AocEcsTimeoutException(String code, String... params) {
        super(code, params);
    }

    public AocEcsTimeoutException(String code, Throwable cause) {
        super(code, cause);
    }

    public AocEcsTimeoutException(String code, RpcError.ErrorType type, String errorPath, String... params) {
        super(code, type, errorPath, params);
    }
}
