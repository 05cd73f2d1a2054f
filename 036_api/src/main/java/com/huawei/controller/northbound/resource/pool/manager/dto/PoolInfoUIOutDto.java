package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer of get-pool-info-ui: {"output": {...}}.
 */
public class PoolInfoUIOutDto {
    @JsonProperty("output")
    private PoolInfoUIOutputDto output;

    public PoolInfoUIOutputDto getOutput() {
        return output;
    }

    public void setOutput(PoolInfoUIOutputDto output) {
        this.output = output;
    }
}
