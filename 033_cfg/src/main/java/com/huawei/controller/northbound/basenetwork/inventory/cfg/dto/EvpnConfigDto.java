/*
 * Carries the ne-id, VTEP and address of an EVPN configuration as a serializable bean. Each field
 * declares the same element name for Gson (SerializedName) and JAXB (XmlElement).
 * XmlAccessType.NONE means JAXB binds only these annotated fields. EvpnConfigDtoBuilder reads the
 * three getters to build the YANG input.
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
@XmlRootElement(name = "config")
@XmlAccessorType(XmlAccessType.NONE)
public class EvpnConfigDto implements Serializable {
    private static final long serialVersionUID = 3179154356359441291L;

    /**
     * ne-id
     */
    @JsonInclude
    @SerializedName("ne-id")
    @XmlElement(name = "ne-id")
    private String id;

    /**
     * vtep
     */
    @JsonInclude
    @SerializedName("vtep")
    @XmlElement(name = "vtep")
    private String vtep;


    /**
     * Address
     */
    @JsonInclude
    @SerializedName("address")
    @XmlElement(name = "address")
    private String address;

    /**
     * The no-arg constructor lets JAXB and reflective deserializers create an instance before they
     * fill the fields.
     */
    public EvpnConfigDto() {
    }

    @Override
    public String toString() {
        // Labels the id, vtep and address values for logging; it prints null for unset fields.
        return "EvpnConfigDto [id=" + id + ", Vtep=" + vtep + ", Address=" + address + "]";
    }

    public String getId() {
        return id;
    }

    public String getVtep() {
        return vtep;
    }

    public String getAddress() {
        return address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVtep(String vtep) {
        this.vtep = vtep;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
