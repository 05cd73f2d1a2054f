package com.huawei.controller.aoc.ecs.mediator.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Header of a mediator request: which hello message it is.
 */
public class MsgInfo {
    /**
     * The JSON key is capitalised, and the value must match a constant name.
     */
    @JsonProperty("MsgType")
    private MsgTypeEnum msgType;

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    /**
     * Kinds of mediator message.
     */
    public enum MsgTypeEnum {
        HELLO_CLIENT, HELLO_SERVER
    }
}
