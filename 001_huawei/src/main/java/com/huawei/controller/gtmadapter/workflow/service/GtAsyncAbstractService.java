/*
 * Dispatches one workflow action by the current global-transaction status to a run, precommit,
 * commit or rollback handler. Each handler checks the per-service phase flags in
 * `GtAbstractServiceContext`, adds a `GtLogContext` entry, marks its phase and forwards to a
 * `UniServiceWrapper`. Only the run handler creates that wrapper, so the later phases assert that
 * it exists, and `actFinish` reports async completion through it. Before returning, `judgeResult`
 * replaces a null result with a default token. If the action called `setAsync`, it also marks the
 * result blocked and clears the flag. The service context is refreshed through
 * `GtSyncAbstractService.updateContext` both before dispatch and in `finally`.
 */
package com.huawei.controller.gtmadapter.workflow.service;

import ats.sop.view.ActionRet;
import ats.sop.view.ITokenJudge;
import ats.util.debug.AssertProvider;

import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtm.exception.GtmException;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtm.service.UniServiceWrapper;
import com.huawei.controller.gtmadapter.workflow.entity.GtAbstractInstance;
import com.huawei.controller.gtmadapter.workflow.entity.GtAbstractServiceContext;
import com.huawei.controller.gtmadapter.workflow.entity.GtLogContext;
import com.huawei.controller.gtmadapter.workflow.exception.GtmAdapterException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class GtAsyncAbstractService<E extends ITokenJudge<E>> extends GtAbstractService<E> {

    private static final long serialVersionUID = -1287399471166517804L;

    private static final Logger LOGGER = LoggerFactory.getLogger(GtAsyncAbstractService.class);




    /**
     * Set by `setAsync` while an action runs. `judgeResult` reads it and resets it, and a failed
     * commit or rollback also resets it, so each action starts out synchronous.
     */
    protected boolean isAsync;

    /**
     * Stays null until a run phase executes on this object. A new wrapper is made on each run, and
     * precommit, commit, rollback and `actFinish` all use the latest one.
     */
    private UniServiceWrapper<Serializable, ActionRet<E>, Serializable> delegate = null;

    /**
     * Phase label set first thing in each handler; `judgeResult` and the error logs read it, so it
     * always names the most recent phase.
     */
    private String despPrefix;

    public GtAsyncAbstractService() {
        this.isAsync = false;
    }

    public Boolean isAsysnc() {
        return this.isAsync;
    }

    protected void setAsync() {
        this.isAsync = true;
    }

    @Override
    public final ActionRet<E> doAct(GtAbstractInstance gtInstance, String actionId) throws BaseException {
        // 查状态
        String transId = gtInstance.getTransId();
        Status state = GlobalTransMgr.getStatus(transId);
        // An unknown status is rejected before the context or stored status is touched.
        if (state == null) {
            throw new GtmException("Invalid GtId");
        }

        boolean needFinalPrint = true;
        // 更新CTX
        GtSyncAbstractService.updateContext(gtInstance);
        // 更新状态
        super.setState(state);
        this.recordGtInfos(gtInstance, actionId, state, null);

        ActionRet<E> result = null;

        try {
            this.doBefore();
            // Only these four statuses lead to a handler; any other value goes to the `default`
            // branch, `GtmAdapterException.assertTrue(false)`.
            switch (state) {
                case RUN:
                    result = runProcess(gtInstance, actionId);
                    break;
                case PRECOMMIT:
                    result = precommitProcess(gtInstance, actionId);
                    break;
                case COMMIT:
                    result = commitProcess(gtInstance, actionId);
                    break;
                case ROLLBACK:
                    result = rollbackProcess(gtInstance, actionId);
                    break;
                default:
                    GtmAdapterException.assertTrue(false);
            }

            // Logs the raw handler result, then `judgeResult` may replace it; the flag makes
            // `finally` log again only when dispatch or `doBefore` threw.
            this.recordGtInfos(gtInstance, actionId, state, result);
            needFinalPrint = false;
            result = judgeResult(gtInstance, result);
            this.recordGtInfos(gtInstance, actionId, state, result);
            return result;
        }
        finally {
            // Runs on both success and failure, so the context reflects the phase flags just
            // written even when a handler threw.
            GtSyncAbstractService.updateContext(gtInstance);
            this.doAfter();
            if (needFinalPrint) {
                this.recordGtInfos(gtInstance, actionId, state, result);
            }
        }
    }

    private void recordGtInfos(GtAbstractInstance gtInstance, String actionId, Status state, ActionRet<E> result) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(
                    "GtAsyncAbstractService {} extClsName({}) UserAction({}) transId={},serviceId={},actionId={} end,userResult:{}",
                    this.getClass().getName(), this.getExtClsName(), state, gtInstance.getTransId(), this.getServiceId(),
                    actionId, result);
        }
    }

    @Override
    public void actFinish(GtAbstractInstance context, String actionId, Throwable t, ActionRet<E> actionRet) {
        if (this.delegate != null) {
            this.delegate.logAsyncResult(this.delegate, this.getStatus(), actionRet, t);
        }
        else {
            LOGGER.warn("service {} has not run.", this.serviceId);
        }
    }

    /**
     * `init` records the identity that later phases check. The stored context is then marked as
     * run, and a fresh wrapper executes the user run logic.
     */
    private ActionRet<E> runProcess(GtAbstractInstance gtInstance, String actionId) throws BaseException {
        String usrClsName = this.getClass().getName();
        long scheSeq = gtInstance.getSchedulerSeq();
        String transId = gtInstance.getTransId();
        GtAbstractServiceContext ctx = GtAbstractServiceContext.getServiceContext(transId, this.serviceId);

        despPrefix = "UserAction(Run)";

        try {
            super.init(gtInstance, actionId);

            GtLogContext.add(transId, gtInstance.getInstanceId(), this.serviceId, scheSeq, usrClsName, "Run");
            // The context fetched at the top is marked and written back, which is what `isRuned`
            // later reads for precommit and rollback.
            GtAbstractServiceContext.setServiceContext(transId, this.serviceId, ctx.setRuned());

            this.delegate = new UniServiceWrapper<Serializable, ActionRet<E>, Serializable>(this);
            return this.delegate.run();
        }
        catch (BaseException t) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(
                        "GtSyncAbstractService {} extClsName({}) {} transId={}, serviceId={}, actionId={}  catch UserBaseException.",
                        this.getClass().getName(), this.getExtClsName(), despPrefix, gtInstance.getTransId(),
                        this.getServiceId(), actionId, t);
            }
            // A `BaseException` passes through unchanged. Any other throwable is logged and
            // wrapped in a `BusinessException` whose message starts with the transaction id.
            throw t;
        }
        catch (Throwable t) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(
                        "The GtAsyncAbstractService {}, extClsName({}) {} , transId={}, serviceId={}, actionId={} and catch Throwable.",
                        this.getClass().getName(), this.getExtClsName(), despPrefix, gtInstance.getTransId(),
                        this.getServiceId(), actionId, t);

            }

            throw new BusinessException(gtInstance.getTransId() + " Throwable: [" + t.getMessage()
                    + "], please check caused by reason.", t);
        }

    }

    private ActionRet<E> precommitProcess(GtAbstractInstance gtInstance, String actionId) throws BaseException {
        String usrClsName = this.getClass().getName();
        long scheSeq = gtInstance.getSchedulerSeq();
        String transId = gtInstance.getTransId();
        GtAbstractServiceContext ctx = GtAbstractServiceContext.getServiceContext(transId, this.serviceId);

        despPrefix = "UserAction(Precommit)";

        try {
            // Without a recorded run there is nothing to precommit. Returning null here becomes a
            // default, non-blocked token in `judgeResult`.
            if (!GtAbstractServiceContext.isRuned(transId, this.serviceId)) {
                LOGGER.error("{} not runed, ignore.", despPrefix);
                return null;
            }

            // Uses the strict check, so precommit must come through the same action id as run.
            super.check(gtInstance, actionId);
            AssertProvider.atsAssert(this.delegate != null);
            GtLogContext.add(transId, gtInstance.getInstanceId(), this.serviceId, scheSeq, usrClsName, "Precommit");
            GtAbstractServiceContext.setServiceContext(transId, this.serviceId, ctx.setPreCommitted());

            return this.delegate.precommit();
        }
        catch (BaseException t) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(
                        "GtAsyncAbstractService {} extClsName({}) {} transId={}, serviceId={}, actionId={}.  catch UserBaseException.",
                        this.getClass().getName(), this.getExtClsName(), despPrefix, gtInstance.getTransId(),
                        this.getServiceId(), actionId, t);
            }
            throw t;
        }
        catch (Throwable t) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(
                        "GtAsyncAbstractService {} extClsName({}) {}  transId={}, serviceId={}, actionId={}  catch Throwable.",
                        this.getClass().getName(), this.getExtClsName(), despPrefix, gtInstance.getTransId(),
                        this.getServiceId(), actionId, t);
            }

            throw new BusinessException(gtInstance.getTransId() + " Throwable: [" + t.getMessage()
                    + "], please check caused by reason.", t);
        }
    }

    private ActionRet<E> commitProcess(GtAbstractInstance gtInstance, String actionId) throws BaseException {
        String usrClsName = this.getClass().getName();
        long scheSeq = gtInstance.getSchedulerSeq();
        String transId = gtInstance.getTransId();
        GtAbstractServiceContext ctx = GtAbstractServiceContext.getServiceContext(transId, this.serviceId);

        despPrefix = "UserAction(Commit)";

        try {
            // Commit goes ahead only after a recorded precommit; otherwise it returns null, like
            // precommit does without a run.
            if (!GtAbstractServiceContext.isPrecommitted(transId, this.serviceId)) {
                LOGGER.warn("{} not precommitted, ignore.", despPrefix);
                return null;
            }

            super.check(gtInstance, actionId);
            AssertProvider.atsAssert(this.delegate != null);
            GtLogContext.add(transId, gtInstance.getInstanceId(), this.serviceId, scheSeq, usrClsName, "Commit");
            GtAbstractServiceContext.setServiceContext(transId, this.serviceId, ctx.setCommitted());

            return this.delegate.commit();
        }
        catch (Throwable e) {
            // Unlike run and precommit, a commit failure is not rethrown. The throwable is
            // attached to the instance and the async flag is cleared. The null result then becomes
            // a plain default token, so the flow is not left blocked.
            this.isAsync = false;
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(
                        "GtAsyncAbstractService {}  extClsName({}) {}  transId={}, serviceId={}, actionId={}  catch Throwable.",
                        this.getClass().getName(), this.getExtClsName(), despPrefix, gtInstance.getTransId(),
                        this.getServiceId(), actionId, e);
            }
            gtInstance.addException(e);
            return null;
        }
    }

    private ActionRet<E> rollbackProcess(GtAbstractInstance gtInstance, String actionId) throws BaseException {
        String usrClsName = this.getClass().getName();
        long scheSeq = gtInstance.getSchedulerSeq();
        String transId = gtInstance.getTransId();
        GtAbstractServiceContext ctx = GtAbstractServiceContext.getServiceContext(transId, this.serviceId);

        despPrefix = "UserAction(Rollback)";

        try {
            // Rollback needs only a recorded run, so it also covers work that was run but never
            // precommitted.
            if (!GtAbstractServiceContext.isRuned(transId, this.serviceId)) {
                LOGGER.warn("{} not runed, ignore.", despPrefix);
                return null;
            }

            // Uses `update` instead of `check`, so rollback may arrive through a different action
            // id, which then becomes the stored one.
            super.update(gtInstance, actionId);
            AssertProvider.atsAssert(this.delegate != null);
            GtLogContext.add(transId, gtInstance.getInstanceId(), this.serviceId, scheSeq, usrClsName, "Rollback");
            GtAbstractServiceContext.setServiceContext(transId, this.serviceId, ctx.setRollbacked());

            return this.delegate.rollback();
        }
        catch (Throwable e) {

            // As in commit, the failure is attached to the instance and not thrown, and the async
            // flag is cleared so the result is not blocked.
            this.isAsync = false;
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("GtAsyncAbstractService {} extClsName({}) {}  transId={}, serviceId={}, actionId={}  catch Throwable.",
                        this.getClass().getName(), this.getExtClsName(), despPrefix, gtInstance.getTransId(),
                        this.getServiceId(), actionId, e);
            }
            gtInstance.addException(e);
            return null;
        }

    }

    /**
     * For example, a null result with `isAsync` true becomes a default token for the instance's
     * active token class, is marked blocked, and clears the flag. A non-null result with `isAsync`
     * false is returned as is.
     */
    private ActionRet<E> judgeResult(GtAbstractInstance gtInstance, ActionRet<E> result) {
        if (result == null) {
            result = new ActionRet().setDefaultToken(gtInstance.getCurActiveTokenClass());
            if (!this.isAsync) {
                LOGGER.debug("{} return null, use default token({}) go through, class:({})", despPrefix, result.getToken(),
                        gtInstance.getCurActiveTokenClass());
            }
        }

        if (this.isAsync) {
            LOGGER.debug("{} SET-BLOCK, really async and ignore user return token", despPrefix);
            result.setBlocked();
            this.isAsync = false;
        }
        return result;
    }

    /**
     * Hook run inside the `try` before dispatch, so an exception here skips the handler but still
     * triggers the `finally` work; `doAfter` runs in that `finally`.
     */
    public void doBefore() {
        LOGGER.info("begin to do");
    }

    public void doAfter() {
        LOGGER.info("finished doAct");
    }



}
