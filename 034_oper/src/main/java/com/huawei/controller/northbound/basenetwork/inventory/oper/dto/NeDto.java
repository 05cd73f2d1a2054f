/*
 * Holds one network element for serialization: its id, the ltps container of ports and the system
 * block of base attributes. Each is exposed under the same name in XML, Jackson and Gson output.
 * The getter names already match the serialized names, so unlike the list wrappers no JsonProperty
 * is needed.
 */
package com.huawei.controller.northbound.basenetwork.inventory.oper.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ne")
@XmlAccessorType(XmlAccessType.NONE)
@JsonInclude
public class NeDto implements Serializable {

    /**
     * NeDto的serialVersionUID
     */
    private static final long serialVersionUID = -638098340662074197L;

    @XmlElement(name = "id")
    @SerializedName("id")
    @JsonInclude
    private String id;

    /**
     * A nested wrapper rather than a bare list, which gives the ne, ltps, ltp nesting in the
     * output.
     */
    @XmlElement(name = "ltps")
    @SerializedName("ltps")
    @JsonInclude
    private LtpsDto ltps;

    @XmlElement(name = "system")
    @SerializedName("system")
    @JsonInclude
    private NeSystemDto system;

    public String getId() {
        return id;
    }

    public LtpsDto getLtps() {
        return ltps;
    }

    public NeSystemDto getSystem() {
        return system;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLtps(LtpsDto ltps) {
        this.ltps = ltps;
    }

    public void setSystem(NeSystemDto system) {
        this.system = system;
    }

}
