package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Usage of one pool segment.
 */
@Getter
@Setter
public class PoolInfoDto {
    @JsonProperty("begin")
    private Long begin;

    @JsonProperty("end")
    private Long end;

    @JsonProperty("used")
    private Long used;

    @JsonProperty("capacity")
    private Long capacity;

    @JsonProperty("left")
    private Long left;

    @JsonProperty("url-elements")
    private String urlElements;
}
