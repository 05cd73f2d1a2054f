/*
 * Holds the three request fields under hyphenated JSON and XML names, with Lombok accessors. Limit
 * and page number are boxed Longs, so an absent value stays null rather than becoming 0, and no
 * range is checked here.
 */
package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Input of get-resources-ui: the consumer whose resources are listed, and the page.
 */
@Getter
@Setter
@XmlAccessorType(XmlAccessType.FIELD)
public class GetResourcesInputDto {
    @JsonProperty("consumer")
    @XmlElement(name = "consumer")
    private String consumer;

    @JsonProperty("limit")
    @XmlElement(name = "limit")
    private Long limit;

    @JsonProperty("page-num")
    @XmlElement(name = "page-num")
    private Long pageNum;
}
