/*
 * Represents one network element for output: its id, a NeSystemDto of system attributes and an
 * LtpsDto of its termination points. Each field declares the same name for Gson and JAXB.
 * XmlAccessType.NONE binds only these three fields.
 */
package com.huawei.controller.northbound.basenetwork.inventory.cfg.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@JsonInclude
@XmlRootElement(name = "ne")
@XmlAccessorType(XmlAccessType.NONE)
public class NeDto implements Serializable {
    private static final long serialVersionUID = -4588207761319408001L;

    @JsonInclude
    @SerializedName("ltps")
    @XmlElement(name = "ltps")
    private LtpsDto ltps;

    @JsonInclude
    @SerializedName("system")
    @XmlElement(name = "system")
    private NeSystemDto system;

    /**
     * The builders treat an absent id differently: DtoBuilder writes "N/A", while NeDtoBuilder
     * leaves the field null.
     */
    @JsonInclude
    @SerializedName("id")
    @XmlElement(name = "id")
    private String id;

    public LtpsDto getLtps() {
        return ltps;
    }

    public NeSystemDto getSystem() {
        return system;
    }

    public String getId() {
        return id;
    }

    public void setLtps(LtpsDto ltps) {
        this.ltps = ltps;
    }

    public void setSystem(NeSystemDto system) {
        this.system = system;
    }

    public void setId(String id) {
        this.id = id;
    }
}
