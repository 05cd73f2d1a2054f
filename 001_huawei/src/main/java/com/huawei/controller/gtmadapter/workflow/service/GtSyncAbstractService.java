/*
 * Runs one workflow action of a global transaction, choosing the phase handler from the Status
 * that GlobalTransMgr holds for the instance's transaction id. The run phase wraps this service in
 * a UniServiceWrapper kept in delegate and marks the service context as run. Later phases reuse
 * that delegate and check the context flags first: precommit and rollback are skipped unless run
 * happened, and commit is skipped unless precommit happened. Run and precommit failures propagate,
 * while commit and rollback failures are stored on the instance and swallowed. The instance is
 * saved before and after each action, and a null result is replaced with a default-token result.
 */
package com.huawei.controller.gtmadapter.workflow.service;

import ats.sop.view.ActionRet;
import ats.sop.view.ITokenJudge;
import ats.util.debug.AssertProvider;

import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtm.service.AbstractGtmService;
import com.huawei.controller.gtm.service.UniServiceWrapper;
import com.huawei.controller.gtmadapter.workflow.entity.GtAbstractInstance;
import com.huawei.controller.gtmadapter.workflow.entity.GtAbstractServiceContext;
import com.huawei.controller.gtmadapter.workflow.entity.GtLogContext;
import com.huawei.controller.gtmadapter.workflow.exception.GtmAdapterException;
import com.huawei.controller.gtmadapter.workflow.util.GtInstanceUtil;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;

import java.io.Serializable;

import org.opendaylight.yangtools.yang.binding.DataObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 所有经过GTM框架的record结构活动的抽象父类。
 * 子类必须override如下几个方法：
 * run，rollback
 * 如果提前结束，请把severity取值设置为BLOCKED，此时rollback只做业务逻辑上的处理
 * 子类允许override如下几个方法，但不建议：
 * preCommit, commit。整个WorkFlow框架处理正常的情况下，Commit有可能失败，如果Commit失败，就没有恢复后做补偿的了（比如外部系统等）。
 */
public abstract class GtSyncAbstractService<E extends ITokenJudge<E>> extends GtAbstractService<E> {
    private static final long serialVersionUID = -1423071765658859792L;
    private static final Logger LOGGER = LoggerFactory.getLogger(GtSyncAbstractService.class);
    /**
     * A new wrapper is built on every run phase; precommit, commit and rollback assert it is
     * non-null, so those phases must be driven on the same service object that ran.
     */
    private AbstractGtmService<Serializable, ActionRet<E>, DataObject> delegate = null;

    // 日志上显示当前执行的动作：Run、PreCommit、Commit、RollBack
    private String despPrefix;

    /**
     * Persists the instance through GtInstanceUtil; doAct calls it on entry and again in its
     * finally block, so the saved copy reflects what the phase changed even when the phase throws.
     */
    public static void updateContext(GtAbstractInstance gtRootInstance) {
        GtInstanceUtil.saveGtInstance(gtRootInstance);
    }

    /**
     * Final, so every action follows this order: read status, save, dispatch, log the raw result,
     * judge it, log again, save. needFinalPrint ensures the end-of-action line is still logged on
     * the exception path (with a null result) but not a third time on success.
     */
    @Override
    public final ActionRet<E> doAct(GtAbstractInstance gtAbstractInstance, String actionId) throws BaseException {
        ActionRet<E> result = null;
        String transId = gtAbstractInstance.getTransId();
        // The transaction-wide status, not anything stored on this service, decides which phase
        // runs.
        Status state = GlobalTransMgr.getStatus(transId);
        boolean needFinalPrint = true;

        super.setState(state);
        updateContext(gtAbstractInstance);
        LOGGER.debug("GtSyncAbstractService {} extClsName({}) UserAction({})  transId={}, serviceId={}, actionId={} start.",
                getClass().getName(),
                getExtClsName(), state, gtAbstractInstance.getTransId(), getServiceId(), actionId);
        try {
            switch (state) {
                case RUN:
                    result = runProcess(gtAbstractInstance, actionId);
                    break;

                case PRECOMMIT:
                    result = precommitProcess(gtAbstractInstance, actionId);
                    break;

                case COMMIT:
                    result = commitProcess(gtAbstractInstance, actionId);
                    break;

                case ROLLBACK:
                    result = rollbackProcess(gtAbstractInstance, actionId);
                    break;

                default:
                    // An unexpected status fails the assertion instead of returning a result.
                    GtmAdapterException.assertTrue(false);
                    break;
            }

            // The raw result is logged before judgeResult can swap a null for a default token, so
            // both values appear in the debug log.
            recordGtInfo(gtAbstractInstance, actionId, result, state);
            needFinalPrint = false;
            result = judgeResult(gtAbstractInstance, result);
            recordGtInfo(gtAbstractInstance, actionId, result, state);

        } finally {
            // Runs even when the phase throws, so context changes made before the failure are
            // still saved.
            updateContext(gtAbstractInstance);
            if (needFinalPrint) {
                recordGtInfo(gtAbstractInstance, actionId, result, state);
            }
        }

        return result;
    }

    /**
     * Writes the end-of-action line only when debug logging is enabled.
     */
    private void recordGtInfo(GtAbstractInstance gtAbstractInstance, String actionId,
                              ActionRet<E> result, Status state) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(
                    "GtSyncAbstractService {} extClsName({}) UserAction({})  transId={}, serviceId={}, actionId={} end,Result:{}",
                    getClass().getName(), getExtClsName(), state, gtAbstractInstance.getTransId(),
                    getServiceId(), actionId, result);
        }
    }

    /**
     * Default phase hooks return null; whenever a phase handler yields null, judgeResult
     * substitutes a default-token result.
     */
    @Override
    public synchronized ActionRet<E> precommit() throws BaseException {
        return null;
    }

    @Override
    public synchronized ActionRet<E> commit() throws BaseException {
        return null;
    }

    @Override
    public synchronized ActionRet<E> rollback() throws BaseException {
        return null;
    }

    @Override
    public void actFinish(GtAbstractInstance context, String actionId, Throwable t, ActionRet<E> actionRet) {
        // do nothing
    }

    /**
     * The service context is fetched before init and written back marked as run, which is the flag
     * that later lets precommit and rollback proceed. A BaseException is rethrown unchanged. Any
     * other Exception is wrapped in a BusinessException whose message leads with the transaction
     * id: transId "t1" and cause message "x" give "t1 Throwable: [x], please check caused by
     * reason.". Errors that are not Exceptions are not caught here.
     */
    private ActionRet<E> runProcess(GtAbstractInstance gtAbstractInstance, String actionId) throws BaseException {
        String usrClsName = this.getClass().getName();
        long scheSeq = gtAbstractInstance.getSchedulerSeq();
        String transId = gtAbstractInstance.getTransId();

        // 获取service状态
        GtAbstractServiceContext ctx = GtAbstractServiceContext.getServiceContext(transId, serviceId);

        // 机制上放到日志中，现场变量显式化，做第一个处理
        despPrefix = "UserAction(Run)";

        try {
            super.init(gtAbstractInstance, actionId);
            // 做第二个处理
            GtLogContext.add(transId, gtAbstractInstance.getInstanceId(), serviceId, scheSeq, usrClsName, "Run");
            GtAbstractServiceContext.setServiceContext(transId, serviceId, ctx.setRuned());

            // 做第三个处理，真正处理用户活动
            // 有可能抛出异常，不处理，后续框架自处理
            delegate = new UniServiceWrapper<>(this);
            // Replaces any earlier delegate, so a repeated run starts from a fresh wrapper.
            return delegate.run();
        } catch (BaseException t) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(
                        "GtSyncAbstractService {} extClsName({}) {} transId={}, serviceId={}, "
                                + "actionId={}  catch UserBaseException.",
                        getClass().getName(), getExtClsName(), despPrefix,
                        gtAbstractInstance.getTransId(), getServiceId(),
                        actionId, t);
            }

            throw t;
        } catch (Exception t) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(
                        "GtSyncAbstractService {} extClsName({}) {},transId={}, serviceId={}, "
                                + "actionId={} and catch Throwable.",
                        getClass().getName(), getExtClsName(), despPrefix,
                        gtAbstractInstance.getTransId(), getServiceId(), actionId, t);
            }

            throw new BusinessException(gtAbstractInstance.getTransId() + " Throwable: [" + t.getMessage()
                    + "], please check caused by reason.", t);
        }
    }

    /**
     * Precommit uses the same error handling as run, but only after confirming that this service
     * ran. It then calls check on the parent, asserts that a delegate exists, logs the step and
     * marks the context as precommitted.
     */
    private ActionRet<E> precommitProcess(GtAbstractInstance gtAbstractInstance, String actionId)
            throws BaseException {
        String usrClsName = this.getClass().getName();
        long scheSeq = gtAbstractInstance.getSchedulerSeq();
        String transId = gtAbstractInstance.getTransId();

        // 获取service状态
        GtAbstractServiceContext ctx = GtAbstractServiceContext.getServiceContext(transId, serviceId);

        // 机制上放到日志中，现场变量显式化
        despPrefix = "UserAction(Precommit)";

        try {
            if (!GtAbstractServiceContext.isRuned(transId, serviceId)) {
                if (LOGGER.isWarnEnabled()) {
                    LOGGER.warn("{} not runed, ignore.", despPrefix);
                }

                // Returning null here still gives the caller a default-token result through
                // judgeResult.
                return null;
            }

            // 做第二个处理
            super.check(gtAbstractInstance, actionId);

            AssertProvider.atsAssert(delegate != null);

            GtLogContext.add(transId, gtAbstractInstance.getInstanceId(), serviceId, scheSeq, usrClsName, "Precommit");
            GtAbstractServiceContext.setServiceContext(transId, serviceId, ctx.setPreCommitted());

            // 有可能抛出异常，不处理，后续框架自处理
            return delegate.precommit();
        } catch (BaseException t) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(
                        "GtSyncAbstractService {} extClsName({}) {} transId={}, serviceId={}, "
                                + "actionId={}catch UserBaseException.",
                        getClass().getName(), getExtClsName(), despPrefix,
                        gtAbstractInstance.getTransId(),
                        getServiceId(), actionId, t);
            }

            throw t;
        } catch (Exception t) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(
                        "GtSyncAbstractService {} extClsName({}) {}  transId={}, serviceId={}, "
                                + "actionId={}  catch Throwable.",
                        getClass().getName(), getExtClsName(), despPrefix,
                        gtAbstractInstance.getTransId(),
                        getServiceId(), actionId, t);
            }

            throw new BusinessException(gtAbstractInstance.getTransId() + " Throwable: [" + t.getMessage()
                    + "], please check caused by reason.", t);
        }
    }

    /**
     * Commit proceeds only if the context was marked precommitted. Any Throwable, including
     * Errors, is logged and added to the instance's exception list rather than thrown, so the
     * method returns null and doAct goes on to produce a default-token result.
     */
    private ActionRet<E> commitProcess(GtAbstractInstance gtAbstractInstance, String actionId)
            throws BaseException {
        String usrClsName = this.getClass().getName();
        long scheSeq = gtAbstractInstance.getSchedulerSeq();
        String transId = gtAbstractInstance.getTransId();

        // 获取service状态
        GtAbstractServiceContext ctx = GtAbstractServiceContext.getServiceContext(transId, serviceId);

        despPrefix = "UserAction(Commit)";

        try {
            if (!GtAbstractServiceContext.isPrecommitted(transId, serviceId)) {
                LOGGER.warn("{} not precommitted, ignore.", despPrefix);
                AssertProvider.atsAssert(!GtAbstractServiceContext.isPrecommitted(transId, serviceId));
                return null;
            }

            // 做第二个处理
            super.check(gtAbstractInstance, actionId);

            AssertProvider.atsAssert(delegate != null);

            GtLogContext.add(transId, gtAbstractInstance.getInstanceId(), serviceId, scheSeq, usrClsName, "Commit");
            GtAbstractServiceContext.setServiceContext(transId, serviceId, ctx.setCommitted());

            return delegate.commit();
        } catch (Throwable e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(
                        "GtSyncAbstractService {} extClsName({}) {}, transId={}, serviceId={}, actionId={} and catch Throwable.",
                        getClass().getName(), getExtClsName(), despPrefix,
                        gtAbstractInstance.getTransId(),
                        getServiceId(), actionId, e);
            }

            gtAbstractInstance.addException(e);
        }

        // Commit阶段抛出异常，不影响正向的框架执行
        return null;
    }

    /**
     * Rollback checks only the run flag, so a service that ran but never precommitted is still
     * rolled back. It calls update on the parent rather than check, and, like commit, it collects
     * any Throwable on the instance and returns null instead of throwing.
     */
    private ActionRet<E> rollbackProcess(GtAbstractInstance gtAbstractInstance, String actionId)
            throws BaseException {
        String usrClsName = this.getClass().getName();
        long scheSeq = gtAbstractInstance.getSchedulerSeq();
        String transId = gtAbstractInstance.getTransId();

        // 获取service状态
        GtAbstractServiceContext ctx = GtAbstractServiceContext.getServiceContext(transId, serviceId);

        despPrefix = "UserAction(Rollback)";

        try {
            if (!GtAbstractServiceContext.isRuned(transId, serviceId)) {
                if (LOGGER.isWarnEnabled()) {
                    LOGGER.warn("{} not runed, ignore.", despPrefix);
                }

                return null;
            }

            super.update(gtAbstractInstance, actionId);

            AssertProvider.atsAssert(delegate != null);

            GtLogContext.add(transId, gtAbstractInstance.getInstanceId(), serviceId, scheSeq, usrClsName, "Rollback");
            GtAbstractServiceContext.setServiceContext(transId, serviceId, ctx.setRollbacked());

            return delegate.rollback();
        } catch (Throwable e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error(
                        "GtSyncAbstractService {} extClsName({}) {}  transId={}, serviceId={}, actionId={}  catch Throwable.",
                        getClass().getName(), getExtClsName(), despPrefix,
                        gtAbstractInstance.getTransId(),
                        getServiceId(), actionId, e);
            }

            gtAbstractInstance.addException(e);
        }

        // 回滚阶段抛出异常，不影响逆向的框架执行
        return null;
    }

    /**
     * A null result becomes a new ActionRet carrying the default token of the instance's current
     * active token class. setUnBlocked is then applied to every result, whether it came from the
     * delegate or was built here.
     */
    private ActionRet<E> judgeResult(GtAbstractInstance gtAbstractInstance, ActionRet<E> result) {
        ActionRet<E> comprehensiveResult;

        // 为了简化用户逻辑；如果没有返回，使用默认token通过
        if (result == null) {
            comprehensiveResult = new ActionRet<E>().setDefaultToken(gtAbstractInstance.getCurActiveTokenClass());
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("{} return null, use default token({}) go through, class:({})", despPrefix,
                        comprehensiveResult.getToken(), gtAbstractInstance.getCurActiveTokenClass());
            }
        } else {
            comprehensiveResult = result;
        }

        comprehensiveResult.setUnBlocked();
        return comprehensiveResult;
    }
}
