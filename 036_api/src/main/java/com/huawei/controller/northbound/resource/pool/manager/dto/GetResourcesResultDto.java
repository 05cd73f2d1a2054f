package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer of get-resources-ui: {"output": {...}}.
 */
public class GetResourcesResultDto {
    @JsonProperty("output")
    private GetResourcesOutputDto output;

    public GetResourcesOutputDto getOutput() {
        return output;
    }

    public void setOutput(GetResourcesOutputDto output) {
        this.output = output;
    }
}
