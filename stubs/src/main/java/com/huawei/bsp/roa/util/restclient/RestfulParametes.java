/*
 * Stand-in for the platform's ROA REST request parameters: headers and raw body.
 */
package com.huawei.bsp.roa.util.restclient;

import java.util.LinkedHashMap;
import java.util.Map;

public class RestfulParametes {
    private Map<String, String> headerMap = new LinkedHashMap<>();

    private String rawData;

    public void putHttpContextHeader(String name, String value) {
        headerMap.put(name, value);
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(Map<String, String> headerMap) {
        this.headerMap = new LinkedHashMap<>(headerMap);
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }
}
