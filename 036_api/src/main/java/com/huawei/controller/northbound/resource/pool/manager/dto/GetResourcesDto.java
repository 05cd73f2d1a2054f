/*
 * Wraps the request under the key and element "input", with accessors generated by Lombok and JAXB
 * reading the private field directly. GetResourcesResultDto uses the same XML root name but wraps
 * the answer instead.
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
 * Body of get-resources-ui: {"input": {...}}.
 */
@Getter
@Setter
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "get-resources-ui")
public class GetResourcesDto {
    @JsonProperty("input")
    @XmlElement(name = "input")
    private GetResourcesInputDto input;
}
