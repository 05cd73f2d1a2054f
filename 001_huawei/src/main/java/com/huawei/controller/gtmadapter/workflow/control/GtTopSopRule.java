/*
 * Builds the workflow rule for a top-level global transaction: steps run, preCommit, commit and
 * finish, joined by flows keyed on GtTopSopToken, where FAIL from run or preCommit jumps straight
 * to finish. Each of the three working steps records the transaction status through
 * GlobalTransMgr, takes a sub scheduler from the root instance, and maps that scheduler id to its
 * action id. It then sends a RootServiceMessage to the instance's own actor and returns blocked.
 * Finish answers the caller through the root instance's SettableFuture, which is shared with the
 * preCommit and commit error paths. It also starts a rollback when the sub-transaction failed
 * before commit, and drops the global transaction on success.
 */
package com.huawei.controller.gtmadapter.workflow.control;

import ats.sop.control.Scheduler;
import ats.sop.exception.SopServiceException;
import ats.sop.view.ActionRet;
import ats.sop.view.FlowEntity;
import ats.sop.view.IAction;
import ats.sop.view.IFinishAction;
import ats.sop.view.IRule;
import ats.sop.view.ITokenJudge;
import ats.sop.view.RuleEntity;
import ats.sop.view.StepEntity;
import ats.util.debug.AssertProvider;

import com.google.common.util.concurrent.SettableFuture;
import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtmadapter.workflow.entity.GtRootInstance;
import com.huawei.controller.gtmadapter.workflow.entity.OutputJudge;
import com.huawei.controller.gtmadapter.workflow.entity.RollbackMessage;
import com.huawei.controller.gtmadapter.workflow.entity.RootServiceMessage;
import com.huawei.controller.gtmadapter.workflow.util.CallChainUtil;
import com.huawei.controller.gtmadapter.workflow.util.GtInstanceUtil;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.talc.impl.TalcThreadCtxExchange;

import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p/>
 * 1.sop 规则实现
 * 2.流程：
 * a.RUN：run context
 * b.PRECOMMIT：pre-commit context
 * c.COMMIT：commit context
 * d.finish: 对流程进行收尾, 视情况是否进行rollback
 */

public class GtTopSopRule implements IRule {
    private static final Logger LOGGER = LoggerFactory.getLogger(GtTopSopRule.class);
    private static final long serialVersionUID = 1885022093984187757L;

    /**
     * Builds a new RuleEntity on each call, passing "run" and "finish" to its constructor along
     * with the token class; these are the names of the first and last steps added below.
     */
    private static RuleEntity genRuleEntity() throws SopServiceException {
        RuleEntity ruleEntity = new RuleEntity("run", "finish", GtTopSopToken.class);
        StepEntity runStepEntity = new StepEntity("run", RunAction.class);
        ruleEntity.addStepEntity(runStepEntity);
        StepEntity preCommitStepEntity = new StepEntity("preCommit", PreCommitAction.class);
        ruleEntity.addStepEntity(preCommitStepEntity);
        StepEntity commitStepEntity = new StepEntity("commit", CommitAction.class);
        ruleEntity.addStepEntity(commitStepEntity);
        StepEntity finishStepEntity = new StepEntity("finish", FinishAction.class);
        ruleEntity.addStepEntity(finishStepEntity);

        // From run, SUCCESS leads to preCommit and FAIL leads to finish, so a failed run never
        // reaches the database precommit.
        FlowEntity flow01 = new FlowEntity("run", "preCommit", GtTopSopToken.SUCCESS);
        ruleEntity.addFlowEntity(flow01);
        FlowEntity flow02 = new FlowEntity("run", "finish", GtTopSopToken.FAIL);
        ruleEntity.addFlowEntity(flow02);

        FlowEntity flow11 = new FlowEntity("preCommit", "commit", GtTopSopToken.SUCCESS);
        ruleEntity.addFlowEntity(flow11);
        FlowEntity flow12 = new FlowEntity("preCommit", "finish", GtTopSopToken.FAIL);
        ruleEntity.addFlowEntity(flow12);

        // Commit leads to finish on both tokens, so once commit is reached finish is the only step
        // left, whatever the outcome.
        FlowEntity flow21 = new FlowEntity("commit", "finish", GtTopSopToken.SUCCESS);
        ruleEntity.addFlowEntity(flow21);
        FlowEntity flow22 = new FlowEntity("commit", "finish", GtTopSopToken.FAIL);
        ruleEntity.addFlowEntity(flow22);

        return ruleEntity;
    }

    /**
     * Nothing is cached; each caller receives a freshly built rule.
     */
    public RuleEntity getRuleEntity() throws SopServiceException {
        return genRuleEntity();
    }

    public static class RunAction implements IAction<GtTopSopToken, GtRootInstance<ITokenJudge<?>>> {
        private static final long serialVersionUID = -7601830113739555027L;

        @Override
        public ActionRet<GtTopSopToken> act(GtRootInstance<ITokenJudge<?>> rootInstance, String actionId)
                throws BaseException {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("TopUserAction(Run) L2Rule:{}, id:{}, serviceId:{}, transId:{}",
                        rootInstance.getServiceRuleClass().getName(), actionId, rootInstance.getServiceId(),
                        rootInstance.getTransId());
            }
            // The RUN status is written before the scheduler lookup, so it is recorded even when
            // the lookup fails.
            GlobalTransMgr.setStatus(rootInstance.getTransId(), Status.RUN);
            Scheduler<GtTopSopToken, GtRootInstance<?>> scheduler = null;
            try {
                scheduler = (Scheduler<GtTopSopToken, GtRootInstance<?>>) rootInstance.getScheduler();
            } catch (SopServiceException e) {
                LOGGER.error("create sub RUN scheduler fail. rule:{}, exp:", rootInstance.getServiceRuleClass().getName(), e);
                // The future is not set on this path; the FAIL token leads to finish, whose
                // setFuture then answers the caller.
                return new ActionRet(GtTopSopToken.FAIL);
            }
            // The blocked action is registered under the scheduler's id before the message is
            // sent, so the mapping exists by the time the sub scheduler starts.
            rootInstance.putBlockActionId(scheduler.getId(), actionId);

            RootServiceMessage message = new RootServiceMessage("TopUserAction(Run)", rootInstance, scheduler);
            long traceId = GtInstanceUtil.getTraceIdByGtId(rootInstance.getTransId());
            // The same RootServiceMessage is passed as both of the first two arguments, and the
            // trace id is derived from the transaction id.
            rootInstance.getAts().getReflect().startSelfReflect(message, message, rootInstance.getActorRef(), traceId);
            // A blocked result carries no token, so this step does not move the flow on by itself.
            return new ActionRet().setBlocked();
        }

        @Override
        public void actFinish(GtRootInstance<ITokenJudge<?>> context, String actionId, Throwable t,
                ActionRet<GtTopSopToken> actionRet) {
            // do nothing
        }
    }

    public static class PreCommitAction implements IAction<GtTopSopToken, GtRootInstance<ITokenJudge<?>>> {
        private static final long serialVersionUID = 3940282148043253354L;

        @Override
        public ActionRet<GtTopSopToken> act(GtRootInstance<ITokenJudge<?>> rootInstance, String actionId)
                throws BaseException {
            LOGGER.info("TopUserAction(PreCommit) L2Rule:{}, id:{}, serviceId:{}, transId:{}",
                    rootInstance.getServiceRuleClass().getName(), actionId, rootInstance.getServiceId(),
                    rootInstance.getTransId());
            // 更新db
            GlobalTransMgr.setStatus(rootInstance.getTransId(), Status.PRECOMMIT);
            // Both calls sit outside the try, so an exception from setting the status or from the
            // database precommit is not caught here and leaves act.
            GlobalTransMgr.dbPrecommitE(rootInstance.getTransId());

            Scheduler<GtTopSopToken, GtRootInstance<?>> scheduler = null;
            try {
                scheduler = (Scheduler<GtTopSopToken, GtRootInstance<?>>) rootInstance.getScheduler();
            } catch (Exception e) {
                LOGGER.error("create sub PRE-COMMIT scheduler fail. rule:{}, exp:", rootInstance.getServiceRuleClass()
                        .getName(), e);
                SettableFuture<?> settableFuture = (SettableFuture<?>) rootInstance.getFutureResult();
                // The future is answered here, before finish runs; with a Guava SettableFuture, a
                // later set or setException in finish returns false and leaves this exception in
                // place.
                settableFuture.setException(e); // 返回执行结果
                return new ActionRet(GtTopSopToken.FAIL);
            }
            rootInstance.putBlockActionId(scheduler.getId(), actionId);

            RootServiceMessage message = new RootServiceMessage("TopUserAction(PreCommit)", rootInstance, scheduler);
            long traceId = GtInstanceUtil.getTraceIdByGtId(rootInstance.getTransId());
            rootInstance.getAts().getReflect().startSelfReflect(message, message, rootInstance.getActorRef(), traceId);
            return new ActionRet().setBlocked();
        }

        @Override
        public void actFinish(GtRootInstance<ITokenJudge<?>> context, String actionId, Throwable t,
                ActionRet<GtTopSopToken> actionRet) {
            // do nothing
        }
    }

    public static class CommitAction implements IAction<GtTopSopToken, GtRootInstance<ITokenJudge<?>>> {
        private static final long serialVersionUID = -3002108767645084020L;

        @Override
        public ActionRet<GtTopSopToken> act(GtRootInstance<ITokenJudge<?>> rootInstance, String actionId)
                throws BaseException {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("TopUserAction(Commit) L2Rule:{}, id:{}, serviceId:{}, transId:{}",
                        rootInstance.getServiceRuleClass().getName(), actionId, rootInstance.getServiceId(),
                        rootInstance.getTransId());
            }

            Scheduler<GtTopSopToken, GtRootInstance<?>> scheduler = null;
            // Becomes true only once dbCommitE has returned, which lets the catch block tell a
            // failed commit from a failed scheduler lookup.
            boolean isCommitted = false;
            try {
                // 更新db
                GlobalTransMgr.setStatus(rootInstance.getTransId(), Status.COMMIT);
                // Unlike preCommit, the status write and the database commit are inside the try,
                // so their failures are also turned into a FAIL token.
                GlobalTransMgr.dbCommitE(rootInstance.getTransId());
                isCommitted = true;
                scheduler = (Scheduler<GtTopSopToken, GtRootInstance<?>>) rootInstance.getScheduler();
            } catch (Exception e) {
                LOGGER.error("create sub COMMIT scheduler fail. rule:{}, exp:", rootInstance.getServiceRuleClass()
                        .getName(), e);

                // 已经提交的情况下，返回正常结果
                SettableFuture<Object> future = (SettableFuture<Object>) rootInstance.getFutureResult();
                // The commit status and the database commit run before the scheduler lookup; the
                // caller is answered with success only when both have completed, otherwise with the
                // exception. The flow still moves on with FAIL.
                if (isCommitted) {
                    future.set(RpcResultBuilder.success().build());
                } else {
                    future.setException(e);
                }
                // Example: dbCommitE succeeds and getScheduler throws. The caller gets a success
                // RpcResult and FAIL leads to finish, where the stored status is COMMIT, so no
                // rollback is started and the future is removed.
                return new ActionRet(GtTopSopToken.FAIL);
            }
            rootInstance.putBlockActionId(scheduler.getId(), actionId);

            RootServiceMessage message = new RootServiceMessage("TopUserAction(Commit)", rootInstance, scheduler);
            long traceId = GtInstanceUtil.getTraceIdByGtId(rootInstance.getTransId());
            rootInstance.getAts().getReflect().startSelfReflect(message, message, rootInstance.getActorRef(), traceId);
            return new ActionRet().setBlocked();
        }

        /**
         * Runs when the commit step finishes; if a callback is present, it binds a fresh call
         * chain for the transaction id to the current thread, then calls onSuccess(null). Any
         * exception from either call is logged and not rethrown.
         */
        @Override
        public void actFinish(GtRootInstance<ITokenJudge<?>> context, String actionId, Throwable t,
                ActionRet<GtTopSopToken> actionRet) {
            //when commit-phase finishes, do the callback work in advance
            if (null != context.getCallback()) {//non-blocking call RPC
                try {
                    // reset callchain-ctx
                    CallChainUtil.setNewCallChain2ThreadByTxId(context.getTransId());

                    // context.getCallback() 结果是封装在future中的，这里onSuccess(null)
                    context.getCallback().onSuccess(null);
                } catch (Exception e) {
                    if (LOGGER.isErrorEnabled()) {
                        LOGGER.error("TopUserAction(CommitFinish) actFinish callback error", e);
                    }
                }
            }
        }
    }

    public static class FinishAction implements IFinishAction<GtTopSopToken, GtRootInstance<?>> {
        private static final long serialVersionUID = -4139491225665391457L;

        /**
         * 判断是否成功的判据：
         * 1.查看sub-service的执行结果，以及抛出的exception
         * 2.查看db中的状态
         * 3.isSuc是指sub-trans的执行结果，对于top-adapter来说，只要不是commit状态且抛出异常，就应该返回客户端异常
         */
        @Override
        public ActionRet<GtTopSopToken> finish(GtRootInstance<?> gtInstance, boolean isSuc) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("TopUserAction(Finish), check rpc response.");
                LOGGER.info("isSucc:{}, output-rpcResult isSuccess:{}, output-exception:{}, gtInstanceExceptions:{}",
                        isSuc,
                        (gtInstance.getOutputJudge().getDeliverRpcResult() != null
                                ? ((RpcResultBuilder.RpcResultImpl) gtInstance
                                .getOutputJudge()
                                .getDeliverRpcResult()).isSuccessful() : "null"),
                        gtInstance.getOutputJudge().getDeliverException(),
                        gtInstance.getExceptions());
            }

            OutputJudge outputJudge = gtInstance.getOutputJudge();
            String gid = gtInstance.getTransId();
            // The status is read from GlobalTransMgr, not from the instance; it decides both
            // whether a rollback starts and whether the future is removed.
            Status status = GlobalTransMgr.getStatus(gid);

            try {
                // Checked before setFuture casts the future to SettableFuture.
                AssertProvider.atsAssert(gtInstance.getFutureResult() instanceof SettableFuture);// 泛型没用
                // 执行结果返回到 context future
                setFuture(gtInstance, isSuc, outputJudge, status);

                // isSuc true removes the global transaction; isSuc false with a status other than
                // COMMIT starts a rollback; isSuc false with COMMIT does neither, so the
                // transaction record stays.
                if (!isSuc) {
                    if (Status.COMMIT != status) {
                        // 开始错误处理
                        TalcThreadCtxExchange ctx = CallChainUtil.getDataByTxId(GlobalTransMgr
                                .getGlobalTrans(gid));
                        // The trace context stored for this transaction is put back on the thread
                        // before the rollback trace is recorded and the rollback message is sent.
                        CallChainUtil.setTraceCtx(ctx);

                        // 记录rollback
                        CallChainUtil.recordTrace(gid, gtInstance.getOutputJudge());

                        RollbackMessage message = new RollbackMessage("TopUserAction(Rollback)", gtInstance);

                        gtInstance.getAts().getReflect()
                                .startSelfReflect(message, message, gtInstance.getActorRef(), GtInstanceUtil
                                        .getTraceIdByGtId(gtInstance.getTransId()));
                    }
                    // rollback情况，不删除子事务
                } else {
                    // 操作gtm，删除gt-id
                    GlobalTransMgr.removeGlobalTrans(gtInstance.getTransId());
                }
            } finally {
                // This runs in finally, so the future is also removed when setFuture or the
                // rollback start throws, but only if isSuc is true or the status is COMMIT.
                if (isSuc || Status.COMMIT == status) {
                    GtInstanceUtil.removeFuture(gtInstance.getInstanceId());// 删除当前实例的future
                }
            }

            // Always returns unblocked, whichever branch ran.
            return new ActionRet().setUnBlocked();
        }
    }

    /**
     * Picks what the caller receives, in order of precedence: a delivered exception, unless the
     * status is COMMIT; then a delivered RpcResult; otherwise a success or failed RpcResult chosen
     * by isSuc. Example: status COMMIT, an exception present, no RpcResult and isSuc false; the
     * first two branches are skipped and the caller gets a failed RpcResult.
     */
    private static void setFuture(GtRootInstance<?> gtInstance, boolean isSuc, OutputJudge outputJudge, Status status) {
        LOGGER.debug("service end, set future end return.");
        // 回退到请求服务节点
        SettableFuture<Object> future = (SettableFuture<Object>) gtInstance.getFutureResult();
        if (outputJudge.getDeliverException() != null && status != Status.COMMIT) {
            LOGGER.error("return exception result:", outputJudge.getDeliverException());
            future.setException(outputJudge.getDeliverException());
            // The delivered exception is also stored on the instance, in addition to failing the
            // future.
            gtInstance.setRefException(outputJudge.getDeliverException());
        } else if (outputJudge.getDeliverRpcResult() != null) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("return rpc result isSuccess:{}",
                        ((RpcResultBuilder.RpcResultImpl) outputJudge.getDeliverRpcResult()).isSuccessful());
            }
            future.set(outputJudge.getDeliverRpcResult());
        } else {
            LOGGER.info("TopUserAction(Finish) return null-rpc-result and null-exception");
            future.set(isSuc ? RpcResultBuilder.success().build() : RpcResultBuilder.failed().build());
        }
    }
}
