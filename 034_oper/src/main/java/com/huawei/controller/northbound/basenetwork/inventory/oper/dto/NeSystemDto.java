/*
 * Carries the base attributes of one network element as plain strings, filled by YangToDtoBuilder
 * and serialized through JAXB, Jackson and Gson. Each field declares its hyphenated external name
 * for XML and Gson. Every getter whose bean name would differ (adminIp, operateStatus, lsrId and
 * the four status fields) repeats that name with JsonProperty, so the Jackson output matches.
 * Values are stored as given; defaults such as N/A are applied by the builder, not here.
 */
package com.huawei.controller.northbound.basenetwork.inventory.oper.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "system")
@XmlAccessorType(XmlAccessType.NONE)
@JsonInclude
public class NeSystemDto implements Serializable {

    /**
     * NeSystemDto的serialVersionUID
     */
    private static final long serialVersionUID = -4039869517532163966L;

    /**
     * The builder fills this from the IPv4 admin address only, and stores N/A when there is none.
     */
    @XmlElement(name = "admin-ip")
    @SerializedName("admin-ip")
    @JsonInclude
    private String adminIp;

    @XmlElement(name = "name")
    @SerializedName("name")
    @JsonInclude
    private String name;

    @XmlElement(name = "type")
    @SerializedName("type")
    @JsonInclude
    private String type;

    /**
     * Holds the text of an OperateStatus constant, or null when the source status is missing or
     * not recognized.
     */
    @XmlElement(name = "operate-status")
    @SerializedName("operate-status")
    @JsonInclude
    private String operateStatus;

    @XmlElement(name = "lsr-id")
    @SerializedName("lsr-id")
    @JsonInclude
    private String lsrId;

    @XmlElement(name = "mac")
    @SerializedName("mac")
    @JsonInclude
    private String mac;

    /**
     * This field and the three status fields after it are copied from the device augmentation
     * without a default, so they are null when the augmentation is absent.
     */
    @XmlElement(name = "if-collect-status")
    @SerializedName("if-collect-status")
    @JsonInclude
    private String ifCollectStatus;

    @XmlElement(name = "reconcile-status")
    @SerializedName("reconcile-status")
    @JsonInclude
    private String reconcileStatus;

    @XmlElement(name = "synchronize-status")
    @SerializedName("synchronize-status")
    @JsonInclude
    private String synchronizeStatus;

    @XmlElement(name = "inconsistency-discovery-status")
    @SerializedName("inconsistency-discovery-status")
    @JsonInclude
    private String inconsistencyDiscoveryStatus;

    /**
     * Jackson would derive ifCollectStatus from the getter name; the annotation keeps the
     * hyphenated name used by XML and Gson.
     */
    @JsonProperty("if-collect-status")
    public String getIfCollectStatus() {
        return ifCollectStatus;
    }

    @JsonProperty("reconcile-status")
    public String getReconcileStatus() {
        return reconcileStatus;
    }

    @JsonProperty("inconsistency-discovery-status")
    public String getInconsistencyDiscoveryStatus() {
        return inconsistencyDiscoveryStatus;
    }

    @JsonProperty("synchronize-status")
    public String getSynchronizeStatus() {
        return synchronizeStatus;
    }

    @JsonProperty("admin-ip")
    public String getAdminIp() {
        return adminIp;
    }

    @JsonProperty("operate-status")
    public String getOperateStatus() {
        return operateStatus;
    }

    @JsonProperty("lsr-id")
    public String getLsrId() {
        return lsrId;
    }

    public void setAdminIp(String adminIp) {
        this.adminIp = adminIp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOperateStatus(String operateStatus) {
        this.operateStatus = operateStatus;
    }

    public void setLsrId(String lsrId) {
        this.lsrId = lsrId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setIfCollectStatus(String ifCollectStatus) {
        this.ifCollectStatus = ifCollectStatus;
    }

    public void setReconcileStatus(String reconcileStatus) {
        this.reconcileStatus = reconcileStatus;
    }

    public void setSynchronizeStatus(String synchronizeStatus) {
        this.synchronizeStatus = synchronizeStatus;
    }

    public void setInconsistencyDiscoveryStatus(String inconsistencyDiscoveryStatus) {
        this.inconsistencyDiscoveryStatus = inconsistencyDiscoveryStatus;
    }

    /**
     * No JsonProperty here because name, type and mac already match their serialized names.
     */
    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getMac() {
        return mac;
    }
}
