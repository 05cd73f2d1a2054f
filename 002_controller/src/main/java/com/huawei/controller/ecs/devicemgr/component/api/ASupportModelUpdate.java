/*
 * Receives device model configurations together with an ADD or DELETE operation type. As written,
 * updateDeviceConfig ignores its arguments and returns, and subclasses can override it.
 */
package com.huawei.controller.ecs.devicemgr.component.api;

import com.huawei.controller.ecs.devicemgr.component.api.model.DeviceModelConfig;
import com.huawei.controller.ecs.devicemgr.component.api.model.SupportModelOptEnum;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.List;

public class ASupportModelUpdate {

    public void updateDeviceConfig(List<DeviceModelConfig> deviceModelConfigs, SupportModelOptEnum optType)
            throws BaseException {}

}
