/*
 * Outer JSON envelope of the certificate query reply. fastjson maps its data member into
 * ServiceCerts, which stays null when absent.
 */
package com.huawei.controller.rest.client.camgr.camanagerinfo;

/**
 * 向CloudSO请求证书的响应消息
 */
public class ServiceCertsOfData {

    /**
     * 证书列表
     */
    private ServiceCerts data;

    public ServiceCerts getData() {
        return data;
    }

    public void setData(ServiceCerts data) {
        this.data = data;
    }
}
