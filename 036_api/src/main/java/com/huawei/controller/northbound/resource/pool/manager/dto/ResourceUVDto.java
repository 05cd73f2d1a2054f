package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * One resource held by a consumer: the pool's URL, the value, and whether the value is a number.
 */
@Getter
@Setter
@XmlAccessorType(XmlAccessType.FIELD)
public class ResourceUVDto {
    @JsonProperty("url-elements")
    @XmlElement(name = "url-elements")
    private String urlElements;

    /**
     * value is text because a pool value need not be a number.
     */
    @JsonProperty("value")
    @XmlElement(name = "value")
    private String value;

    /**
     * judge-num is a String, not a boolean, so the flag travels as text.
     */
    @JsonProperty("judge-num")
    @XmlElement(name = "judge-num")
    private String judgeNum;

    @JsonProperty("consumer")
    @XmlElement(name = "consumer")
    private String consumer;
}
