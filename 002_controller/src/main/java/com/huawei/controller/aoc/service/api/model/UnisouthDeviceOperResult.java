/*
 * Outcome of IUnisouthDeviceAocService.updateDevices, split into a success list and a failure
 * list. Both lists are null until their setters are called, so check for null before iterating.
 */
package com.huawei.controller.aoc.service.api.model;

import java.util.List;

public class UnisouthDeviceOperResult {
    private List<UniSouthSuccessDevice> successDevices;

    private List<UniSouthFailedDevice> failedDevices;

    public List<UniSouthSuccessDevice> getSuccessDevices() {
        return successDevices;
    }

    public List<UniSouthFailedDevice> getFailedDevices() {
        return failedDevices;
    }

    public void setSuccessDevices(List<UniSouthSuccessDevice> successDevices) {
        this.successDevices = successDevices;
    }

    public void setFailedDevices(List<UniSouthFailedDevice> failedDevices) {
        this.failedDevices = failedDevices;
    }
}
