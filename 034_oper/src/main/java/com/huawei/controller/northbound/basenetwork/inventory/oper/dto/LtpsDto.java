/*
 * Wraps a list of LtpDto so that it serializes as a container named ltps, with its entries named
 * ltp in XML, Jackson JSON and Gson JSON. With XmlAccessType.NONE, JAXB binds only the annotated
 * field.
 */
package com.huawei.controller.northbound.basenetwork.inventory.oper.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ltps")
@XmlAccessorType(XmlAccessType.NONE)
@JsonInclude
public class LtpsDto implements Serializable {

    /**
     * LtpsDto的serialVersionUID
     */
    private static final long serialVersionUID = 8479480954523628677L;

    @XmlElement(name = "ltp")
    @SerializedName("ltp")
    @JsonInclude
    private List<LtpDto> ltps;

    /**
     * Without this annotation Jackson would name the property ltps after the getter; it stays ltp
     * to match the XML and Gson names.
     */
    @JsonProperty("ltp")
    public List<LtpDto> getLtps() {
        return ltps;
    }

    public void setLtps(List<LtpDto> ltps) {
        this.ltps = ltps;
    }
}
