/*
 * Top-level wrapper for a list of NeDto, serialized as nes with each element named ne in XML,
 * Jackson and Gson output. JsonProperty on the getter overrides the bean name nes so that Jackson
 * uses ne too.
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

@XmlRootElement(name = "nes")
@XmlAccessorType(XmlAccessType.NONE)
@JsonInclude
public class NesDto implements Serializable {

    /**
     * NesDto的serialVersionUID
     */
    private static final long serialVersionUID = -8520545459486899777L;

    @XmlElement(name = "ne")
    @SerializedName("ne")
    @JsonInclude
    private List<NeDto> nes;

    @JsonProperty("ne")
    public List<NeDto> getNes() {
        return nes;
    }

    public void setNes(List<NeDto> nes) {
        this.nes = nes;
    }

}
