/*
 * Carries one LTP's attributes for Jackson, Gson and JAXB output. Jackson takes the multi-word
 * names from @JsonProperty on the getters, while Gson and JAXB take the same names from the field
 * annotations. With XmlAccessType.NONE, JAXB binds only the annotated fields. Setters store values
 * unchecked, and the IPv6 list is kept as the reference passed in.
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

@JsonInclude
@XmlRootElement(name = "ltp")
@XmlAccessorType(XmlAccessType.NONE)
public class LtpDto implements Serializable{

    @JsonProperty(value = "ip-address")
    public String getIpAddress() {
        return ipAddress;
    }

    @JsonProperty(value = "ipv6-addresses")
    public List<Ipv6Dto> getIpv6Addresses() {
        return ipv6Adresses;
    }

    public void setIpv6Addresses(List<Ipv6Dto> ipv6Addresses) {
        this.ipv6Adresses = ipv6Addresses;
    }

    @JsonProperty(value = "ltp-type")
    public String getLtpType() {
        return ltpType;
    }

    @JsonProperty(value = "operate-status")
    public String getOperateStatus() {
        return operateStatus;
    }

    @JsonProperty(value = "eth-trunk")
    public String getEthTrunk() {
        return ethTrunk;
    }

    /**
     * Each element is an Ipv6Dto, rendered under its own ipv6-address name.
     */
    @JsonInclude
    @SerializedName(value = "ipv6-addresses")
    @XmlElement(name= "ipv6-addresses")
    private List<Ipv6Dto> ipv6Adresses;
    @JsonInclude
    @SerializedName(value = "id")
    @XmlElement(name = "id")
    private String id;
    @JsonInclude
    @SerializedName(value = "operate-status")
    @XmlElement(name = "operate-status")
    private String operateStatus;
    @JsonInclude
    @SerializedName(value = "name")
    @XmlElement(name = "name")
    private String name;
    @JsonInclude
    @SerializedName(value = "ip-mask")
    @XmlElement(name = "ip-mask")
    private String ipMask;
    @JsonInclude
    @SerializedName(value = "ltp-type")
    @XmlElement(name = "ltp-type")
    private String ltpType;

    @JsonInclude
    @SerializedName(value = "ip-address")
    @XmlElement(name = "ip-address")
    private String ipAddress;
    @JsonInclude
    @SerializedName(value = "eth-trunk")
    @XmlElement(name = "eth-trunk")
    private String ethTrunk;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty(value = "ip-mask")
    public String getIpMask() {
        return ipMask;
    }

    public void setIpMask(String ipMask) {
        this.ipMask = ipMask;
    }

    public void setLtpType(String ltpType) {
        this.ltpType = ltpType;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setEthTrunk(String ethTrunk) {
        this.ethTrunk = ethTrunk;
    }

    /**
     * Fixed serial version; changing it makes LtpDto instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 3960264655545240099L;



}
