package com.huawei.controller.gtm.mgr.builder;

import com.huawei.controller.gtm.entity.Context;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The contexts of every live global transaction, by transaction id and then service id.
 */
public final class ServiceCtxBuilder {
    /**
     * Filled by GlobalTransMgr.setContext and emptied by removeGlobalTrans. Keys cannot be null.
     */
    private static final ConcurrentMap<String, Map<String, Context<?>>> MAP = new ConcurrentHashMap<>();

    private ServiceCtxBuilder() {
    }

    public static ConcurrentMap<String, Map<String, Context<?>>> getMap() {
        return MAP;
    }

    public static Map<String, Context<?>> getContextMap(String gid) {
        // Null for a null id or for a transaction without contexts.
        return gid == null ? null : MAP.get(gid);
    }
}
