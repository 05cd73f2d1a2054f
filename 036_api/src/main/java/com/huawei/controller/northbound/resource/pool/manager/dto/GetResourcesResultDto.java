/*
 * Wraps the answer under "output". Its XML root name is the same as GetResourcesDto's, so only the
 * child element, input or output, tells a request from an answer.
 */
package com.huawei.controller.northbound.resource.pool.manager.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Answer of get-resources-ui: {"output": {...}}.
 */
@Getter
@Setter
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "get-resources-ui")
public class GetResourcesResultDto {
    @JsonProperty("output")
    @XmlElement(name = "output")
    private GetResourcesOutputDto output;
}
