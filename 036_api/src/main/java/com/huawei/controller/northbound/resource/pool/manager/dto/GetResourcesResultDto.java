package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer of get-resources-ui: {"output": {...}}.
 */
@Getter
@Setter
public class GetResourcesResultDto {
    @JsonProperty("output")
    private GetResourcesOutputDto output;
}
