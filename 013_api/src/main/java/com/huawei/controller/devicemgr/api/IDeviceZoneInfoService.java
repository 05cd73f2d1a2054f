/*
 * Declares a lookup that takes a list of device id strings and returns a map from device id to
 * ControllerInfo.
 */
package com.huawei.controller.devicemgr.api;

import com.huawei.controller.devicemgr.api.model.ControllerInfo;

import java.util.List;
import java.util.Map;

public interface IDeviceZoneInfoService {

    /**
     * 根据设备id获取ControllerInfo
     * @param deviceIds 设备id列表
     * @return 设备id到ControllerInfo的映射
     */
    Map<String, ControllerInfo> getDeviceZoneInfo(List<String> deviceIds);
}
