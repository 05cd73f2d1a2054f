/*
 * Callback through which a business method reports its outcome: `onSuccess` receives the
 * serializable result and `onFailure` receives the throwable.
 */
package com.huawei.controller.gtmadapter.workflow.service;

import java.io.Serializable;

public interface GtCallback extends Serializable {

    /**
     * 业务方法实现成功响应回调方法，目的是告知业务方法执行状况
     *
     * @param result
     */
    public void onSuccess(Serializable result);


    /**
     * 业务方法实现失败响应回调方法，目的是告知业务方法执行状况
     *
     * @param e
     */
    public void onFailure(Throwable e);
}
