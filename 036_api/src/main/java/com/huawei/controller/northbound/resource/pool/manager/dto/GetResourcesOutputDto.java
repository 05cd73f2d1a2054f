package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * Output of get-resources-ui: one page of the consumer's resources and their total number.
 */
@Getter
@Setter
public class GetResourcesOutputDto {
    @JsonProperty("resource-allocation-list")
    private List<ResourceUVDto> resourceAllocationList;

    @JsonProperty("total-num")
    private Long totalNum;
}
