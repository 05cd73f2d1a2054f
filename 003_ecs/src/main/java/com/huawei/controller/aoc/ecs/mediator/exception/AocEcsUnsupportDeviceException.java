/*
 * AocEcsException subtype that both service classes raise when a reply's success flag is false,
 * with the device hardware and software as its parameter.
 */
package com.huawei.controller.aoc.ecs.mediator.exception;

import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;

/**
 * 不支持的设备类型
 */
public class AocEcsUnsupportDeviceException extends AocEcsException {
    private static final long serialVersionUID = 1L;

    public AocEcsUnsupportDeviceException(String errorCode, String... params) {
        super(errorCode, params);
    }
}
