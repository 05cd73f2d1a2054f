package com.huawei.controller.ecs.devicemgr.component.api;

import com.huawei.controller.ecs.devicemgr.component.api.model.DeviceBase;
import com.huawei.controller.ecs.devicemgr.component.api.model.ResultCode;
import com.huawei.controller.ecs.devicemgr.component.api.model.ResultDevices;

import java.util.List;

/**
 * Same operations as the abstract service but without serviceName. Apply and release return one
 * ResultCode for the whole list, while increment returns per-device results.
 */
public interface IEcsDeviceLicenseService {
    /**
     * license 申请
     *
     * @param applyDevices
     * @return
     */
    ResultCode applyLicenses(List<DeviceBase> applyDevices);

    /**
     * license 释放
     *
     * @param releaseDevices
     * @return
     */
    ResultCode releaseLicenses(List<DeviceBase> releaseDevices);

    /**
     * license 扩容
     *
     * @param increaseDevices
     * @return
     */

    ResultDevices applyIncrementLicenses(List<DeviceBase> increaseDevices);


}
