/*
 * Outcome of a status update, returned by both updateStatus methods in this package; each setter
 * returns this, so a result can be built in one chain such as
 * setIsSuccess(false).setErrCode(code).setErrMsg(msg).
 */
package com.huawei.controller.aoc.service.api;

/**
 * 请求处理结果.
 *
 */
public class UpdateStatusResult {
    /**
     * Java defaults this to false, so isSuccess returns false until setIsSuccess(true) is called.
     */
    private boolean successFlag;
    private String errMsg;
    private String errCode;

    public boolean isSuccess() {
        return successFlag;
    }

    public UpdateStatusResult setIsSuccess(boolean isSucc) {
        this.successFlag = isSucc;
        return this;
    }

    public UpdateStatusResult setErrCode(String errCode) {
        this.errCode = errCode;
        return this;
    }

    public UpdateStatusResult setErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrCode() {
        return errCode;
    }
}
