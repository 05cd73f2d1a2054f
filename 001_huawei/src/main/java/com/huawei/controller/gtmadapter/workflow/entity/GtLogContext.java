/*
 * Collects a per-transaction trace of workflow actions and prints it on demand, but only when
 * GtAtsLogCfg reports logging open and debug logging is enabled; otherwise the public calls return
 * at once. The trace lives in the GlobalTransMgr context of the transaction under the service id
 * "root" and key GtLogContext, as a head holding the transaction id and a queue with one node per
 * add call. logPrint writes the nodes in insertion order at info level. Both public methods
 * synchronize on the class, so concurrent adds for one transaction cannot create two log contexts.
 */
package com.huawei.controller.gtmadapter.workflow.entity;

import ats.util.debug.AssertProvider;

import com.huawei.controller.gtm.entity.Context;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtmadapter.workflow.cmd.GtAtsLogCfg;

import java.io.Serializable;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GtLogContext implements Serializable {
    private static final long serialVersionUID = -7982164909203633423L;

    private static final Logger LOGGER = LoggerFactory.getLogger(GtLogContext.class);

    private static final String LOG_CTX_KEY = "GtLogContext";

    /**
     * Created lazily by getHead on the first addNode; while it is null, print outputs nothing.
     */
    private GtLogContextHead head = null;

    public static synchronized void add(String transId, String gtInstDesp, String serviceDesp, long schedulerSeq,
            String actionId, String actionDesp) {
        if (!GtAtsLogCfg.getInst().isLogOpen()) {
            return;
        }

        if (!LOGGER.isDebugEnabled()) {
            return;
        }

        GtLogContext logContext = getGtLogContext(transId);
        if (logContext == null) {
            logContext = new GtLogContext();
            // The new log context is stored before the node is added, so the node lands in the
            // stored object.
            setGtLogContext(transId, logContext);
        }

        logContext.addNode(transId, gtInstDesp, serviceDesp, schedulerSeq, actionId, actionDesp);
    }

    public static synchronized void logPrint(String transId) {
        if (!GtAtsLogCfg.getInst().isLogOpen()) {
            return;
        }

        if (!LOGGER.isDebugEnabled()) {
            return;
        }

        GtLogContext logContext = getGtLogContext(transId);
        if (null != logContext) {
            logContext.print();
        }
    }

    private static GtLogContext getGtLogContext(String transId) {
        // Uses the fixed service id "root", so all services of one transaction share a single log
        // context.
        Context<?> context = getContext(transId, "root");
        if (null != context.getCtxMap()) {
            return (GtLogContext) context.getCtxMapValue(LOG_CTX_KEY);
        } else {
            return null;
        }
    }

    private static void setGtLogContext(String transId, GtLogContext logContext) {
        if (!GtAtsLogCfg.getInst().isLogOpen()) {
            return;
        }

        if (!LOGGER.isDebugEnabled()) {
            return;
        }

        Context<?> context = getContext(transId, "root");
        // Without a ctx map nothing is stored and only an error is logged.
        if (null == context.getCtxMap()) {
            LOGGER.error("context.getCtxMap ==null");
            return;
        }
        context.getCtxMap().put(LOG_CTX_KEY, logContext);
        GlobalTransMgr.setContext(transId, "root", context);
    }

    private static Context<?> getContext(String transId, String serviceId) {
        Context<?> context = GlobalTransMgr.getContext(transId, serviceId);
        // Reading the trace also registers an empty Context for the root service when none exists.
        if (context == null) {
            context = new Context<Object>(transId, serviceId);
            GlobalTransMgr.setContext(transId, serviceId, context);
        }
        return context;
    }

    private void addNode(String transId, String gtInstDesp, String serviceDesp, long schedulerSeq, String actionId,
            String actionDesp) {
        // Assigns head from getHead, which creates it on the first node.
        head = getHead(transId);
        GtLogContextNode node = new GtLogContextNode(gtInstDesp, serviceDesp, schedulerSeq, actionId, actionDesp);
        head.list.add(node);
    }

    private GtLogContextHead getHead(String transId) {
        if (head == null) {
            head = new GtLogContextHead(transId);
        }

        // Checks through AssertProvider.atsAssert that the head was created for the transaction
        // now adding a node.
        AssertProvider.atsAssert(head.transId.equals(transId));

        return head;
    }

    private void print() {
        // With no node added yet there is nothing to print, not even the separator lines.
        if (head == null) {
            return;
        }

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("%%%%%%%%%%%%%%%");
        }

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("@@@Head: transId:{}", head.transId);
        }

        // The queue iterates in insertion order, so actions print in the order add recorded them.
        for (GtLogContextNode node : head.list) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("@@@Instance:{},schedule:{},action:{}::{},service:{},", node.gtInstDesp, node.schedulerSeq,
                        node.actionName, node.actionDesp, node.serviceDesp);
            }
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("%%%%%%%%%%%%%%%");
        }
    }

    public static class GtLogContextHead implements Serializable {
        private static final long serialVersionUID = -7982164909203633425L;

        private final String transId;
        private final Queue<GtLogContextNode> list;

        public GtLogContextHead(String transId) {
            super();
            this.transId = transId;
            // A concurrent queue lets print iterate while nodes are being added without
            // ConcurrentModificationException.
            this.list = new ConcurrentLinkedQueue<GtLogContextNode>();
        }

    }

    public static class GtLogContextNode implements Serializable {
        private static final long serialVersionUID = -2535708179212732112L;

        private final String gtInstDesp;
        private final String serviceDesp;
        private final long schedulerSeq;
        /**
         * Receives the actionId passed to add.
         */
        private final String actionName;
        private final String actionDesp;

        public GtLogContextNode(String gtInstDesp, String serviceDesp, long schedulerSeq, String actionName,
                String actionDesp) {
            super();
            this.gtInstDesp = gtInstDesp;
            this.serviceDesp = serviceDesp;
            this.schedulerSeq = schedulerSeq;
            this.actionName = actionName;
            this.actionDesp = actionDesp;
        }
    }
}
