package com.huawei.controller.aoc.ecs.service.exception;

/**
 * Unchecked failure that the execution service did not expect.
 */
public class AocEcsUnhandledException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so it can leave code that may not declare BaseException.
     */
    public AocEcsUnhandledException(Throwable cause) {
        super(cause);
    }

    public AocEcsUnhandledException(String message) {
        super(message);
    }
}
