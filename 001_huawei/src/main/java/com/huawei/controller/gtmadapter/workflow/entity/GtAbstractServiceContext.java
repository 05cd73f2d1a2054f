/*
 * Keeps the lifecycle state of one service in a global transaction inside the GlobalTransMgr
 * context for that transaction id and service id, under the key GtAbsServiceCtx. getContext
 * creates and registers an empty Context when none exists, and getServiceContext likewise creates
 * and stores a fresh service context. The static queries treat a missing entry as INIT or as a
 * stage not reached. Each setter moves status to its stage and raises one flag, and no method here
 * clears a flag.
 */
package com.huawei.controller.gtmadapter.workflow.entity;

import com.huawei.controller.gtm.entity.Context;
import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GtAbstractServiceContext implements Serializable {
    private static final long serialVersionUID = -7982164909203633401L;

    // GlobalTransMgr存储时的key
    private static final String CTX_KEY = "GtAbsServiceCtx";
    private static final Logger LOGGER = LoggerFactory.getLogger(GtAbstractServiceContext.class);

    /**
     * status records the stage of the last setter called, while the flags remember every stage
     * reached; after setRuned then setRollbacked, status is ROLLBACK and isRuned still returns
     * true.
     */
    private Status status = Status.INIT;
    private boolean isRun = false;
    private boolean isPreCommit = false;
    private boolean isCommit = false;
    private boolean isRollback = false;

    public static GtAbstractServiceContext getServiceContext(String transId, String serviceId) {
        GtAbstractServiceContext serviceContext = getGtAbstractServiceContext(transId, serviceId);
        // The result is never null, though the new object is stored only when the context has a
        // ctx map.
        if (serviceContext == null) {
            serviceContext = new GtAbstractServiceContext();
            setServiceContext(transId, serviceId, serviceContext);
        }
        return serviceContext;
    }

    public static void setServiceContext(String transId, String serviceId, GtAbstractServiceContext serviceContext) {
        Context<?> ctx = getContext(transId, serviceId);
        // A Context without a ctx map cannot hold the entry, so the call logs an error and returns
        // without writing anything back.
        if (null == ctx.getCtxMap()) {
            LOGGER.error("context.getCtxMap ==null");
            return;
        }
        ctx.getCtxMap().put(CTX_KEY, serviceContext);
        // Writes the context back under the same transaction and service ids after the put.
        GlobalTransMgr.setContext(transId, serviceId, ctx);
    }

    public static Context<?> getContext(String transId, String serviceId) {
        Context<?> context = GlobalTransMgr.getContext(transId, serviceId);
        // Creates and registers an empty Context on first access, so even the read-only queries of
        // this class create entries.
        if (context == null) {
            context = new Context<Object>(transId, serviceId);
            GlobalTransMgr.setContext(transId, serviceId, context);
        }
        return context;
    }

    public static GtAbstractServiceContext getGtAbstractServiceContext(String transId, String serviceId) {
        Context<?> context = getContext(transId, serviceId);
        if (null != context.getCtxMap()) {
            // Casts whatever is stored under CTX_KEY; callers treat a null result as no state yet.
            return (GtAbstractServiceContext) context.getCtxMapValue(CTX_KEY);
        } else {
            return null;
        }
    }

    public static Status getServiceStatue(String transId, String serviceId) {
        GtAbstractServiceContext ctx = getGtAbstractServiceContext(transId, serviceId);
        // No stored service context is reported as INIT.
        return ctx == null ? Status.INIT : ctx.getStatus();
    }

    public static boolean isRuned(String transId, String serviceId) {
        GtAbstractServiceContext ctx = getGtAbstractServiceContext(transId, serviceId);
        return ctx != null && ctx.isRuned();
    }

    public boolean isRuned() {
        return isRun;
    }

    public static boolean isPrecommitted(String transId, String serviceId) {
        GtAbstractServiceContext ctx = getGtAbstractServiceContext(transId, serviceId);
        return ctx != null && ctx.isPrecommitted();
    }

    public boolean isPrecommitted() {
        return isPreCommit;
    }

    public static boolean isCommitted(String transId, String serviceId) {
        GtAbstractServiceContext ctx = getGtAbstractServiceContext(transId, serviceId);
        return ctx != null && ctx.isCommitted();
    }

    public boolean isCommitted() {
        return isCommit;
    }

    public GtAbstractServiceContext setRuned() {
        status = Status.RUN;
        isRun = true;
        return this;
    }

    public GtAbstractServiceContext setPreCommitted() {
        status = Status.PRECOMMIT;
        isPreCommit = true;
        return this;
    }

    public GtAbstractServiceContext setCommitted() {
        status = Status.COMMIT;
        isCommit = true;
        return this;
    }

    public GtAbstractServiceContext setRollbacked() {
        status = Status.ROLLBACK;
        isRollback = true;
        return this;
    }

    public boolean isRollbacked() {
        return isRollback;
    }
    
    public Status getStatus() {
        return status;
    }
}
