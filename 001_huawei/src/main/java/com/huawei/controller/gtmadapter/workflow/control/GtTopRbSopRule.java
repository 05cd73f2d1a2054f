/*
 * Defines a two-step SOP rule that rolls back a global transaction: a "rollback" step, then a
 * "finish" step that both tokens reach. RollbackAction refuses a transaction already in COMMIT
 * status. Otherwise it marks the transaction ROLLBACK, runs the database rollback and gets the
 * rollback sub-scheduler. It sets up a future, actor and Ats only when the instance has no future
 * yet, then starts the sub-flow with the instance's own Ats and blocks. FinishAction completes the
 * future first, then reports failure to any callback. It drops the future registration even if
 * that work throws, and finally removes the global transaction. The GtRootInstance carries the
 * shared state between the steps.
 */
package com.huawei.controller.gtmadapter.workflow.control;

import akka.actor.ActorRef;

import ats.Ats;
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
import com.huawei.controller.gtmadapter.workflow.entity.RootServiceMessage;
import com.huawei.controller.gtmadapter.workflow.util.CallChainUtil;
import com.huawei.controller.gtmadapter.workflow.util.GtInstanceUtil;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;

import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Title: GtTopRbSopRule<br/>
 * Description: 事务ROLLBACK操作SOP规则文件<br/>
 */
public class GtTopRbSopRule implements IRule {
    private static final Logger LOGGER = LoggerFactory.getLogger(GtTopRbSopRule.class);

    private static final long serialVersionUID = 1188612947515421441L;

    /**
     * Builds a new rule on each call, with "rollback" as the start step and "finish" as the end
     * step. Both SUCCESS and FAIL lead to finish.
     */
    private static RuleEntity genRuleEntity() throws SopServiceException {
        RuleEntity ruleEntity = new RuleEntity("rollback", "finish", GtTopSopToken.class);
        ruleEntity.addStepEntity(new StepEntity("rollback", RollbackAction.class));
        ruleEntity.addStepEntity(new StepEntity("finish", FinishAction.class));
        ruleEntity.addFlowEntity(new FlowEntity("rollback", "finish", GtTopSopToken.SUCCESS));
        ruleEntity.addFlowEntity(new FlowEntity("rollback", "finish", GtTopSopToken.FAIL));
        return ruleEntity;
    }

    /**
     * 获取实体规则定义
     *
     * @return 规则实体对象
     * @throws SopServiceException 规则实体化异常
     * @see ats.sop.view.IRule#getRuleEntity()
     */
    @Override
    public RuleEntity getRuleEntity() throws SopServiceException {
        return genRuleEntity();
    }

    /**
     * Title: RollbackAction<br/>
     * Description: rollback 业务处理<br/>
     */
    public static class RollbackAction implements IAction<GtTopSopToken, GtRootInstance<ITokenJudge<?>>> {
        private static final long serialVersionUID = 3406554360969510480L;

        /**
         * Handler业务逻辑
         *
         * @param rootInstance - The gtInstance
         * @param id           action id
         * @return ActionRet
         */
        @SuppressWarnings("unchecked")
        @Override
        public ActionRet<GtTopSopToken> act(GtRootInstance<ITokenJudge<?>> rootInstance, String id)
                throws BaseException {
            String gid = rootInstance.getTransId();
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("TopUserAction(Rollback) L2Rule:{}, id:{}, serviceId:{}, transId:{}",
                        rootInstance.getRollbackRuleClass().getName(), id, rootInstance.getServiceId(),
                        gid);
            }

            // This is the reverse of the commit check. Only COMMIT is refused, and any other
            // status, including null, goes on to roll back.
            Status status = GlobalTransMgr.getStatus(gid);
            if (Status.COMMIT.equals(status)) {
                LOGGER.error("Gid={} is in COMMIT status and can't be rollbacked.", rootInstance.getTransId());
                return new ActionRet<>(GtTopSopToken.FAIL);
            }

            Scheduler<GtTopSopToken, GtRootInstance<?>> scheduler = null;
            try {
                // The status becomes ROLLBACK before the database rollback and the scheduler
                // lookup. If either of those later throws, the transaction stays marked ROLLBACK.
                GlobalTransMgr.setStatus(rootInstance.getTransId(), Status.ROLLBACK);
                GlobalTransMgr.dbRollbackE(rootInstance.getTransId());
                scheduler = (Scheduler<GtTopSopToken, GtRootInstance<?>>) rootInstance.getRbScheduler();
            } catch (Exception e) {
                LOGGER.error("create sub ROLLBACK scheduler fail. rule:{}, exp:",
                        rootInstance.getRollbackRuleClass().getName(), e);
                // Here the caller's future is failed directly, since FinishAction will not
                // complete it on this path; it may still be null if no future was set up yet.
                SettableFuture<?> future = (SettableFuture<?>) rootInstance.getFutureResult();
                if (null != future) {
                    future.setException(e);
                }
                return new ActionRet<>(GtTopSopToken.FAIL);
            }

            // Clears earlier exceptions and records this step's id under the rollback
            // sub-scheduler's id, which links the blocked step to the sub-flow.
            rootInstance.clearExceptions();
            rootInstance.putBlockActionId(scheduler.getId(), id);

            // A new future, actor and Ats are set up only when the instance has no future.
            // Otherwise the instance's current actor is returned unchanged.
            ActorRef ar = handlerNullFutureResult(rootInstance);

            RootServiceMessage service
                    = new RootServiceMessage("TopUserAction(Rollback)", rootInstance, scheduler);
            // Unlike the commit path, the reflect service comes from the instance's own Ats rather
            // than a lookup by component name.
            rootInstance.getAts().getReflect()
                    .startSelfReflect(service, service, ar,
                            GtInstanceUtil.getTraceIdByGtId(rootInstance.getTransId()));

            // Blocks the step until the started sub-flow proceeds. No token is returned here.
            return new ActionRet<GtTopSopToken>().setBlocked();
        }

        /**
         * Does nothing after the step ends; results are delivered in FinishAction.
         */
        @Override
        public void actFinish(GtRootInstance<ITokenJudge<?>> context, String id, Throwable e,
                              ActionRet<GtTopSopToken> actionRet) {
        }
    }

    /**
     * Returns the actor used to start the rollback sub-flow. When a future already exists, it
     * returns getActorRef() as is. Otherwise it falls back to the instance's own actor and Ats
     * lookups, whose Object results are cast. It throws BusinessException if either is missing,
     * then installs and registers a fresh future.
     */
    private static ActorRef handlerNullFutureResult(GtRootInstance<ITokenJudge<?>> rootInstance)
            throws BusinessException {
        ActorRef ar = rootInstance.getActorRef();
        if (null == rootInstance.getFutureResult()) {
            if (null == ar) {
                Object actorRef = rootInstance.getActorRefByGtInstance();
                if (null != actorRef) {
                    ar = (ActorRef) actorRef;
                } else {
                    LOGGER.error("Failed to get ActorRef by component name={}",
                            rootInstance.getCompName());
                }
            }

            Object atsObj = rootInstance.getAtsByGtInstance();
            Ats ats = null;
            if (null != atsObj) {
                ats = (Ats) atsObj;
            }
            // Both values are required by updateMutable and by the reflect call that follows.
            if (null == ats || ar == null) {
                LOGGER.error("Failed to get ActorRef or Ats for component={}",
                        rootInstance.getCompName());
                throw new BusinessException(
                        "Failed to get ActorRef or Ats for component=" + rootInstance.getCompName());
            }

            // Same sequence as the commit path: create the future, store it on the instance with
            // the actor and Ats, then register the instance's future under its instance id.
            SettableFuture<?> result = SettableFuture.create();
            rootInstance.updateMutable(ar, result, ats);
            GtInstanceUtil.putFuture(rootInstance.getInstanceId(), rootInstance.getFutureResult());
        }
        return ar;
    }

    /**
     * Title: FinishAction<br/>
     * Description: Finish结束，向调用者返回结果<br/>
     */
    public static class FinishAction implements IFinishAction<GtTopSopToken, GtRootInstance<?>> {
        private static final long serialVersionUID = 1247769875285208585L;

        /**
         * Completes the future before running the callback, which is the reverse of the commit
         * FinishAction. The callback always receives onFailure, even when isSuc is true.
         */
        @SuppressWarnings("unchecked")
        @Override
        public ActionRet<GtTopSopToken> finish(GtRootInstance<?> gtInstance, boolean isSuc) {
            String gid = gtInstance.getTransId();

            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(
                        "isSucc:{}, output-rpcResult:{}, output-exception:{}, gtInstanceExceptions:{}",
                        isSuc,
                        gtInstance.getOutputJudge().getDeliverRpcResult() != null
                                ? ((RpcResultBuilder.RpcResultImpl) gtInstance.getOutputJudge()
                                .getDeliverRpcResult()).isSuccessful()
                                : "null",
                        gtInstance.getOutputJudge().getDeliverException(), gtInstance.getExceptions());
            }

            try {
                // The assertion sits inside the try, so the future registration is removed even if
                // the assertion or completing the future throws.
                AssertProvider.atsAssert(gtInstance.getFutureResult() instanceof SettableFuture);

                SettableFuture<Object> future = (SettableFuture<Object>) gtInstance.getFutureResult();

                OutputJudge outputJudge = gtInstance.getOutputJudge();
                // Precedence: a delivered exception, then a delivered RPC result, then a result
                // built from isSuc. Example: both null and isSuc true give
                // RpcResultBuilder.success().build().
                if (outputJudge.getDeliverException() != null) {
                    future.setException(outputJudge.getDeliverException());
                } else if (outputJudge.getDeliverRpcResult() != null) {
                    future.set(outputJudge.getDeliverRpcResult());
                } else {
                    LOGGER.error(
                            "TopUserAction(RollbackFinish) return null-rpc-result and null-exception");
                    future.set(isSuc
                            ? RpcResultBuilder.success().build()
                            : RpcResultBuilder.failed().build());
                }

                if (null != gtInstance.getCallback()) {
                    // The callback receives the delivered exception, or the instance's ref
                    // exception when none was delivered, which may be null.
                    Throwable throwable = outputJudge.getDeliverException();
                    if (null == throwable) {
                        throwable =  gtInstance.getRefException();
                    }
                    // Callback exceptions are logged only, so the finally block and the removal of
                    // the transaction still run.
                    try {
                        CallChainUtil.setNewCallChain2ThreadByTxId(gtInstance.getTransId());
                        gtInstance.getCallback().onFailure(throwable);
                    } catch (Exception e) {
                        LOGGER.error("TopUserAction(RollbackFinish) callback exception", e);
                    }
                } else {
                    LOGGER.debug("no callback instance for Gid={}", gid);
                }
            } finally {
                // Runs on every exit from the try, so the future is dropped whether or not
                // completion or the callback succeeded.
                GtInstanceUtil.removeFuture(gtInstance.getInstanceId());
            }

            // Outside the finally block: this removal and the unblocking run only when the try
            // block finished without throwing.
            GlobalTransMgr.removeGlobalTrans(gtInstance.getTransId());
            return new ActionRet<GtTopSopToken>().setUnBlocked();
        }
    }
}
