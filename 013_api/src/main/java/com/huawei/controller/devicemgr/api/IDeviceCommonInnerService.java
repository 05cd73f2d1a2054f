/*
 * Declares three calls that update device status: updateStatus takes a list of DeviceBase, and
 * updateDeviceStatus is overloaded for one DeviceStatusInfo or a list of them. Only the two
 * overloads declare BaseException, so callers of updateStatus need no checked handling.
 */
package com.huawei.controller.devicemgr.api;

import com.huawei.controller.devicemgr.api.model.DeviceBase;
import com.huawei.controller.devicemgr.api.model.DeviceStatusInfo;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.List;

public interface IDeviceCommonInnerService {

    /**
     * 通知其他业务更新device状态
     * @param  deviceIdList 设备列表及要更新的状态
     */
    void updateStatus(List<DeviceBase> deviceIdList);

    /**
     * 通知其他业务更新设备状态
     * @param deviceStatusInfo 设备ID 列表及状态
     */
    void updateDeviceStatus(DeviceStatusInfo deviceStatusInfo) throws BaseException;

    /**
     * 通知其他业务更新设备状态
     * @param deviceStatusInfoList 设备状态列表
     */
    void updateDeviceStatus(List<DeviceStatusInfo> deviceStatusInfoList) throws BaseException;
}
