/*
 * Error code and message returned by IEcsDeviceLicenseService applyLicenses and releaseLicenses,
 * and held inside each DeviceFailed.
 */
package com.huawei.controller.ecs.devicemgr.component.api.model;

import lombok.ToString;

@ToString
public class ResultCode {
    private String errorMsg;
    private ErrorCodeEnum errorCode;

    /**
     * A new ResultCode starts as SUCCESS with a null errorMsg, so only failures need their fields
     * set.
     */
    public ResultCode() {
        this.errorCode = ErrorCodeEnum.SUCCESS;
    }

    public ResultCode(ErrorCodeEnum errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ErrorCodeEnum getErrorCode() {
        return errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorCode(ErrorCodeEnum errorCode) {
        this.errorCode = errorCode;
    }

}
