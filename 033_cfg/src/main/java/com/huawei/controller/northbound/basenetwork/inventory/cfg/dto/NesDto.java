/*
 * Wraps a list of NeDto entries so they serialize as one document: the XML root is "nes", and each
 * entry sits under the "ne" key or element for Jackson, Gson and JAXB.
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

/**
 * Represents the DTO of Ne list.
 *
 */
@JsonInclude
@XmlRootElement(name = "nes")
@XmlAccessorType(XmlAccessType.NONE)
public class NesDto implements Serializable {

    /**
     * The serial version uid.
     */
    private static final long serialVersionUID = -1722696894567731456L;

    /**
     * Stays null until setNes is called; setNes and getNes pass the same list reference through,
     * so later changes a caller makes to that list show in this DTO.
     */
    @JsonInclude
    @SerializedName("ne")
    @XmlElement(name = "ne")
    private List<NeDto> nes;

    /**
     * @return - the ne list
     */
    @JsonProperty("ne")
    public List<NeDto> getNes() {
        return nes;
    }

    /**
     * @param nes
     *            to set
     */
    public void setNes(List<NeDto> nes) {
        this.nes = nes;
    }
}
