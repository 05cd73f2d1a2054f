/*
 * Payload of the certificate query reply, unwrapped from ServiceCertsOfData.getData().
 * RestfulCaProcess compares lastLabel with the last applied label and, when they differ, installs
 * every entry of certs.
 */
package com.huawei.controller.rest.client.camgr.camanagerinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 向CloudSO注册服务成功后,向CloudSO请求证书的响应消息
 */

public class ServiceCerts {

    /**
     * 证书对应服务的唯一标示
     */
    private String serviceId = null;

    /**
     * 表示最后一次证书更新的时间，用于判断证书是否更新
     */
    private String lastLabel = null;

    /**
     * 证书列表
     */
    private List<CertInfo> certs = new ArrayList<CertInfo>();//证书内容

    public String getServiceId() {
        return serviceId;
    }

    public String getLastLabel() {
        return lastLabel;
    }

    /**
     * Starts as an empty list, but JSON binding or setCerts can make it null; updateCert accepts
     * null.
     */
    public List<CertInfo> getCerts() {
        return certs;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setLastLabel(String lastLabel) {
        this.lastLabel = lastLabel;
    }

    public void setCerts(List<CertInfo> certs) {
        this.certs = certs;
    }
}
