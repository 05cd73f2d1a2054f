/*
 * One message of a JSON request, bound through its fields with unknown properties ignored.
 * Validation limits the name to 1 to 256 characters and the content to at most 65535.
 */
package com.huawei.controller.device.manager.agent.rest.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.Size;

/**
 * One message of handle-device-msg: its name and its content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class HandledevicemsgInputMsg {
    /**
     * Neither field has a not-null constraint, and Bean Validation size checks pass for null, so a
     * message with no name or no content still validates.
     */
    @Size(max = 256, min = 1)
    @JsonProperty("msg-name")
    private String msgName = null;

    @Size(max = 65535)
    @JsonProperty("msg-content")
    private String msgContent = null;

    @JsonProperty("msg-name")
    public String getMsgName() {
        return msgName;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    @JsonProperty("msg-content")
    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}
