package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Usage of one pool segment.
 */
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

    public Long getBegin() {
        return begin;
    }

    public void setBegin(Long begin) {
        this.begin = begin;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public Long getUsed() {
        return used;
    }

    public void setUsed(Long used) {
        this.used = used;
    }

    public Long getCapacity() {
        return capacity;
    }

    public void setCapacity(Long capacity) {
        this.capacity = capacity;
    }

    public Long getLeft() {
        return left;
    }

    public void setLeft(Long left) {
        this.left = left;
    }

    public String getUrlElements() {
        return urlElements;
    }

    public void setUrlElements(String urlElements) {
        this.urlElements = urlElements;
    }
}
