/*
 * Declares one check that takes a list of DeviceData and answers with a DeviceCheckResult.
 */
package com.huawei.controller.devicemgr.api;

import java.util.List;

public interface IDeviceBatchCheck {
    DeviceCheckResult deviceBatchDelCheck(List<DeviceData> deviceDataList);
}
