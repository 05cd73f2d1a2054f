package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Input of get-resources-ui: the consumer whose resources are listed, and the page.
 */
public class GetResourcesInputDto {
    @JsonProperty("consumer")
    private String consumer;

    @JsonProperty("limit")
    private Long limit;

    @JsonProperty("page-num")
    private Long pageNum;

    public String getConsumer() {
        return consumer;
    }

    public void setConsumer(String consumer) {
        this.consumer = consumer;
    }

    public Long getLimit() {
        return limit;
    }

    public void setLimit(Long limit) {
        this.limit = limit;
    }

    public Long getPageNum() {
        return pageNum;
    }

    public void setPageNum(Long pageNum) {
        this.pageNum = pageNum;
    }
}
