/*
 * Keeps every live transaction in a static concurrent map keyed by a random gid, and every lookup
 * here goes through that map. Contexts of a transaction live in ServiceCtxBuilder's map under the
 * same gid. removeGlobalTrans is the one place that drops both. Status and span lookups answer
 * null for an unknown gid, setStatus only logs it, and the db*E methods throw GtmException through
 * existing(). dbCommitE and dbRollbackE record the flag and then end the transaction's database
 * work through RdbmsDataSourceManager.
 */
package com.huawei.controller.gtm.mgr;

import com.huawei.controller.gtm.entity.Context;
import com.huawei.controller.gtm.entity.GlobalTrans;
import com.huawei.controller.gtm.entity.GtRequest;
import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtm.exception.GtmException;
import com.huawei.controller.gtm.mgr.builder.ServiceCtxBuilder;
import com.huawei.controller.gtmadapter.workflow.util.CallChainUtil;
import com.huawei.enterprise.naas.unified.persistence.datasource.RdbmsDataSourceManager;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;
import com.huawei.talc.impl.TalcMgr;
import com.huawei.talc.impl.TalcThreadCtxExchange;
import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The global transaction manager, in memory: issues transaction ids, keeps each transaction's
 * phase, call chain and contexts, and records the phases reached (db*E) until the transaction is
 * removed.
 */
public final class GlobalTransMgr {
    private static final Logger LOGGER = LoggerFactory.getLogger(GlobalTransMgr.class);
    /**
     * Entries stay until removeGlobalTrans; nothing here expires them.
     */
    private static final Map<String, GlobalTrans<?>> TRANS = new ConcurrentHashMap<>();
    private static final String NONE = "0";

    private GlobalTransMgr() {
    }

    /**
     * Opens a transaction. It joins the request's trace (the calling thread's span becomes its
     * parent span) or has no call chain when the request has no trace id.
     *
     * @return the new transaction id
     */
    public static String newGlobalTrans(GtRequest request) {
        // A random UUID string, so ids are issued without any shared counter.
        String gid = UUID.randomUUID().toString();
        String traceId = request.getTraceId();
        GlobalTrans<?> trans;
        if (StringUtils.isNumeric(traceId) && Long.parseLong(traceId) > 0) {
            // The calling thread's current trace and span, read to pick the parent span.
            TalcThreadCtxExchange ctx = (TalcThreadCtxExchange) TalcMgr.getInstance().getThreadLocal().get();
            // Example: thread trace 123 with span 77 and request trace "123" gives parent 77. If
            // the thread's trace differs or its span is 0, the parent is the trace id itself, 123.
            long parent = ctx.getTraceID() == Long.parseLong(traceId) && ctx.getSpanID() > 0 ? ctx.getSpanID()
                    : Long.parseLong(traceId);
            trans = new GlobalTrans<>(gid, request, traceId, String.valueOf(parent), String.valueOf(CallChainUtil.genSpanId()));
        } else {
            trans = new GlobalTrans<>(gid, request, NONE, NONE, NONE);
        }
        // Stored before the id is returned, so the caller can look the transaction up at once.
        TRANS.put(gid, trans);
        LOGGER.info("new global transaction {} for {} (msg {})", gid, request.getEntryClassName(), request.getMsgId());
        return gid;
    }

    public static GlobalTrans<?> getGlobalTrans(String gid) {
        return gid == null ? null : TRANS.get(gid);
    }

    public static void removeGlobalTrans(String gid) {
        if (gid != null) {
            TRANS.remove(gid);
            // Also drops the transaction's contexts, so they do not outlive it in
            // ServiceCtxBuilder's map.
            ServiceCtxBuilder.getMap().remove(gid);
        }
    }

    public static Status getStatus(String gid) {
        GlobalTrans<?> trans = getGlobalTrans(gid);
        return trans == null ? null : trans.getStatus();
    }

    public static void setStatus(String gid, Status status) {
        GlobalTrans<?> trans = getGlobalTrans(gid);
        if (trans == null) {
            // An unknown gid is logged and ignored here, while the db*E methods throw for one.
            LOGGER.warn("no global transaction {} to set {}", gid, status);
        } else {
            trans.setStatus(status);
        }
    }

    public static String getSpanIdByGtId(String gid) {
        GlobalTrans<?> trans = getGlobalTrans(gid);
        return trans == null ? null : trans.getSpanId();
    }

    public static void dbPrecommitE(String gid) throws DataProcessException, GtmException {
        // Only checks that the transaction exists; nothing is recorded and the database is not
        // touched.
        existing(gid);
    }

    public static void dbCommitE(String gid) throws DataProcessException, GtmException {
        // The flag is set before endDb, so it stays true even when the database step throws
        // DataProcessException.
        existing(gid).setCommitCalled(Boolean.TRUE);
        endDb(gid, true);
    }

    public static void dbRollbackE(String gid) throws DataProcessException, GtmException {
        existing(gid).setRollbackCalled(Boolean.TRUE);
        endDb(gid, false);
    }

    /** Commits or rolls back what the transaction wrote on its database connection. */
    private static void endDb(String gid, boolean commit) throws DataProcessException {
        try {
            // The boolean selects commit (true) or rollback (false) of the work bound to this gid.
            RdbmsDataSourceManager.getInstance().endGtId(gid, commit);
        } catch (SQLException e) {
            throw new DataProcessException("database " + (commit ? "commit" : "rollback") + " of " + gid, e);
        }
    }

    public static Context<?> getContext(String gid, String serviceId) {
        Map<String, Context<?>> contexts = ServiceCtxBuilder.getContextMap(gid);
        // Answers null when the gid has no contexts yet or serviceId is null, without calling get
        // on the map.
        return contexts == null || serviceId == null ? null : contexts.get(serviceId);
    }

    public static void setContext(String gid, String serviceId, Context<?> context) {
        // computeIfAbsent creates the per-transaction map atomically, so two threads adding the
        // first contexts of one gid keep both. In the map made here, a null serviceId or context
        // makes put throw.
        ServiceCtxBuilder.getMap().computeIfAbsent(gid, k -> new ConcurrentHashMap<>()).put(serviceId, context);
    }

    /**
     * Stores a context under its own service id; contexts are kept in memory whatever
     * {@code saveToDb} says.
     */
    public static void setContext(String gid, Context<?> context, boolean saveToDb) {
        setContext(gid, context.getServiceId(), context);
    }

    private static GlobalTrans<?> existing(String gid) throws GtmException {
        GlobalTrans<?> trans = getGlobalTrans(gid);
        if (trans == null) {
            // The same exception type covers every db*E call on a gid that was never issued or was
            // already removed.
            throw new GtmException("no data in db for Gid=" + gid);
        }
        return trans;
    }
}
