/*
 * Lists the two outcomes an OperResult can hold, SUCCESS and FAIL.
 */
package com.huawei.controller.devicemgr.api;

public enum OperResultType {
    /**
     * 成功
     */
    SUCCESS,
    /**
     * 失败
     */
    FAIL;

    OperResultType() {
    }

}
