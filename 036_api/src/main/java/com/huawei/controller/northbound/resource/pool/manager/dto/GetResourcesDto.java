package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of get-resources-ui: {"input": {...}}.
 */
public class GetResourcesDto {
    @JsonProperty("input")
    private GetResourcesInputDto input;

    public GetResourcesInputDto getInput() {
        return input;
    }

    public void setInput(GetResourcesInputDto input) {
        this.input = input;
    }
}
