/*
 * Carries one boolean that Jackson, Gson and JAXB all bind as "result". The bare JsonInclude keeps
 * Jackson's default of always writing the field, and with XmlAccessType.NONE only the annotated
 * field reaches XML.
 */
package com.huawei.controller.northbound.basenetwork.inventory.cfg.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The answer to an EVPN configuration push: whether the device shell applied it.
 */
@JsonInclude
@XmlRootElement(name = "evpn-config-result")
@XmlAccessorType(XmlAccessType.NONE)
public class EvpnConfigResultDto implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonInclude
    @SerializedName("result")
    @XmlElement(name = "result")
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
