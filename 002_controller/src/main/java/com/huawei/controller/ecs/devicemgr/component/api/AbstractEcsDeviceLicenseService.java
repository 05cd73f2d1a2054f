/*
 * Contract for applying for, incrementally applying for, and releasing device licenses; each
 * method takes a device list and a service name. Apply and release return one ResultMsg for the
 * whole list, while applyIncrementLicenses returns an ApplyResult.
 */
package com.huawei.controller.ecs.devicemgr.component.api;

import com.huawei.controller.ecs.devicemgr.component.api.model.ApplyResult;
import com.huawei.controller.ecs.devicemgr.component.api.model.DeviceBase;
import com.huawei.controller.ecs.devicemgr.component.api.model.ResultMsg;

import java.util.List;

public abstract class AbstractEcsDeviceLicenseService {
    /**
     * license 申请
     *
     * @param applyDevices
     * @param serviceName
     * @return
     */
    public abstract ResultMsg applyLicenses(List<DeviceBase> applyDevices, String serviceName);

    public abstract ApplyResult applyIncrementLicenses(List<DeviceBase> applyDevices, String serviceName);

    /**
     * license 释放
     *
     * @param releaseDevices
     * @param serviceName
     * @return
     */
    public abstract ResultMsg releaseLicenses(List<DeviceBase> releaseDevices, String serviceName);
}
