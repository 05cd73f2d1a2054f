/*
 * AocEcsException subtype for internal errors reported by a plugin; the constructor passes the
 * error code and parameters straight to the parent.
 */
package com.huawei.controller.aoc.ecs.mediator.exception;

import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;

/**
 * 插件上报的内部错误
 */
public class AocEcsPluginInternalErrException extends AocEcsException {

    private static final long serialVersionUID = 1L;

    public AocEcsPluginInternalErrException(String errorCode, String... params) {
        super(errorCode, params);
    }
}
