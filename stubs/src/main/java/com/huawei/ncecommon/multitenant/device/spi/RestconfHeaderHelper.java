/*
 * Stand-in for the multi-tenant helper that reads the tenant of the current request from its headers
 * (x-tenant-id, x-tenant-name). Outside a request there is no tenant: getTenantIdOrDefault gives the
 * single-tenant value "".
 */
package com.huawei.ncecommon.multitenant.device.spi;

import com.huawei.ncecommon.sal.restconf.api.LocalData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RestconfHeaderHelper {
    public static final String TENANT_ID = "x-tenant-id";

    public static final String TENANT_NAME = "x-tenant-name";

    private RestconfHeaderHelper() {
    }

    public static String getTenantId() {
        return header(TENANT_ID);
    }

    public static String getTenantIdOrDefault() {
        String tenantId = getTenantId();
        return tenantId == null ? "" : tenantId;
    }

    public static Map<String, String> getTenantIdNameMap() {
        Map<String, String> map = new HashMap<>();
        String id = header(TENANT_ID);
        if (id != null) {
            map.put(TENANT_ID, id);
        }
        String name = header(TENANT_NAME);
        if (name != null) {
            map.put(TENANT_NAME, name);
        }
        return map;
    }

    private static String header(String name) {
        List<String> values = LocalData.getInstance().getMultivaluedMap().get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
