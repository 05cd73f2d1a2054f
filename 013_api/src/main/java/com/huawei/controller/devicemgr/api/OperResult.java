/*
 * Carries the outcome of an operation: an OperResultType, a message and an error code, all three
 * mutable through setters. The getters for result and message are named getOperResult and
 * getMessage rather than after their fields.
 */
package com.huawei.controller.devicemgr.api;

import java.util.Locale;

public class OperResult {
    private OperResultType result;
    private String errMessage;
    private String errCode;

    public OperResult(OperResultType result, String errMessage) {
        this.result = result;
        this.errMessage = errMessage;
        // The text "null" is stored here, not a null reference, so a result built with this
        // constructor reports that string until setErrCode changes it.
        this.errCode = "null";
    }

    public OperResultType getOperResult() {
        return this.result;
    }

    public String getMessage() {
        return this.errMessage;
    }

    public void setOperResult(OperResultType result) {
        this.result = result;
    }

    public void setMessage(String errorMessage) {
        this.errMessage = errorMessage;
    }

    @Override
    public String toString() {
        // Locale.ENGLISH fixes the formatting locale, and errCode is left out, so two results that
        // differ only in their code print the same text.
        return String.format(Locale.ENGLISH, "OperResult{result=%s, errDescription=%s}", result, errMessage);
    }

    public OperResult(OperResultType result, String errMessage, String errCode) {
        this.result = result;
        this.errMessage = errMessage;
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
}
