/*
 * AocEcsException subtype that both service classes raise when a reply cannot be parsed, and that
 * getCapability also raises when the reply has no content.
 */
package com.huawei.controller.aoc.ecs.mediator.exception;

import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;

/**
 * 接收gateway回应后解析处理异常
 */
public class AocEcsUnexpectResponseException extends AocEcsException {

    private static final long serialVersionUID = 1L;
    public AocEcsUnexpectResponseException(String errCode, String... errPara){
        super(errCode,errPara);
    }
}
