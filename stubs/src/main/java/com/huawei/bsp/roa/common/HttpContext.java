/*
 * Stand-in for the ROA REST framework's request context handed to a resource method: the request
 * headers (lower-case names).
 */
package com.huawei.bsp.roa.common;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpContext {
    private final Map<String, List<String>> headers;

    public HttpContext(Map<String, List<String>> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
