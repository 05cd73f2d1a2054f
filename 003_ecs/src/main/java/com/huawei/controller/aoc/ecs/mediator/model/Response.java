/*
 * A Jackson-mapped mediator answer holding a success flag and a content string. Unknown JSON
 * fields are ignored, and a missing success field leaves it false.
 */
package com.huawei.controller.aoc.ecs.mediator.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer of the mediator: success flag and the content (the capability).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Response {
    @JsonProperty("success")
    private boolean success;

    @JsonProperty("content")
    private String content;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
