/*
 * One usage row for a segment: its bounds, the used, capacity and left counts, and the pool URL.
 * Every number is a boxed Long and may be null, and nothing here keeps left equal to capacity
 * minus used.
 */
package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Usage of one pool segment.
 */
@Getter
@Setter
@XmlAccessorType(XmlAccessType.FIELD)
public class PoolInfoDto {
    @JsonProperty("begin")
    @XmlElement(name = "begin")
    private Long begin;

    @JsonProperty("end")
    @XmlElement(name = "end")
    private Long end;

    @JsonProperty("used")
    @XmlElement(name = "used")
    private Long used;

    @JsonProperty("capacity")
    @XmlElement(name = "capacity")
    private Long capacity;

    @JsonProperty("left")
    @XmlElement(name = "left")
    private Long left;

    @JsonProperty("url-elements")
    @XmlElement(name = "url-elements")
    private String urlElements;
}
