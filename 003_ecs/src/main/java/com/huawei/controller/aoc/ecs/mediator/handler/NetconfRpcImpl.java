/*
 * Mutable holder for one request's device id, message id, content and timeout, filled through
 * setters and read back through the getters of the implemented input interface.
 */
package com.huawei.controller.aoc.ecs.mediator.handler;

import com.huawei.controller.ecs.atomic.api.EcsAtomicRpcInput;

public class NetconfRpcImpl implements EcsAtomicRpcInput {
    
    private String deviceId;

    private String msgid;

    private String content;

    /**
     * Stays 0 until setTimeout is called.
     */
    private int timeout;

    public String getDeviceId() {
        return deviceId;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getContent() {
        return content;
    }

    public int getTimeOut() {
        return timeout;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
