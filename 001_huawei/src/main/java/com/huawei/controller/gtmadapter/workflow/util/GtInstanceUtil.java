/*
 * Stores and finds GtAbstractInstance objects inside per-transaction Context objects that
 * GlobalTransMgr and ServiceCtxBuilder hold, keyed by transaction id and instance id. Each
 * instance is saved into the ctx map of its own context. A lookup falls back to the "root" context
 * when the instance has no context of its own. Futures for running instances are kept in a cache
 * keyed by instance id, and the transaction's stored trace id can be read back as a long.
 */
package com.huawei.controller.gtmadapter.workflow.util;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.huawei.controller.gtm.entity.Context;
import com.huawei.controller.gtm.entity.GlobalTrans;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtm.mgr.builder.ServiceCtxBuilder;
import com.huawei.controller.gtmadapter.workflow.entity.GtAbstractInstance;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GtInstanceUtil {
    private static final long ACCESS_EXPIRE_HOURS = 12L;

    /**
     * Entries expire 12 hours after they were last read or written, so futures that are never
     * removed do not pile up.
     */
    private static final Cache<String, Future<?>> FUTURES = CacheBuilder.newBuilder()
            .expireAfterAccess(ACCESS_EXPIRE_HOURS, TimeUnit.HOURS).build();

    private static final Logger LOGGER = LoggerFactory.getLogger(GtInstanceUtil.class);

    private GtInstanceUtil() {

    }

    public static GtAbstractInstance getGtInstance(String gid, String instanceId) {
        Context<?> context = GlobalTransMgr.getContext(gid, instanceId);
        if (Objects.isNull(context)) {
            // With no context of its own, the instance is looked up by its id in the ctx map of
            // the transaction's "root" context; null when neither context exists.
            context = GlobalTransMgr.getContext(gid, "root");
            if (!Objects.isNull(context)) {
                return (GtAbstractInstance) context.getCtxMapValue(instanceId);
            }

            return null;
        }
        return (GtAbstractInstance) context.getCtxMapValue(instanceId);
    }

    public static void saveGtInstance(GtAbstractInstance instance) {
        if (Objects.isNull(instance)) {
            return;
        }
        String gid = instance.getTransId();
        String instanceId = instance.getInstanceId();
        // Creates and registers the transaction's context map on first save, then the instance's
        // Context inside it.
        Map<String, Context<?>> contextMap = ServiceCtxBuilder.getContextMap(gid);
        if (Objects.isNull(contextMap)) {
            contextMap = new ConcurrentHashMap<String, Context<?>>();
            ServiceCtxBuilder.getMap().putIfAbsent(gid, contextMap);
        }
        Context<Serializable> context = (Context<Serializable>) contextMap.get(instanceId);
        if (Objects.isNull(context)) {
            context = new Context<Serializable>(gid, instanceId);
            contextMap.put(instanceId, context);
        }
        context.setInput(instance.getInput());
        if (Objects.isNull(context.getCtxMap())) {
            context.setCtxMap(new ConcurrentHashMap<String, Object>());
        }
        // The instance is stored in its own context's ctx map under its own id, which is where
        // getGtInstance reads it back.
        context.getCtxMap().put(instanceId, instance);
        GlobalTransMgr.setContext(gid, instanceId, context);
    }


    public static void putFuture(String instanceId, Future<?> future) {
        // A null future is ignored and leaves any entry already cached for that id in place.
        if (null != future) {
            FUTURES.put(instanceId, future);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("putFuture. instanceId:{}, future hashcode:{}", instanceId, future.hashCode());
            }
        }
    }

    public static Future<?> getFuture(String instanceId) {
        return FUTURES.getIfPresent(instanceId);
    }

    public static Future<?> removeFuture(String instanceId) {
        if (LOGGER.isDebugEnabled()) {
            Future<?> future = getFuture(instanceId);
            LOGGER.debug("removeFuture. instanceId:{}, future hashcode:{}", instanceId,
                    future == null ? -1 : future.hashCode());
        }

        // Reads before invalidating so the caller gets back the removed future, or null if none
        // was cached or it had expired.
        Future<?> result = getFuture(instanceId);
        FUTURES.invalidate(instanceId);
        return result;
    }

    public static long getTraceIdByGtId(String gid) {
        GlobalTrans<?> gt = GlobalTransMgr.getGlobalTrans(gid);
        // Returns 0 when the transaction is unknown or has no valid trace id, matching the "no
        // trace" value that CallChainUtil treats as missing.
        if (null == gt || !gt.hasValidTraceId()) {
            return 0L;
        }
        return Long.parseLong(gt.getTraceId());
    }
}
