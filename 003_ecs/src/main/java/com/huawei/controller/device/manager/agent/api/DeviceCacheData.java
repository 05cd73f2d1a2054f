/*
 * Immutable triple of hardware version, software version and manufacturer for one element, built
 * from the device shell's element record.
 */
package com.huawei.controller.device.manager.agent.api;

/**
 * What the device cache knows of an element: hardware, software and manufacturer.
 */
public class DeviceCacheData {
    private final String hardWare;
    private final String softWare;
    /**
     * Filled from the element's vendor name.
     */
    private final String manufacturer;

    public DeviceCacheData(String hardWare, String softWare, String manufacturer) {
        this.hardWare = hardWare;
        this.softWare = softWare;
        this.manufacturer = manufacturer;
    }

    public String getHardWare() {
        return hardWare;
    }

    public String getSoftWare() {
        return softWare;
    }

    public String getManufacturer() {
        return manufacturer;
    }
}
