/*
 * Holds the URL filter and the paging fields under hyphenated names, with Lombok accessors.
 * PoolInfoUIDto hands this object on only when limit and page number are both present and at least
 * 1; the filter itself may stay null.
 */
package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Input of get-pool-info-ui: a URL filter (matched fuzzily) and the page.
 */
@Getter
@Setter
@XmlAccessorType(XmlAccessType.FIELD)
public class PoolInfoUIInputDto {
    @JsonProperty("url-elements")
    @XmlElement(name = "url-elements")
    private String urlElements;

    @JsonProperty("limit")
    @XmlElement(name = "limit")
    private Long limit;

    @JsonProperty("page-num")
    @XmlElement(name = "page-num")
    private Long pageNum;
}
