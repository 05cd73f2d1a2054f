package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * Output of get-pool-info-ui: one row per pool segment of the page, and the number of pools.
 */
@Getter
@Setter
public class PoolInfoUIOutputDto {
    @JsonProperty("pool-info")
    private List<PoolInfoDto> poolInfo;

    @JsonProperty("total-num")
    private Long totalNum;
}
