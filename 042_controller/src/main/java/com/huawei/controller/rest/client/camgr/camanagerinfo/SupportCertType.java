/*
 * Describes the certificate store format a registered service supports. createServiceInfo sets
 * storeType to JKS and leaves isolateType as its initial empty map.
 */
package com.huawei.controller.rest.client.camgr.camanagerinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于描述证书的类型
 */
public class SupportCertType {

    /**
     * isolateType
     */
    private Map<String, String> isolateType = new HashMap<String, String>();

    /**
     *  storeType 是描述证书存储类型
     *
     */
    private String storeType;

    /**
     * No-argument constructor used by createServiceInfo; storeType stays null until set.
     */
    public SupportCertType() {
    }

    /**
     * getter
     *
     * @return Map
     */
    public Map<String, String> getIsolateType() {
        // Returns the live map, so entries added through it become part of the registration
        // payload.
        return isolateType;
    }

    /**
     * setter
     *
     * @param isolateType isolateType
     */
    public void setIsolateType(Map<String, String> isolateType) {
        this.isolateType = isolateType;
    }

    /**
     * getter
     *
     * @return String
     */
    public String getStoreType() {
        return storeType;
    }

    /**
     * setter
     *
     * @param storeType storeType
     */
    public void setStoreType(String storeType) {
        // Accepts any string without checking it against known store formats.
        this.storeType = storeType;
    }
}
