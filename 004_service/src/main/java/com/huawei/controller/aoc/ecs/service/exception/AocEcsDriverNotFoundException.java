package com.huawei.controller.aoc.ecs.service.exception;

/**
 * No handler class or script is registered for the element or path.
 */
public class AocEcsDriverNotFoundException extends AocEcsException {
    private static final long serialVersionUID = 1L;

    /**
     * params fill the message of the error code.
     */
    public AocEcsDriverNotFoundException(String code, String... params) {
        super(code, params);
    }
}
