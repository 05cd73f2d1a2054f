package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Body of get-pool-info-ui: {"input": {...}}.
 */
@Getter
@Setter
public class PoolInfoUIDto {
    @JsonProperty("input")
    private PoolInfoUIInputDto input;

    /**
     * The usage query this body asks for, or null when it is invalid: no input, or a limit or page
     * number missing or below 1.
     */
    public PoolInfoUIInputDto generatePoolInfoUiInput() {
        if (input == null || input.getLimit() == null || input.getLimit() < 1
                || input.getPageNum() == null || input.getPageNum() < 1) {
            return null;
        }
        return input;
    }
}
