package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Body of get-resources-ui: {"input": {...}}.
 */
@Getter
@Setter
public class GetResourcesDto {
    @JsonProperty("input")
    private GetResourcesInputDto input;
}
