package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Output of get-resources-ui: one page of the consumer's resources and their total number.
 */
public class GetResourcesOutputDto {
    @JsonProperty("resource-allocation-list")
    private List<ResourceUVDto> resourceAllocationList;

    @JsonProperty("total-num")
    private Long totalNum;

    public List<ResourceUVDto> getResourceAllocationList() {
        return resourceAllocationList;
    }

    public void setResourceAllocationList(List<ResourceUVDto> resourceAllocationList) {
        this.resourceAllocationList = resourceAllocationList;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }
}
