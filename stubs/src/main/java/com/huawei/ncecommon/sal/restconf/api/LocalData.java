/*
 * Stand-in for the common RESTCONF layer's request-local data: the headers of the request this thread
 * serves (lower-case names), set by the REST dispatcher for the time of the call.
 */
package com.huawei.ncecommon.sal.restconf.api;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class LocalData {
    private static final LocalData INSTANCE = new LocalData();

    private final ThreadLocal<Map<String, List<String>>> headers = new ThreadLocal<>();

    private LocalData() {
    }

    public static LocalData getInstance() {
        return INSTANCE;
    }

    public Map<String, List<String>> getMultivaluedMap() {
        Map<String, List<String>> map = headers.get();
        return map == null ? Collections.emptyMap() : map;
    }

    public void setMultivaluedMap(Map<String, List<String>> map) {
        if (map == null) {
            headers.remove();
        } else {
            headers.set(map);
        }
    }
}
