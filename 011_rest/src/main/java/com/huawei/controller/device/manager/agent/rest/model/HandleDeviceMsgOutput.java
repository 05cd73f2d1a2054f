/*
 * JSON response bean mapped field by field, with getter and setter detection off and unknown
 * properties ignored. It carries a result string and a count under the name handled-number.
 */
package com.huawei.controller.device.manager.agent.rest.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Output of handle-device-msg: the result and how many messages were handed on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class HandleDeviceMsgOutput {
    @JsonProperty("result")
    private String result = null;

    /**
     * A primitive int, so an absent handled-number leaves it at 0, and it can never be null.
     */
    @JsonProperty("handled-number")
    private int handledNumber = 0;

    @JsonProperty("result")
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @JsonProperty("handled-number")
    public int getHandledNumber() {
        return handledNumber;
    }

    public void setHandledNumber(int handledNumber) {
        this.handledNumber = handledNumber;
    }
}
