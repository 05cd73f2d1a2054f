/*
 * Request body posted to the certificate query endpoint. The poll in RestfulCaProcess sets only
 * serviceId, so lastLabel and certType are sent as null and lastUpdate as 0.
 */
package com.huawei.controller.rest.client.camgr.camanagerinfo;

/**
 * CloudSO请求证书的消息内容
 */
public class ServiceInfo {
    /**
     * 服务唯一标示
     */
    private String serviceId = null;

    /**
     * 表示本地证书更新的时间，用于判断证书是否更新
     */
    private String lastLabel = null;

    /**
     * 证书类型
     */
    private String certType = null;

    /**
     * 上一次更新时间
     */
    private long lastUpdate;

    public String getServiceId() {
        return serviceId;
    }

    public String getLastLabel() {
        return lastLabel;
    }

    public String getCertType() {
        return certType;
    }

    /**
     * Zero unless set, since the field is a primitive long.
     */
    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setLastLabel(String lastLabel) {
        this.lastLabel = lastLabel;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
