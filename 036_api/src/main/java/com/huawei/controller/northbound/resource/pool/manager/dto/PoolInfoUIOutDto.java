package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer of get-pool-info-ui: {"output": {...}}.
 */
@Getter
@Setter
public class PoolInfoUIOutDto {
    @JsonProperty("output")
    private PoolInfoUIOutputDto output;
}
