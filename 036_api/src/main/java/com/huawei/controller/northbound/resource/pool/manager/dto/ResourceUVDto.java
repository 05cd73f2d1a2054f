package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * One resource held by a consumer: the pool's URL, the value, and whether the value is a number.
 */
@Getter
@Setter
public class ResourceUVDto {
    @JsonProperty("url-elements")
    private String urlElements;

    @JsonProperty("value")
    private String value;

    @JsonProperty("judge-num")
    private String judgeNum;

    @JsonProperty("consumer")
    private String consumer;
}
