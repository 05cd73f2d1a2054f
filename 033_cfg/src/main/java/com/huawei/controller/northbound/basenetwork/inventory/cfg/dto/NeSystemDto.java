package com.huawei.controller.northbound.basenetwork.inventory.cfg.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents the DTO of the system of each Ne.
 *
 */
@JsonInclude
@XmlRootElement(name = "system")
@XmlAccessorType(XmlAccessType.NONE)
public class NeSystemDto implements Serializable {
    /**
     * The serial version uid.
     */
    private static final long serialVersionUID = 6578581728785636153L;

    /**
     * Each field carries three name mappings (Gson, JAXB, and Jackson through the getters), so a
     * renamed wire key must change in every one of them or the formats drift apart.
     */
    @JsonInclude
    @SerializedName("longitude")
    @XmlElement(name = "longitude")
    private String longitude;

    @JsonInclude
    @SerializedName("type")
    @XmlElement(name = "type")
    private String type;

    @JsonInclude
    @SerializedName("name")
    @XmlElement(name = "name")
    private String name;

    /**
     * The getter is annotated with "user-label" for Jackson; this field's own name is camel case,
     * so the hyphenated key comes only from the getter and the Gson and JAXB annotations.
     */
    @JsonInclude
    @SerializedName("user-label")
    @XmlElement(name = "user-label")
    private String userLabel;

    @JsonInclude
    @SerializedName("lsr-id")
    @XmlElement(name = "lsr-id")
    private String lsrId;

    /**
     * The value may be a plain device IP string or the textual form of an IPv4 address, depending
     * on which source the builder found first.
     */
    @JsonInclude
    @SerializedName("admin-ip")
    @XmlElement(name = "admin-ip")
    private String adminIp;

    @JsonInclude
    @SerializedName("location")
    @XmlElement(name = "location")
    private String location;

    @JsonInclude
    @SerializedName("latitude")
    @XmlElement(name = "latitude")
    private String latitude;

    @JsonInclude
    @SerializedName("vendor-name")
    @XmlElement(name = "vendor-name")
    private String vendorName;

    @JsonInclude
    @SerializedName("hardware-version")
    @XmlElement(name = "hardware-version")
    private String hardwareVersion;

    @JsonInclude
    @SerializedName("software-version")
    @XmlElement(name = "software-version")
    private String softwareVersion;

    @JsonInclude
    @SerializedName("esn")
    @XmlElement(name = "esn")
    private String esn;

    /**
     * Time fields are kept as strings exactly as built from the model value, with no parsing, so
     * their format follows the source.
     */
    @JsonInclude
    @SerializedName("online-time")
    @XmlElement(name = "online-time")
    private String onlineTime;

    @JsonInclude
    @SerializedName("startup-time")
    @XmlElement(name = "startup-time")
    private String startupTime;

    @JsonInclude
    @SerializedName("description")
    @XmlElement(name = "description")
    private String description;

    @JsonInclude
    @SerializedName("register-time")
    @XmlElement(name = "register-time")
    private String registerTime;

    /**
     * When filled by YangToDtoBuilder this holds the manage MAC from the augmentation, or "N/A"
     * when absent.
     */
    @JsonInclude
    @SerializedName("mac")
    @XmlElement(name = "mac")
    private String mac;

    /**
     * A public no-argument constructor is needed so JAXB, Jackson and Gson can create the object
     * before setting fields.
     */
    public NeSystemDto() {
    }

    /**
     * @return the userLabel
     */
    @JsonProperty("user-label")
    public String getUserLabel() {
        return userLabel;
    }

    /**
     * @return the lsrId
     */
    @JsonProperty("lsr-id")
    public String getLsrId() {
        return lsrId;
    }

    /**
     * @return the ip
     */
    @JsonProperty("admin-ip")
    public String getAdminIp() {
        return adminIp;
    }

    /**
     * @return the vendorName
     */
    @JsonProperty("vendor-name")
    public String getVendorName() {
        return vendorName;
    }

    /**
     * @return the hardwareVersion
     */
    @JsonProperty("hardware-version")
    public String getHardwareVersion() {
        return hardwareVersion;
    }

    /**
     * @return the softwareVersion
     */
    @JsonProperty("software-version")
    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * @return the onlineTime
     */
    @JsonProperty("online-time")
    public String getOnlineTime() {
        return onlineTime;
    }

    /**
     * @return the startupTime
     */
    @JsonProperty("startup-time")
    public String getStartupTime() {
        return startupTime;
    }

    /**
     * @return the registerTime
     */
    @JsonProperty("register-time")
    public String getRegisterTime() {
        return registerTime;
    }

    /**
     * @param longitude the longitude to set
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param userLabel the userLabel to set
     */
    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    /**
     * @param lsrId the lsrId to set
     */
    public void setLsrId(String lsrId) {
        this.lsrId = lsrId;
    }

    /**
     * @param adminIp the ip to set
     */
    public void setAdminIp(String adminIp) {
        this.adminIp = adminIp;
    }

    /**
     * @param location the location to set
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @param latitude the latitude to set
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * @param vendorName the vendorName to set
     */
    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    /**
     * @param hardwareVersion the hardwareVersion to set
     */
    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    /**
     * @param softwareVersion the softwareVersion to set
     */
    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    /**
     * @param esn the esn to set
     */
    public void setEsn(String esn) {
        this.esn = esn;
    }

    /**
     * @param onlineTime the onlineTime to set
     */
    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    /**
     * @param startupTime the startupTime to set
     */
    public void setStartupTime(String startupTime) {
        this.startupTime = startupTime;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param registerTime the registerTime to set
     */
    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    /**
     * @param mac the mac to set
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * @return the longitude
     */
    public String getLongitude() {
        // Longitude, type, name, location, latitude, esn, description and mac have no
        // @JsonProperty on their getters, so for Jackson their keys come from the bean property
        // names.
        return longitude;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @return the latitude
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * @return the esn
     */
    public String getEsn() {
        return esn;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the mac
     */
    public String getMac() {
        return mac;
    }

}
