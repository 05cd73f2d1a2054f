package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Input of get-pool-info-ui: a URL filter (matched fuzzily) and the page.
 */
@Getter
@Setter
public class PoolInfoUIInputDto {
    @JsonProperty("url-elements")
    private String urlElements;

    @JsonProperty("limit")
    private Long limit;

    @JsonProperty("page-num")
    private Long pageNum;
}
