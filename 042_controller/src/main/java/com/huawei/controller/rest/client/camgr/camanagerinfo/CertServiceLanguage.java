/*
 * Holds a pair of per-language description maps. createServiceInfo puts a "desc" entry into each
 * and places both maps in CertServiceInfo's i18n map under en_US and zh_CN.
 */
package com.huawei.controller.rest.client.camgr.camanagerinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于描述证书i18n的信息
 */

public class CertServiceLanguage {
    /**
     * 信息描述zh-cn
     */
    private Map<String, String> zhCN = new HashMap<>();

    /**
     * 信息描述en-us
     */

    private Map<String, String> enUS = new HashMap<>();

    /**
     * Returns the live map, so puts on the result change this object.
     */
    public Map<String, String> getZhCN() {
        return zhCN;
    }

    public void setZhCN(Map<String, String> zhCN) {
        this.zhCN = zhCN;
    }

    public Map<String, String> getEnUS() {
        return enUS;
    }

    public void setEnUS(Map<String, String> enUS) {
        this.enUS = enUS;
    }
}
