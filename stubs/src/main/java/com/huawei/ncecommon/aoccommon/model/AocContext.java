/*
 * Stand-in for the platform's driver call context: the transaction and the element's type, vendor
 * and version that the driver framework hands to each driver method.
 */
package com.huawei.ncecommon.aoccommon.model;

public class AocContext {
    private final String transactionId;
    private final String deviceType;
    private final String deviceVendor;
    private final String deviceVersion;

    public AocContext(String transactionId, String deviceType, String deviceVendor, String deviceVersion) {
        this.transactionId = transactionId;
        this.deviceType = deviceType;
        this.deviceVendor = deviceVendor;
        this.deviceVersion = deviceVersion;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVendor() {
        return deviceVendor;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    @Override
    public String toString() {
        return "AocContext{" + transactionId + ", " + deviceType + ", " + deviceVendor + ", " + deviceVersion + "}";
    }
}
