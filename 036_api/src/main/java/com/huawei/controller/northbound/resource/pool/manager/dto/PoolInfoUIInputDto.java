package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Input of get-pool-info-ui: a URL filter (matched fuzzily) and the page.
 */
public class PoolInfoUIInputDto {
    @JsonProperty("url-elements")
    private String urlElements;

    @JsonProperty("limit")
    private Long limit;

    @JsonProperty("page-num")
    private Long pageNum;

    public String getUrlElements() {
        return urlElements;
    }

    public void setUrlElements(String urlElements) {
        this.urlElements = urlElements;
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
