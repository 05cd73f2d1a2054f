/*
 * Bean pairing a service id with a list of preset CertInfo entries. The list starts empty rather
 * than null unless setDefaultCerts replaces it.
 */
package com.huawei.controller.rest.client.camgr.camanagerinfo;

import java.util.ArrayList;
import java.util.List;

public class PresetedCertsInfo {
    /**
     * serviceId
     */
    private String serviceId = null;

    /**
     * 预置证书列表
     */
    List<CertInfo> defaultCerts = new ArrayList<CertInfo>();

    public String getServiceId() {
        return serviceId;
    }

    /**
     * Returns the live list; callers that add to it modify this object.
     */
    public List<CertInfo> getDefaultCerts() {
        return defaultCerts;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setDefaultCerts(List<CertInfo> defaultCerts) {
        this.defaultCerts = defaultCerts;
    }


}
