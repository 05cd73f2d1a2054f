/*
 * Request body for registering a certificate service. RestfulCaProcess.createServiceInfo fills one
 * instance per protocol, and a list of them is posted to the service registration endpoint.
 */
package com.huawei.controller.rest.client.camgr.camanagerinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于注册证书服务
 */
public class CertServiceInfo {

    /**
     * 服务唯一标示
     */
    private String serviceId;

    /**
     * server name
     */
    private String serviceName;

    /**
     * 是否上报告警
     */
    private int isReportAlarm = 1;

    /**
     * label为标签，是标识证书服务的版本
     */
    private String label = "1.0";

    /**
     * 是描述是否在页面上显示
     */
    private int visible = 1;

    /**
     * 用于描述服务的信息
     */
    private Map<String, Object> i18n = new HashMap<String, Object>();

    /**
     * 用于描述证书的类型
     */
    private SupportCertType spCertType = null;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Defaults to 1, but createServiceInfo always sets 0.
     */
    public int getIsReportAlarm() {
        return isReportAlarm;
    }

    /**
     * Stays at its "1.0" default because createServiceInfo never calls setLabel.
     */
    public String getLabel() {
        return label;
    }

    public int getVisible() {
        return visible;
    }

    /**
     * Starts as an empty map. For restfulClient it is replaced by one holding en_US and zh_CN
     * description maps; other protocols keep it empty.
     */
    public Map<String, Object> getI18n() {
        return i18n;
    }

    /**
     * Null until setSpCertType is called; createServiceInfo always sets it.
     */
    public SupportCertType getSpCertType() {
        return spCertType;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setIsReportAlarm(int isReportAlarm) {
        this.isReportAlarm = isReportAlarm;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    /**
     * Keeps the caller's map reference, so later changes to that map show here.
     */
    public void setI18n(Map<String, Object> i18n) {
        this.i18n = i18n;
    }

    public void setSpCertType(SupportCertType spCertType) {
        this.spCertType = spCertType;
    }
}
