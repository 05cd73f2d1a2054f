/*
 * Declares one check on a single DeviceData that answers with an OperResult.
 */
package com.huawei.controller.devicemgr.api;

public interface IDeviceCheck {
    OperResult deviceDelCheck(DeviceData deviceData);
}
