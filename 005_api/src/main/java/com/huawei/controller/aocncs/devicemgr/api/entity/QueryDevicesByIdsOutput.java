/*
 * Response bean holding the list of device records found. The list starts empty, so a fresh output
 * returns null only after setDeviceInfoList is given null.
 */
package com.huawei.controller.aocncs.devicemgr.api.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据Ids查询设备信息出参: the devices found, unknown ids left out
 */
public class QueryDevicesByIdsOutput {
    private List<DeviceInfo> deviceInfoList = new ArrayList<>();

    public List<DeviceInfo> getDeviceInfoList() {
        return deviceInfoList;
    }

    public void setDeviceInfoList(List<DeviceInfo> deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
    }

    @Override
    public String toString() {
        return "QueryDevicesByIdsOutput=[deviceInfoList=" + deviceInfoList + ']';
    }
}
