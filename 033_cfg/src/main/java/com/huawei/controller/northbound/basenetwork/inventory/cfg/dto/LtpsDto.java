/*
 * Wraps a list of LtpDto, so the set serialises as an "ltps" element whose entries are named "ltp"
 * for Gson, JAXB and Jackson.
 */
package com.huawei.controller.northbound.basenetwork.inventory.cfg.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@JsonInclude
@XmlRootElement(name = "ltps")
@XmlAccessorType(XmlAccessType.NONE)
public class LtpsDto implements Serializable {
    private static final long serialVersionUID = 3898205221619210849L;

    /**
     * setLtps stores the given reference without copying. Both builders set a non-null list, which
     * may be empty.
     */
    @JsonInclude
    @SerializedName("ltp")
    @XmlElement(name = "ltp")
    private List<LtpDto> ltps;

    @JsonProperty("ltp")
    public List<LtpDto> getLtps() {
        return ltps;
    }

    public void setLtps(List<LtpDto> ltps) {
        this.ltps = ltps;
    }
}
