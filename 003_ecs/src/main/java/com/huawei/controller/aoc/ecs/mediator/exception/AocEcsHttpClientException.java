/*
 * AocEcsException subtype for errors raised by the HTTP client; the constructor passes the error
 * code and parameters straight to the parent.
 */
package com.huawei.controller.aoc.ecs.mediator.exception;

import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;

/**
 * http客户端上报异常
 */
public class AocEcsHttpClientException extends AocEcsException {

    private static final long serialVersionUID = 1L;

    public AocEcsHttpClientException(String errorCode, String... params) {
        super(errorCode, params);
    }
}
