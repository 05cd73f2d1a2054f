/*
 * JSON request bean bound through its field, because getter and setter detection is off; unknown
 * properties are ignored. When validated, node-id must be present and hold 1 to 512 characters.
 */
package com.huawei.controller.device.manager.agent.rest.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Input of clear-device-cache: the element whose cached entry is dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ClearDeviceCacheInput {
    /**
     * Starts null, so a missing node-id fails the not-null check instead of passing as empty.
     */
    @NotNull
    @Size(max = 512, min = 1)
    @JsonProperty("node-id")
    private String nodeId = null;

    @JsonProperty("node-id")
    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
