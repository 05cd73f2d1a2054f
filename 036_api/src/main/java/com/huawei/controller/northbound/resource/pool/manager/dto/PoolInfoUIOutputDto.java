package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Output of get-pool-info-ui: one row per pool segment of the page, and the number of pools.
 */
public class PoolInfoUIOutputDto {
    @JsonProperty("pool-info")
    private List<PoolInfoDto> poolInfo;

    @JsonProperty("total-num")
    private Long totalNum;

    public List<PoolInfoDto> getPoolInfo() {
        return poolInfo;
    }

    public void setPoolInfo(List<PoolInfoDto> poolInfo) {
        this.poolInfo = poolInfo;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }
}
