/*
 * Subtype of the service exception whose constructors each forward unchanged to the matching
 * parent constructor. Unlike the parent, it has no constructor that takes both a cause and
 * parameters.
 */
package com.huawei.controller.aoc.ecs.service.exception;

import org.opendaylight.yangtools.yang.common.RpcError;

public class AocEcsInternalException extends AocEcsException {
    private static final long serialVersionUID = 1L;

    public AocEcsInternalException(String code) {
        super(code);
    }

    public AocEcsInternalException(String code, String... params) {
        super(code, params);
    }

    public AocEcsInternalException(String code, Throwable cause) {
        super(code, cause);
    }

    public AocEcsInternalException(String code, RpcError.ErrorType type, String errorPath, String... params) {
        super(code, type, errorPath, params);
    }
}
