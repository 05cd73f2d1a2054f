/*
 * Describes a controller with a name, four address strings and a validity flag, and
 * IDeviceZoneInfoService returns it per device id. Every field is a plain property whose setter
 * stores the value as given, and no field is checked or filled by default.
 */
package com.huawei.controller.devicemgr.api.model;

import lombok.ToString;

/**
 * The generated toString covers only controllerName and isValid, so none of the four address
 * fields ever shows up in log text built from it.
 */
@ToString(of = {"controllerName", "isValid"})
public class ControllerInfo {
    private String controllerName;
    private String controllerAddress;
    private String controllerPubAddress;
    private String privateAddress;
    private String sncConnectAddress;
    // A Boolean wrapper, so it can be null when unset, and unboxing getIsValid into a boolean
    // would then throw a NullPointerException.
    private Boolean isValid;

    public String getControllerName() {
        return controllerName;
    }

    public String getControllerAddress() {
        return controllerAddress;
    }

    public String getControllerPubAddress() {
        return controllerPubAddress;
    }

    public String getPrivateAddress() {
        return privateAddress;
    }

    public String getSncConnectAddress() {
        return sncConnectAddress;
    }

    public Boolean getIsValid() {
        return isValid;
    }

    public void setControllerName(String controllerName) {
        this.controllerName = controllerName;
    }

    public void setControllerAddress(String controllerAddress) {
        this.controllerAddress = controllerAddress;
    }

    public void setControllerPubAddress(String controllerPubAddress) {
        this.controllerPubAddress = controllerPubAddress;
    }

    public void setPrivateAddress(String privateAddress) {
        this.privateAddress = privateAddress;
    }

    public void setSncConnectAddress(String sncConnectAddress) {
        this.sncConnectAddress = sncConnectAddress;
    }

    public void setIsValid(Boolean isValid) {
        this.isValid = isValid;
    }
}
