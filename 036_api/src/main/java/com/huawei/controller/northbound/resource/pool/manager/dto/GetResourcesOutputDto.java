/*
 * Holds one page of ResourceUVDto rows and a total count, under hyphenated names. The total is its
 * own field because the list holds only the page, so the two need not match; both are null until
 * set.
 */
package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Output of get-resources-ui: one page of the consumer's resources and their total number.
 */
@Getter
@Setter
@XmlAccessorType(XmlAccessType.FIELD)
public class GetResourcesOutputDto {
    @JsonProperty("resource-allocation-list")
    @XmlElement(name = "resource-allocation-list")
    private List<ResourceUVDto> resourceAllocationList;

    @JsonProperty("total-num")
    @XmlElement(name = "total-num")
    private Long totalNum;
}
