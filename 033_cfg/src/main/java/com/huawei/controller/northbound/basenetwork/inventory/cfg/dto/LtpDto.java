/*
 * Holds one logical termination point's id, name, type, user label, admin status and IP address
 * for JSON and XML output. Field annotations give hyphenated names to Gson and JAXB, and
 * XmlAccessType.NONE limits JAXB to those fields. The builders fill id, name, type and user label
 * with "N/A" when the source lacks them. Admin status and IP address can stay null.
 */
package com.huawei.controller.northbound.basenetwork.inventory.cfg.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@JsonInclude
@XmlRootElement(name = "ltp")
@XmlAccessorType(XmlAccessType.NONE)
public class LtpDto implements Serializable {
    private static final long serialVersionUID = -1590166719703373355L;

    @JsonInclude
    @SerializedName("user-label")
    @XmlElement(name = "user-label")
    private String userLabel;

    @JsonInclude
    @SerializedName("name")
    @XmlElement(name = "name")
    private String name;


    @JsonInclude
    @SerializedName("ltp-type")
    @XmlElement(name = "ltp-type")
    private String ltpType;

    @JsonInclude
    @SerializedName("id")
    @XmlElement(name = "id")
    private String id;

    /**
     * Holds the string form of the AdminStatus constant. It is null when the source status is
     * missing or AdminStatus.fromName does not recognise it.
     */
    @JsonInclude
    @SerializedName("admin-status")
    @XmlElement(name = "admin-status")
    private String adminStatus;

    /**
     * Null when the source port carries no IP.
     */
    @JsonInclude
    @SerializedName("ip-address")
    @XmlElement(name = "ip-address")
    private String ipAddress;

    /**
     * JsonProperty gives Jackson the hyphenated names that Gson and JAXB already use. The name and
     * id getters need none because their property names already match.
     */
    @JsonProperty("ltp-type")
    public String getLtpType() {
        return ltpType;
    }

    @JsonProperty("ip-address")
    public String getIpAddress() {
        return ipAddress;
    }

    @JsonProperty("admin-status")
    public String getAdminStatus() {
        return adminStatus;
    }

    @JsonProperty("user-label")
    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLtpType(String ltpType) {
        this.ltpType = ltpType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAdminStatus(String adminStatus) {
        this.adminStatus = adminStatus;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
