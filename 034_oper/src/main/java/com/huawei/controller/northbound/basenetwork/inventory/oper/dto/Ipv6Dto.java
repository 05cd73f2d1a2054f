/*
 * Wraps one IPv6 address so that Gson and JAXB serialize it under the name ipv6-address; with
 * XmlAccessType.NONE, JAXB binds only the annotated field.
 */
package com.huawei.controller.northbound.basenetwork.inventory.oper.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@JsonInclude
@XmlRootElement(name = "ipv6")
@XmlAccessorType(XmlAccessType.NONE)
public class Ipv6Dto implements Serializable {

    @JsonInclude
    @SerializedName("ipv6-address")
    @XmlElement(name = "ipv6-address")
    private String ipv6Adress;

    public String getIpv6Address() {
        return ipv6Adress;
    }

    public void setIpv6Address(String ipv6Address) {
        this.ipv6Adress = ipv6Address;
    }

    private static final long serialVersionUID = 1L;

}
