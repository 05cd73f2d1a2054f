/*
 * Finish step of a global-transaction workflow node. finish decides success from the instance's
 * recorded exceptions and the input flag, then runs the subclass hook for the transaction's
 * current status: run, pre-commit, commit or rollback. It then drops an exception the hook chose
 * to ignore and delivers the outcome upstream. A root instance is resumed by saving its workflow
 * instance and sending a WorkFlowActiveMessage to its actor. Any other instance completes its
 * settable future and is removed from the future registry.
 */
package com.huawei.controller.gtmadapter.workflow.service;

import akka.actor.ActorRef;

import ats.sop.view.ActionRet;
import ats.sop.view.IFinishAction;
import ats.sop.view.ITokenJudge;
import ats.util.debug.AssertProvider;
import ats.util.string.StringProvider;

import com.google.common.util.concurrent.SettableFuture;
import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtm.service.AbstractService;
import com.huawei.controller.gtmadapter.workflow.control.GtTopSopToken;
import com.huawei.controller.gtmadapter.workflow.entity.GtAbstractInstance;
import com.huawei.controller.gtmadapter.workflow.entity.GtLogContext;
import com.huawei.controller.gtmadapter.workflow.entity.GtRootInstance;
import com.huawei.controller.gtmadapter.workflow.entity.OutputJudge;
import com.huawei.controller.gtmadapter.workflow.entity.WorkFlowActiveMessage;
import com.huawei.controller.gtmadapter.workflow.util.GtInstanceUtil;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.io.Serializable;

import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Finish action that dispatches to the phase hooks by the global transaction status
 * and delivers the outcome upstream.
 */
public abstract class GtAbstractFinishService<E extends ITokenJudge<?>>
    extends AbstractService<Serializable, ActionRet<E>, DataObject> implements
    IFinishAction<E, GtAbstractInstance> {

  private static final long serialVersionUID = -7982164909203633404L;
  private static final Logger LOGGER = LoggerFactory.getLogger(GtAbstractFinishService.class);

  /**
   * Log label for the current phase, set by finishAction and read by later logging.
   */
  private String despPrefix;
  private String gtInstanceId;

  /**
   * Logs only on failure: with isSuc true nothing is written.
   */
  private void logInfoSuc(boolean isSuc, String message, Object... objects) {
    if (!isSuc && LOGGER.isInfoEnabled()) {
      LOGGER.info(message, objects);
    }
  }

  @Override
  public ActionRet<E> finish(GtAbstractInstance gtInstance, boolean isSuc) {
    String transId = gtInstance.getTransId();
    String usrClsName = this.getClass().getName();
    OutputJudge outputJudge = gtInstance.getOutputJudge().reset();
    Throwable e = null;
    int size = gtInstance.getExceptions().size();
    boolean flag;
    // A recorded exception overrides the caller's flag. With two exceptions recorded, the first
    // becomes the deliverable exception and the hooks see isSuc false even when the caller passed
    // true.
    if (size > 0) {
      e = gtInstance.getExceptions().get(0);
      outputJudge.setDeliverException(e);
      flag = false;
    } else {
      flag = isSuc;
    }

    logInfoSuc(flag, "GtAbstractFinishService finish transId:{}, serviceId:{}", transId,
        serviceId);
    logInfoSuc(flag, "UserActionFinish input-Suc:{}, input-excp:{}", flag, e);
    try {
      this.finishAction(gtInstance, usrClsName, outputJudge, e, flag);
    } catch (Exception ex) {
      if (null == e) {
        e = ex;
        outputJudge.setDeliverException(e);
        flag = false;
      } else {
        flag = isSuc;
      }
    }
    logInfoSuc(flag, "{} end, outputJudge.excp:{}, outputJudge.rpc-result isSuccess:{}",
        despPrefix, outputJudge.getDeliverException() != null ? outputJudge.getDeliverException()
            .getMessage() : "null", outputJudge.getDeliverRpcResult() != null
            ? ((RpcResultBuilder.RpcResultImpl) outputJudge.getDeliverRpcResult())
            .isSuccessful() : "null");
    GtLogContext.logPrint(transId);

    // e is either the recorded exception or the hook's failure, so pruning can drop it when the
    // hook cleared the deliverable exception.
    reorganizeExceptions(gtInstance, outputJudge, e);
    return upcall(gtInstance, outputJudge);
  }

  private void finishAction(GtAbstractInstance gtInstance, String usrClsName,
      OutputJudge outputJudge, Throwable e, boolean isSuc) {
    String transId = gtInstance.getTransId();
    long scheSeq = gtInstance.getSchedulerSeq();
    Status status = GlobalTransMgr.getStatus(transId);
    // The status comes from the global transaction manager, so one finish service runs a different
    // hook per phase. Any status other than the four listed fails the assertion.
    switch (status) {
      case RUN:
        despPrefix = "UserActionFinish(Run)";
        GtLogContext
            .add(transId, gtInstance.getInstanceId(), serviceId, scheSeq, usrClsName, "run");
        // Only the run phase uses init, which asserts that no gid is set yet; the later phases
        // overwrite gid, input and instance id through update.
        init(gtInstance);
        logInfoSuc(isSuc, "{} Run start. ({})", despPrefix, usrClsName);
        finishRun(outputJudge, isSuc, e);
        break;

      case PRECOMMIT:
        despPrefix = "UserActionFinish(PreCommit)";
        GtLogContext.add(transId, gtInstance.getInstanceId(), serviceId, scheSeq, usrClsName,
            "preCommit");
        update(gtInstance);
        logInfoSuc(isSuc, "{} Precommit start. ({})", despPrefix, usrClsName);
        finishPreCommit(outputJudge, isSuc, e);
        break;

      case COMMIT:
        despPrefix = "UserActionFinish(Commit)";
        GtLogContext.add(transId, gtInstance.getInstanceId(), serviceId, scheSeq, usrClsName,
            "commit");
        update(gtInstance);
        logInfoSuc(isSuc, "{} Commit start. ({})", despPrefix, usrClsName);
        finishCommit(outputJudge, isSuc, e);
        break;

      case ROLLBACK:
        despPrefix = "UserActionFinish(Rollback)";
        GtLogContext.add(transId, gtInstance.getInstanceId(), serviceId, scheSeq, usrClsName,
            "rollback");
        update(gtInstance);
        logInfoSuc(isSuc, "{} Rollback start. ({})", despPrefix, usrClsName);
        finishRollback(outputJudge, isSuc, e);
        break;

      default:
        AssertProvider.atsAssert(false);
        break;
    }
  }

  protected abstract void finishRun(OutputJudge outputJudge, boolean isSuc, Throwable e);

  protected abstract void finishPreCommit(OutputJudge outputJudge, boolean isSuc, Throwable e);

  protected abstract void finishCommit(OutputJudge outputJudge, boolean isSuc, Throwable e);

  protected abstract void finishRollback(OutputJudge outputJudge, boolean isSuc, Throwable e);

  protected abstract String getComponentName();

  public String getTaskServiceId() {
    return gtInstanceId;
  }

  @Override
  public ActionRet<E> run() throws BaseException {
    LOGGER.info("Run action ret");
    return null;
  }

  private void init(GtAbstractInstance gtInstance) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("GtAbstractFinishService.init");
    }
    AssertProvider.atsAssert(super.gid == null);
    super.setGid(gtInstance.getTransId());
    super.setInput(gtInstance.getInput());
    this.gtInstanceId = gtInstance.getInstanceId();
  }

  private void update(GtAbstractInstance gtInstance) {
    super.setGid(gtInstance.getTransId());
    super.setInput(gtInstance.getInput());
    this.gtInstanceId = gtInstance.getInstanceId();
  }

  private ActionRet<E> upcall(GtAbstractInstance gtInstance, OutputJudge outputJudge) {
    // Root instances are resumed through their workflow; every other instance is treated as
    // future-backed.
    if (gtInstance instanceof GtRootInstance) {
      return upcallRootInstance(gtInstance, outputJudge);
    } else {
      return upcallFutureInstance(gtInstance, outputJudge);
    }
  }

  private ActionRet<E> upcallRootInstance(GtAbstractInstance gtInstance,
      OutputJudge outputJudge) {
    // The blocked action to resume is looked up by the scheduler currently active on the instance.
    String blockActionId = gtInstance.pickBlockActionId(gtInstance.getCurActiveSchedulerId());

    if (blockActionId != null) {
      AssertProvider.atsAssert(gtInstance instanceof GtRootInstance);
      LOGGER.debug("Try active Top-Rule-scheduler, send IActiveMessage, blocked-actionId:{}.",
          blockActionId);
      // The resume token is FAIL when a deliverable exception is set and SUCCESS otherwise.
      ActionRet<?> activeRet = new ActionRet().setToken(
          outputJudge.getDeliverException() != null ? GtTopSopToken.FAIL : GtTopSopToken.SUCCESS);
      LOGGER.info("instanceId={},componentName={},workflow={}",
          gtInstance.getInst().getId(),
          gtInstance.getCompName(), null != gtInstance.getAts() ? gtInstance.getAts()
              .getWorkFlow() : "");
      // Saved before sending because WorkFlowActiveMessage.run removes the workflow instance by
      // this id before activating it.
      gtInstance.getWorkflow()
          .saveInst(gtInstance.getInst());
      long traceId = GtInstanceUtil.getTraceIdByGtId(gtInstance.getTransId());
      // The instance itself serves as the action context. The trace id derived from the
      // transaction id goes into the message's call-chain info unless it is 0.
      WorkFlowActiveMessage activeMsg = new WorkFlowActiveMessage(gtInstance.getInst().getId(),
          blockActionId, activeRet, gtInstance, traceId);
      ActorRef actorRef = gtInstance.getActorRef();
      // The actor is both receiver and sender, so the resume happens on that actor while this
      // method returns an empty result.
      actorRef.tell(activeMsg, actorRef);
    } else {
      AssertProvider.atsAssert(false);
      LOGGER.info("Top-L2Rule-scheduler({}) finish.",
          StringProvider.getShortClassName(this.getClass().getName()));
      ActionRet<?> activeRet = new ActionRet().setToken(
          outputJudge.getDeliverException() != null ? GtTopSopToken.FAIL : GtTopSopToken.SUCCESS);
      return activeRet.setUnBlocked();
    }

    return new ActionRet();
  }

  private ActionRet<E> upcallFutureInstance(GtAbstractInstance gtInstance,
      OutputJudge outputJudge) {
    LOGGER.debug("{} Future-Rule-scheduler({}) finish, check rpc and response upstream.",
        despPrefix, StringProvider.getShortClassName(this.getClass().getName()));
    AssertProvider.atsAssert(gtInstance.getFutureResult() instanceof SettableFuture);
    SettableFuture<Object> future = (SettableFuture) (gtInstance.getFutureResult());
    // An exception is set only if the future is not yet done; otherwise the duplicate is just
    // logged. Without an exception, the rpc result is delivered, or a successful empty result when
    // there is none. Every branch therefore leaves the future done.
    if (outputJudge.getDeliverException() != null && !future.isDone()) {
      LOGGER.error("{} comp {} return exception result:", despPrefix, getComponentName(),
          outputJudge.getDeliverException());
      future.setException(outputJudge.getDeliverException());
    } else if (outputJudge.getDeliverException() != null) {
      LOGGER.error("{} comp {} return duplicated exception result:", despPrefix,
          getComponentName(), outputJudge.getDeliverException());
    } else if (outputJudge.getDeliverRpcResult() != null) {
      LOGGER.debug("{} comp {} return rpc result:{}", despPrefix, getComponentName(),
          ((RpcResultBuilder.RpcResultImpl) outputJudge.getDeliverRpcResult()).isSuccessful());
      future.set(outputJudge.getDeliverRpcResult());
    } else {
      LOGGER.info("{} comp {} return null-rpc-result and null-exception", despPrefix,
          getComponentName());
      future.set(RpcResultBuilder.success().build());
    }

    // Dropped from the future registry by instance id whichever branch ran.
    GtInstanceUtil.removeFuture(gtInstance.getInstanceId());
    return new ActionRet();
  }

  private void reorganizeExceptions(GtAbstractInstance gtInstance, OutputJudge outputJudge,
      Throwable e) {
    //remove untreated ignore-exception
    if (outputJudge.isUserSetted() && outputJudge.getDeliverException() == null && null != e) {
      LOGGER.warn("{} need clear user ignore exception:", despPrefix, e);
      gtInstance.getExceptions().remove(e);
    }

    LOGGER.debug("{} final exception list:", despPrefix);
    for (Throwable t : gtInstance.getExceptions()) {
      LOGGER.warn("{} exception:{}", despPrefix, t.getMessage());
    }
  }
}
