/*
 * JSON response bean with a single result string, serialized from the field under the name result
 * because getter and setter detection is off. Unknown incoming properties are ignored, and an
 * unset result stays null.
 */
package com.huawei.controller.device.manager.agent.rest.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Output of clear-device-cache.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ClearDeviceCacheOutput {
    @JsonProperty("result")
    private String result = null;

    @JsonProperty("result")
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
