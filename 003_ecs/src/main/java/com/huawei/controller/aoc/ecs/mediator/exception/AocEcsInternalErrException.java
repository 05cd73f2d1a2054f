/*
 * AocEcsException subtype for internal errors; its only constructor hands the error code and
 * message parameters straight to the parent.
 */
package com.huawei.controller.aoc.ecs.mediator.exception;

import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;

/**
 * 内部错误
 */
public class AocEcsInternalErrException extends AocEcsException {
    private static final long serialVersionUID = 1L;

    public AocEcsInternalErrException(String errorCode, String... params) {
        super(errorCode, params);
    }
}
