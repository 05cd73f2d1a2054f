/*
 * Opens a transaction while the test thread carries trace 123 and span 77, so the transaction
 * joins that trace with parent span 77. The first test checks that CallChainUtil restores this
 * chain on a pool thread. The second records a rollback and inspects the last ended span.
 */
package com.huawei.controller.gtmadapter.workflow.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.controller.gtm.entity.GtRequest;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtmadapter.workflow.entity.OutputJudge;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;
import com.huawei.talc.api.Tracker;
import com.huawei.talc.api.TrackerFactory;
import com.huawei.talc.impl.TalcMgr;
import com.huawei.talc.impl.TalcThreadCtxExchange;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.jupiter.api.Test;

/** The call chain of a global transaction: restored on another thread, and the rollback span. */
class CallChainUtilTest {
    private static TalcThreadCtxExchange thread() {
        // The TALC thread-local of whichever thread calls this, cast to the implementation type so
        // its fields can be set and read.
        return (TalcThreadCtxExchange) TalcMgr.getInstance().getThreadLocal().get();
    }

    private static String tracedTransaction() {
        // With the thread on trace 123 and span 77 and the request on "123", newGlobalTrans takes
        // 77 as the parent span.
        thread().setTraceID(123L);
        thread().setSpanID(77L);
        GtRequest request = new GtRequest();
        request.setTraceId("123");
        return GlobalTransMgr.newGlobalTrans(request);
    }

    @Test
    void callChainOfTransactionIsRestoredOnAnotherThread() throws Exception {
        String gid = tracedTransaction();

        // supplyAsync runs on a common-pool thread, so the values read back come from the
        // transaction and not from the test thread's own state.
        TalcThreadCtxExchange restored = CompletableFuture.supplyAsync(() -> {
            CallChainUtil.setNewCallChain2ThreadByTxId(gid);
            return thread();
        }).get();

        assertEquals(123L, restored.getTraceID());
        // 77 is the parent span that newGlobalTrans chose for the transaction.
        assertEquals(77L, restored.getParentID());
        assertTrue(restored.getSpanID() > 0 && restored.getSampling());
    }

    @Test
    void rollbackIsRecordedAsFailedSpanWithErrorCode() {
        String gid = tracedTransaction();
        // The thread gets the transaction's call chain before recordTrace runs.
        CallChainUtil.setTraceCtx(CallChainUtil.getDataByTxId(GlobalTransMgr.getGlobalTrans(gid)));
        OutputJudge judge = new OutputJudge();
        // The business code "publicinfocode.ne.locked" sits one level down, wrapped in a
        // RuntimeException; the assertions below expect errCode "ne.locked" and code 400.
        judge.setDeliverException(new RuntimeException(new BusinessException("publicinfocode.ne.locked")));

        CallChainUtil.recordTrace(gid, judge);

        List<Tracker> spans = TrackerFactory.getTrackerManager().getEndedSpans();
        // The span just recorded is the last one in the ended list.
        Tracker span = spans.get(spans.size() - 1);
        assertEquals("POST /transactionRollback", span.getUrl());
        assertEquals("123", span.getContext().getTraceID());
        // The span carries the transaction's own span id, not the parent 77.
        assertEquals(GlobalTransMgr.getSpanIdByGtId(gid), span.getContext().getSpanID());
        assertEquals("ne.locked", span.getExtInfo().get("errCode"));
        assertEquals(400, span.getCode());
    }
}
