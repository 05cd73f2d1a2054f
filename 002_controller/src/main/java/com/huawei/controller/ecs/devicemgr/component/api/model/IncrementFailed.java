/*
 * Pairs a DeviceBase with a ResultMsg, the result type of the abstract license service's apply and
 * release calls, whereas DeviceFailed pairs a device with a ResultCode.
 */
package com.huawei.controller.ecs.devicemgr.component.api.model;

import lombok.ToString;

@ToString
public class IncrementFailed {
    private DeviceBase deviceBase;
    private ResultMsg resultMsg;

    public DeviceBase getDeviceBase() {
        return deviceBase;
    }

    public ResultMsg getResultMsg() {
        return resultMsg;
    }

    public void setDeviceBase(DeviceBase deviceBase) {
        this.deviceBase = deviceBase;
    }

    public void setResultMsg(ResultMsg resultMsg) {
        this.resultMsg = resultMsg;
    }
}
