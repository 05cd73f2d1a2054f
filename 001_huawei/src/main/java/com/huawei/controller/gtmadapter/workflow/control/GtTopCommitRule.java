/*
 * Defines a two-step SOP rule that commits a global transaction: a "commit" step, then a "finish"
 * step that every outcome reaches. CommitAction accepts only a transaction whose status is COMMIT,
 * runs the database commit and gets the commit sub-scheduler from the GtRootInstance. It then
 * installs a fresh future, actor and Ats on that instance and starts the sub-flow, leaving the
 * step blocked. FinishAction later runs the caller's callback and completes the future from the
 * instance's OutputJudge. It then drops the future registration and the global transaction and
 * unblocks. The GtRootInstance is the shared state between the two steps: it carries the future,
 * actor ref, Ats, callback, blocked action id and collected exceptions.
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
import com.huawei.controller.gtm.exception.GtmException;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtmadapter.workflow.entity.GtRootInstance;
import com.huawei.controller.gtmadapter.workflow.entity.OutputJudge;
import com.huawei.controller.gtmadapter.workflow.entity.RootServiceMessage;
import com.huawei.controller.gtmadapter.workflow.util.CallChainUtil;
import com.huawei.controller.gtmadapter.workflow.util.GtInstanceUtil;
import com.huawei.enterprise.component.manager.api.ComponentService;
import com.huawei.enterprise.component.manager.api.ComponentStorage;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;

import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Title: GtTopCommitRule<br/>
 * Description: 事务commit操作SOP规则文件<br/>
 */
public class GtTopCommitRule implements IRule {
    private static final Logger LOGGER = LoggerFactory.getLogger(GtTopCommitRule.class);

    private static final long serialVersionUID = -7470533194028572735L;

    /**
     * Builds a new rule on each call, with "commit" as the start step and "finish" as the end
     * step. Both SUCCESS and FAIL lead from commit to finish, so a failed commit still passes
     * through FinishAction.
     */
    private static RuleEntity genRuleEntity() throws SopServiceException {
        RuleEntity ruleEntity = new RuleEntity("commit", "finish", GtTopSopToken.class);
        ruleEntity.addStepEntity(new StepEntity("commit", CommitAction.class));
        ruleEntity.addStepEntity(new StepEntity("finish", FinishAction.class));
        ruleEntity.addFlowEntity(new FlowEntity("commit", "finish", GtTopSopToken.SUCCESS));
        ruleEntity.addFlowEntity(new FlowEntity("commit", "finish", GtTopSopToken.FAIL));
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
        // No caching: every call returns a separately built RuleEntity.
        return genRuleEntity();
    }

    /**
     * Title: CommitAction<br/>
     * Description: commit 业务处理<br/>
     */
    public static class CommitAction implements IAction<GtTopSopToken, GtRootInstance<ITokenJudge<?>>> {
        private static final long serialVersionUID = 2845684280578732730L;

        /**
         * Handler业务逻辑
         *
         * @param rootInstance The rootInstance
         * @param id           action id
         * @return ActionRet
         */
        @Override
        public ActionRet<GtTopSopToken> act(GtRootInstance<ITokenJudge<?>> rootInstance, String id)
                throws BaseException {
            String gid = rootInstance.getTransId();
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("TopUserAction(Commit) L2Rule:{}, id:{}, serviceId:{}, transId:{}",
                        rootInstance.getServiceRuleClass().getName(), id, rootInstance.getServiceId(), gid);
            }

            // Only status COMMIT may proceed. Any other value fails here, and so does a null
            // status, because COMMIT.equals(null) is false.
            Status status = GlobalTransMgr.getStatus(gid);
            if (!Status.COMMIT.equals(status)) {
                LOGGER.error("Gid={}  {} is in not COMMIT status and can't be committed.", gid, status);
                // Returns the FAIL token instead of blocking, so the rule moves straight to the
                // finish step through the FAIL flow.
                return new ActionRet<>(GtTopSopToken.FAIL);
            }

            // Errors from the database commit are only logged. Processing still continues to the
            // commit sub-scheduler and the sub-flow.
            try {
                GlobalTransMgr.dbCommitE(gid);
            } catch (DataProcessException | GtmException e) {
                LOGGER.error("TopUserAction(Commit) DB commit Gid={} error", gid, e);
            }

            Scheduler<GtTopSopToken, GtRootInstance<?>> scheduler;
            try {
                // Unchecked cast of the instance's commit scheduler to the token and instance
                // types this rule uses. A SopServiceException from creating it ends the step with
                // FAIL.
                scheduler = (Scheduler<GtTopSopToken, GtRootInstance<?>>) rootInstance.getCommitScheduler();
            } catch (SopServiceException e) {
                LOGGER.error("Gid={} create sub Commit scheduler fail. rule:{}, exp:", gid,
                        rootInstance.getServiceRuleClass().getName(), e);
                return new ActionRet<>(GtTopSopToken.FAIL);
            }

            // Can throw BusinessException when no actor or Ats is found; that exception leaves act
            // instead of producing a token.
            invokeCommitProcess(rootInstance, id, scheduler);

            // Returns blocked rather than a token. invokeCommitProcess recorded this step's id
            // under the sub-scheduler's id, which links this step to the sub-flow started there.
            return new ActionRet<GtTopSopToken>().setBlocked();
        }

        /**
         * The order matters: clear exceptions, record the blocked id, resolve the actor and Ats,
         * and stop if either is missing. Then install a fresh future, register it under the
         * instance id, and only then start the sub-flow, so the future is in place before the flow
         * runs.
         */
        private static void invokeCommitProcess(GtRootInstance<?> rootInstance, String id,
                                                Scheduler<GtTopSopToken, GtRootInstance<?>> scheduler)
                throws BusinessException {
            // Empties the instance's exception list, so FinishAction's log shows only exceptions
            // collected after this point.
            rootInstance.clearExceptions();
            rootInstance.putBlockActionId(scheduler.getId(), id);

            ActorRef ar = getActorRef(rootInstance);
            Ats ats = getAts(rootInstance);

            // Both values are needed: the actor goes into updateMutable and the reflect call, and
            // the Ats supplies the reflect service. The exception text names both the component
            // and the Gid.
            if (null == ats || null == ar) {
                LOGGER.error("Failed to get ActorRef or Ats for component={}", rootInstance.getCompName());
                throw new BusinessException(
                        "Failed to get ActorRef or Ats for component=" + rootInstance.getCompName()
                                + " Gid=" + rootInstance.getTransId());
            }

            // A new future is created on every call and passed to updateMutable with the actor and
            // Ats. putFuture then registers whatever the instance's future holds after that
            // update.
            SettableFuture<?> result = SettableFuture.create();
            rootInstance.updateMutable(ar, result, ats);
            GtInstanceUtil.putFuture(rootInstance.getInstanceId(), rootInstance.getFutureResult());

            RootServiceMessage service =
                    new RootServiceMessage("TopUserAction(Commit)", rootInstance, scheduler);
            // Starts the sub-flow with the same message object in both message arguments, on the
            // resolved actor, using a trace id derived from the transaction id.
            ats.getReflect().startSelfReflect(service, service, ar,
                    GtInstanceUtil.getTraceIdByGtId(rootInstance.getTransId()));
        }

        /**
         * Returns the Ats of the component registered under the instance's component name, or null
         * when that component has none. The local copy does not change the value.
         */
        private static Ats getAts(GtRootInstance<?> rootInstance) {
            Ats byName = getAtsByComponentName(rootInstance);
            Ats ats = null;
            if (null != byName) {
                ats = byName;
            }
            return ats;
        }

        /**
         * Prefers the actor already held by the instance and looks one up by component name only
         * when that is null. When both are null it logs and returns null, and the caller then
         * throws.
         */
        private static ActorRef getActorRef(GtRootInstance<?> rootInstance) {
            ActorRef ar = rootInstance.getActorRef();
            if (null == rootInstance.getActorRef()) {
                ActorRef actorRef = getActorRefByComponentName(rootInstance);
                if (null != actorRef) {
                    ar = actorRef;
                } else {
                    LOGGER.error("Gid={},Failed to get ActorRef by component name={}",
                                            rootInstance.getTransId(), rootInstance.getCompName());
                }
            }
            return ar;
        }

        /**
         * Each call performs its own lookup in ComponentStorage by component name, so getActorRef
         * and getAts may look up the same component twice.
         */
        private static ActorRef getActorRefByComponentName(GtRootInstance<?> rootInstance) {
            ComponentStorage componenentStorage = ComponentStorage.getInstance();
            ComponentService svc = componenentStorage.getComponentByComponentName(rootInstance.getCompName());
            return svc.getActor();
        }

        private static Ats getAtsByComponentName(GtRootInstance<?> inst) {
            ComponentStorage componenentStorage = ComponentStorage.getInstance();
            ComponentService svc = componenentStorage.getComponentByComponentName(inst.getCompName());
            return svc.getAts();
        }

        /**
         * Does nothing after the step ends; the caller's result is delivered by FinishAction.
         */
        @Override
        public void actFinish(GtRootInstance<ITokenJudge<?>> context, String id, Throwable e,
                              ActionRet<GtTopSopToken> actionRet) {
        }
    }

    /**
     * Title: FinishAction<br/>
     * Description: Finish结束，向调用者返回结果<br/>
     */
    public static class FinishAction implements IFinishAction<GtTopSopToken, GtRootInstance<?>> {
        private static final long serialVersionUID = -6164932550721579586L;

        /**
         * Runs on both success and failure. It logs, asserts the future type, and calls
         * onSuccess(null) on any callback regardless of isSuc. It then completes the future,
         * removes the future registration and the global transaction, and unblocks.
         */
        @Override
        public ActionRet<GtTopSopToken> finish(GtRootInstance<?> gtInstance, boolean isSuc) {
            String gid = gtInstance.getTransId();
            // The log reads isSuccessful by casting the delivered RPC result to
            // RpcResultBuilder.RpcResultImpl, or prints "null" when there is no result.
            if (LOGGER.isInfoEnabled()) {
                // @formatter:off
                LOGGER.info(
                        "isSucc:{}, output-rpcResult:{}, output-exception:{}, gtInstanceExceptions:{}",
                        isSuc,
                        gtInstance.getOutputJudge().getDeliverRpcResult() != null
                                ? ((RpcResultBuilder.RpcResultImpl) gtInstance.getOutputJudge()
                                .getDeliverRpcResult()).isSuccessful()
                                : "null",
                        gtInstance.getOutputJudge().getDeliverException(), gtInstance.getExceptions());
                // @formatter:on
            }

            // Checks that the future is a SettableFuture before the unchecked cast below.
            AssertProvider.atsAssert(gtInstance.getFutureResult() instanceof SettableFuture);

            // Exceptions from the callback are caught and logged, so the future is still completed
            // afterwards.
            if (null != gtInstance.getCallback()) {
                try {
                    // Puts the call chain for this transaction id onto the current thread before
                    // the callback runs.
                    CallChainUtil.setNewCallChain2ThreadByTxId(gtInstance.getTransId());
                    gtInstance.getCallback().onSuccess(null);
                } catch (Exception e) {
                    LOGGER.error("TopUserAction(CommitFinish) callback error", e);
                }
            } else {
                LOGGER.debug("no callback instance for Gid={}", gid);
            }

            @SuppressWarnings("unchecked")
            SettableFuture<Object> future = (SettableFuture<Object>) gtInstance.getFutureResult();


            // Precedence: a delivered exception fails the future, otherwise a delivered RPC result
            // completes it. When both are null, a result is built from isSuc. Example: exception
            // null, result null, isSuc false gives future.set(RpcResultBuilder.failed().build()).
            OutputJudge outputJudge = gtInstance.getOutputJudge();
            if (outputJudge.getDeliverException() != null) {
                future.setException(outputJudge.getDeliverException());
            } else if (outputJudge.getDeliverRpcResult() != null) {
                future.set(outputJudge.getDeliverRpcResult());
            } else {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error(
                            "TopUserAction(CommitFinish) return null-rpc-result and null-exception,Gid={}"
                            , gid);
                }
                future.set(isSuc
                        ? RpcResultBuilder.success().build()
                        : RpcResultBuilder.failed().build());
            }

            // Runs only after the future has been completed. Removal of the global transaction
            // follows, and then the blocked step is released.
            GtInstanceUtil.removeFuture(gtInstance.getInstanceId());

            GlobalTransMgr.removeGlobalTrans(gtInstance.getTransId());

            return new ActionRet<GtTopSopToken>().setUnBlocked();
        }
    }
}
