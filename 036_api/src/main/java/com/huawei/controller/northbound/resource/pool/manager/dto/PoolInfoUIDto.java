package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Body of get-pool-info-ui: {"input": {...}}.
 */
@Getter
@Setter
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "get-pool-info-ui")
public class PoolInfoUIDto {
    @JsonProperty("input")
    @XmlElement(name = "input")
    private PoolInfoUIInputDto input;

    /**
     * The usage query this body asks for, or null when it is invalid: no input, or a limit or page
     * number missing or below 1.
     */
    public PoolInfoUIInputDto generatePoolInfoUiInput() {
        // Nulls are checked before each comparison because unboxing a null Long throws
        // NullPointerException. For example, limit 10 with page-num 0 gives null.
        if (input == null || input.getLimit() == null || input.getLimit() < 1
                || input.getPageNum() == null || input.getPageNum() < 1) {
            return null;
        }
        // This returns the body's own input object, so a caller's changes to it show here too.
        return input;
    }
}
