/*
 * Manages the call-chain trace context (trace, span and parent ids plus a sampling flag) that sits
 * in the Talc thread-local for the current thread. It rebuilds a context from the ids stored on a
 * global transaction, copies the current one, or starts a new span under it. recordTrace uses
 * whatever context is on the thread to report a failed "/transactionRollback" call to the tracker,
 * with error details and caller location. The thread-local must already hold a context before the
 * methods that read it are called.
 */
package com.huawei.controller.gtmadapter.workflow.util;

import com.huawei.bsp.deploy.model.IpPortPair;
import com.huawei.bsp.deploy.util.AppVersionUtil;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.controller.gtm.entity.GlobalTrans;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtmadapter.workflow.entity.OutputJudge;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.talc.api.AppPoint;
import com.huawei.talc.api.Tracker;
import com.huawei.talc.api.TrackerContext;
import com.huawei.talc.api.TrackerFactory;
import com.huawei.talc.api.TrackerManager;
import com.huawei.talc.impl.TalcMgr;
import com.huawei.talc.impl.TalcThreadCtxExchange;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Objects;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public final class CallChainUtil {
    public static final String X_TRACE_ID = "x-trace-id";

    /**
     * A regex, so the escaped dot matches a literal dot, and replaceAll in addErrorInfo2ExtInfo
     * strips every occurrence from an error code.
     */
    public static final String PUBLIC_INFOCODE = "publicinfocode\\.";

    /**
     * Upper bound, in UTF-8 bytes, for the errCode extra-info value.
     */
    public static final int ERR_CODE_BYTES_LEN = 64;

    public static final String INNER_ERR_CODE = "publicinfocode.internal.err.0x00c80018";

    /**
     * Shared source for genSpanId, so span ids are hard to predict and unlikely to collide.
     */
    private static final Random RANDOM = new SecureRandom();

    private static final Logger LOGGER = LoggerFactory.getLogger(CallChainUtil.class);

    /**
     * Status passed to tracker.end when recordTrace closes the span.
     */
    private static final int ERROR_CODE_400 = 400;

    /**
     * Index into the current thread's stack trace that appendLocationInfo reports as the error
     * location.
     */
    private static final int LINE_NO = 5;

    private CallChainUtil() {

    }

    public static void setNewCallChain2ThreadByTxId(String gid) {
        TalcThreadCtxExchange ctx = (TalcThreadCtxExchange) TalcMgr.getInstance().getThreadLocal().get();

        // Only fills in ids when at least one of the three is missing, meaning zero or negative; a
        // context that is already complete is left as it is and only logged.
        if (ctx.getTraceID() <= 0 || ctx.getSpanID() <= 0 || ctx.getParentID() <= 0) {
            GlobalTrans<?> gtrans = GlobalTransMgr.getGlobalTrans(gid);
            if (null == gtrans) {
                LOGGER.warn("no data in db for Gid={}", gid);
            } else {
                // isNumeric accepts digits only, so null, empty or negative stored values fall
                // through to the debug branch and leave the thread context untouched.
                if (StringUtils.isNumeric(gtrans.getTraceId()) && Long.parseLong(gtrans.getTraceId()) > 0) {
                    TalcThreadCtxExchange newctx = getNewCallChainByTxId(gtrans);

                    // Copies the fields into the existing thread-local object instead of replacing
                    // it, so code already holding a reference to it sees the new ids.
                    ctx.setTraceID(newctx.getTraceID());
                    ctx.setParentID(newctx.getParentID());
                    ctx.setSpanID(newctx.getSpanID());
                    ctx.setSampling(newctx.getSampling());

                    // Keeps the logging MDC trace id in step with the restored trace.
                    MDC.put(X_TRACE_ID, String.valueOf(newctx.getTraceID()));
                } else {
                    LOGGER.debug("no callchaind ata  for Gid={}", gid);
                }
            }
        }
        LOGGER.debug("Gid={},traceId={},spanId={},parentSpanId={}", gid, ctx.getTraceID(), ctx.getSpanID(),
            ctx.getParentID());
    }

    public static void setTraceCtx(TalcThreadCtxExchange ctx) {
        TalcMgr.getInstance().getThreadLocal().set(ctx);
    }

    public static TalcThreadCtxExchange getNewCallChainByTxId(GlobalTrans<?> gtrans) {
        TalcThreadCtxExchange ctx = new TalcThreadCtxExchange();
        ctx.set2InitStatus();
        if (Objects.isNull(gtrans)) {
            return ctx;
        }
        // Parsed without a check, so callers must first make sure the stored trace id is numeric,
        // as setNewCallChain2ThreadByTxId does.
        long traceID = Long.parseLong(gtrans.getTraceId());
        ctx.setTraceID(traceID);
        String parentSpanId = gtrans.getParentSpanId();
        long spanId;
        // Uses the stored parent span only when it is a positive number; otherwise the trace id
        // stands in as the parent, so trace "42" with parent "" gives parentID 42.
        if (StringUtils.isNumeric(parentSpanId) && Long.parseLong(parentSpanId) > 0) {
            spanId = Long.parseLong(parentSpanId);
        } else {
            spanId = ctx.getTraceID();
        }
        ctx.setParentID(spanId);

        // A fresh span id marks this as a new span under the restored parent.
        ctx.setSpanID(genSpanId());

        // Sampling is on only for a positive trace id.
        ctx.setSampling(traceID > 0);
        return ctx;
    }

    public static long genSpanId() {
        long spanId;
        do {
            spanId = RANDOM.nextLong();
        } while (spanId == 0L || spanId == Long.MIN_VALUE);

        return Math.abs(spanId);
    }

    public static TalcThreadCtxExchange getCurrentTraceInfoCopy() {
        TalcThreadCtxExchange ctx = (TalcThreadCtxExchange) TalcMgr.getInstance().getThreadLocal().get();

        // Builds a separate object so the caller can pass it to another thread or store it without
        // sharing the thread-local instance.
        TalcThreadCtxExchange sub = new TalcThreadCtxExchange();
        sub.set2InitStatus();

        sub.setTraceID(ctx.getTraceID());
        sub.setSpanID(ctx.getSpanID());
        sub.setSampling(ctx.getSampling());
        sub.setParentID(ctx.getParentID());
        return sub;
    }

    public static void recordTrace(String txId, OutputJudge outputJudge) {
        TrackerManager manager = TrackerFactory.getTrackerManager();
        // The tracker is created even when tracking is disabled, because the error details below
        // are appended to it in every case.
        Tracker tracker = manager.createTracker(true);
        TrackerContext context = new TrackerContext();

        if (manager.enableTracker()) {
            TalcThreadCtxExchange target = (TalcThreadCtxExchange) TalcMgr.getInstance().getThreadLocal().get();

            MDC.put(X_TRACE_ID, String.valueOf(target.getTraceID()));

            AppPoint apppoint = new AppPoint();
            String processName = DefaultEnvUtil.getProcessName();
            String appName = DefaultEnvUtil.getAppName();
            IpPortPair pp = AppVersionUtil.getInstance().getProcessIRAddress(processName);
            apppoint.setAppName(appName);
            apppoint.setProcessName(processName);
            if (pp != null) {
                apppoint.setMessageIP(pp.getIp());
                // The port is kept as a string in IpPortPair and is parsed here.
                apppoint.setMessagePort(Integer.parseInt(pp.getPort()));
            }
            TalcThreadCtxExchange ctx = target;

            context.setParentID(String.valueOf(ctx.getParentID()));
            context.setSpanID(String.valueOf(ctx.getSpanID()));
            // Sampling is forced on for this record, whatever the thread context says.
            context.setSampling(true);
            context.setTraceID(String.valueOf(ctx.getTraceID()));

            String protocol = "https";
            String param = "";
            String url = "POST /transactionRollback";
            //http api or java api trace name
            String tname = "/transactionRollback";
            tracker.begin(context, apppoint, protocol, tname, url, param);

            LOGGER.debug("tracker.begin traceId={},txId={}, spanId={},parentId={}", ctx.getTraceID(), txId,
                ctx.getSpanID(), ctx.getParentID());
        } else {
            LOGGER.debug("manager.enableTracker()=false");
        }

        // Reports the deepest cause rather than the wrapper. A BaseException supplies its own
        // code, any other exception gets INNER_ERR_CODE, and with no exception the RPC result's
        // text or "INNER ERROR" becomes the message.
        Throwable throwable = getCause(outputJudge.getDeliverException());
        if (null != throwable) {
            if (throwable instanceof BaseException) {
                String errorCode = ((BaseException) throwable).getErrorCode();
                addErrorInfo2ExtInfo(tracker, errorCode != null ? errorCode : INNER_ERR_CODE, throwable.getMessage());
            } else {
                addErrorInfo2ExtInfo(tracker, INNER_ERR_CODE, throwable.getMessage());
            }
        } else if (!Objects.isNull(outputJudge.getDeliverRpcResult())) {
            addErrorInfo2ExtInfo(tracker, INNER_ERR_CODE, outputJudge.getDeliverRpcResult().toString());
        } else {
            // inner error
            addErrorInfo2ExtInfo(tracker, INNER_ERR_CODE, "INNER ERROR");
        }

        // Checked again because begin only ran when tracking was enabled, so end must not run
        // without it.
        if (manager.enableTracker()) {
            tracker.end(false, ERROR_CODE_400);
            LOGGER.debug("tracker.end traceId={},txId={}", context.getTraceID(), txId);
        }
    }

    /**
     * Follows getCause until it reaches an exception with no cause; null input returns null.
     */
    private static Throwable getCause(Throwable throwable) {
        if (throwable == null) {
            return throwable;
        } else if (throwable.getCause() == null) {
            return throwable;
        }

        return getCause(throwable.getCause());
    }

    private static void addErrorInfo2ExtInfo(Tracker currentTracker, String errorCode, String message) {
        String errCode = errorCode;
        errCode = errCode.replaceAll(PUBLIC_INFOCODE, "");
        // Drops leading characters until the code fits in 64 UTF-8 bytes, which keeps its tail.
        // INNER_ERR_CODE only loses its prefix, since what remains is already short enough.
        while (errCode.getBytes(StandardCharsets.UTF_8).length > ERR_CODE_BYTES_LEN) {
            errCode = errCode.substring(1);
        }
        LOGGER.debug("currentTracker code={},msg={}", errCode, message);
        currentTracker.appendExtInfo("errCode", errCode);
        currentTracker.appendExtInfo("errDesc", message);

        appendLocationInfo(currentTracker);

    }

    private static void appendLocationInfo(Tracker tracker) {
        final Thread currentThread = Thread.currentThread();
        String threadName = currentThread.getName();
        tracker.appendExtInfo("threadName", threadName);
        final StackTraceElement[] stackElements = currentThread.getStackTrace();
        // Guards the array access; with a shorter stack only the thread name is recorded.
        final boolean anEstablishedFlag = stackElements.length > LINE_NO;
        if (anEstablishedFlag) {
            LOGGER.debug("currentTracker threadName={} ", threadName);
            // Counting the getStackTrace frame as index 0, then appendLocationInfo,
            // addErrorInfo2ExtInfo and recordTrace, index 5 is the caller of recordTrace's caller,
            // on a JVM that omits no frames.
            final StackTraceElement stackElement = stackElements[LINE_NO];

            final String methodName = stackElement.getMethodName();
            final String className = stackElement.getClassName();
            final int lineNum = stackElement.getLineNumber();
            tracker.appendExtInfo("className", className);
            tracker.appendExtInfo("lineNum", lineNum);
            tracker.appendExtInfo("methodName", methodName);
        } else {
            LOGGER.debug("appendLocationInfo else branch");
        }

    }

    public static TalcThreadCtxExchange setNewCallChain2ThreadByCurTrace(TalcThreadCtxExchange ctx) {
        TalcThreadCtxExchange sub = new TalcThreadCtxExchange();
        sub.set2InitStatus();

        sub.setTraceID(ctx.getTraceID());
        // Keeps the given trace and parent ids but gives the thread a new span id, and installs
        // the new object on the thread in place of the current one.
        sub.setSpanID(genSpanId());

        sub.setSampling(ctx.getSampling());

        sub.setParentID(ctx.getParentID());

        TalcMgr.getInstance().getThreadLocal().set(sub);
        return sub;
    }

    public static TalcThreadCtxExchange getDataByTxId(GlobalTrans<?> gt) {
        TalcThreadCtxExchange cur = new TalcThreadCtxExchange();
        cur.set2InitStatus();
        if (!Objects.isNull(gt)) {
            // All three stored ids are parsed as they are, so a non-numeric or empty value throws
            // NumberFormatException; sampling is forced on.
            cur.setTraceID(Long.parseLong(gt.getTraceId()));
            cur.setSampling(true);
            cur.setParentID(Long.parseLong(gt.getParentSpanId()));
            cur.setSpanID(Long.parseLong(gt.getSpanId()));
        }

        return cur;

    }
}
