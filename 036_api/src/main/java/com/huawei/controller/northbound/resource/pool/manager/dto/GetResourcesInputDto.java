package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Input of get-resources-ui: the consumer whose resources are listed, and the page.
 */
@Getter
@Setter
public class GetResourcesInputDto {
    @JsonProperty("consumer")
    private String consumer;

    @JsonProperty("limit")
    private Long limit;

    @JsonProperty("page-num")
    private Long pageNum;
}
