package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One resource held by a consumer: the pool's URL, the value, and whether the value is a number.
 */
public class ResourceUVDto {
    @JsonProperty("url-elements")
    private String urlElements;

    @JsonProperty("value")
    private String value;

    @JsonProperty("judge-num")
    private String judgeNum;

    @JsonProperty("consumer")
    private String consumer;

    public String getUrlElements() {
        return urlElements;
    }

    public void setUrlElements(String urlElements) {
        this.urlElements = urlElements;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getJudgeNum() {
        return judgeNum;
    }

    public void setJudgeNum(String judgeNum) {
        this.judgeNum = judgeNum;
    }

    public String getConsumer() {
        return consumer;
    }

    public void setConsumer(String consumer) {
        this.consumer = consumer;
    }
}
