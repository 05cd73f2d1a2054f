/*
 * Runs one service of a global transaction as a SOP workflow job. start builds, on first use, a
 * Scheduler from the service rule class and hands it, with this instance, to the workflow;
 * rollback builds a second Scheduler from the rollback rule class the same way. Both schedulers
 * hang off the Inst created by the base constructor, and each time one is returned its job
 * sequence is recorded as the instance's scheduler seq. Scheduler creation failures are logged and
 * rethrown as BusinessException.
 */
package com.huawei.controller.gtmadapter.workflow.entity;

import ats.Ats;
import ats.sop.control.Scheduler;
import ats.sop.exception.SopServiceException;
import ats.sop.view.ActionRet;
import ats.sop.view.ITokenJudge;

import com.google.common.util.concurrent.SettableFuture;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;

import java.io.Serializable;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GtFutureInstance<E extends ITokenJudge<?>> extends GtAbstractInstance {
    private static final Logger LOGGER = LoggerFactory.getLogger(GtFutureInstance.class);

    private static final long serialVersionUID = 6222510190512742948L;

    /**
     * Kept as given by the caller and only exposed through getSeq.
     */
    private final String seq;

    private Scheduler<E, GtFutureInstance<?>> scheduler;
    private Scheduler<E, GtFutureInstance<?>> rollbackScheduler;

    @SuppressWarnings("unchecked")
    public GtFutureInstance(String compName, Ats ats, String transId, String serviceId, String seq,
                            Serializable input, Class<?> serviceRuleClass, Class<?> rollbackRuleClass) {
        super(compName, ats, transId, serviceId, input, serviceRuleClass, rollbackRuleClass);

        this.seq = seq;

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("futureInst instId {}", super.getInstanceId());
        }
    }

    public String getSeq() {
        return seq;
    }

    public ActionRet<E> start() throws BaseException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("future start");
        }
        return super.getWorkflow().start(getScheduler(), this);
    }

    public ActionRet<E> rollback() throws BaseException {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("future rollback");
        }

        // If start never built the forward scheduler there is nothing to undo: a SettableFuture
        // held as the future result is completed with null so its waiters return, and null is
        // returned instead of an ActionRet.
        if (null == scheduler) {
            Future<?> future = getFutureResult();
            if (future instanceof SettableFuture) {
                ((SettableFuture<?>) future).set(null);
            }

            LOGGER.info("scheduler is null and ignore rollback gid={},instanceId={}", super.getTransId(),
                    getInstanceId());
            return null;
        } else {
            return super.getWorkflow().start(getRollbackScheduler(), this);
        }
    }

    private Scheduler<E, GtFutureInstance<?>> getScheduler() throws BaseException {
        // Built once and reused, so a later start runs against the same Scheduler and job.
        if (scheduler == null) {
            Class<?> ruleClass = super.getServiceRuleClass();
            try {
                scheduler = new Scheduler(ruleClass, super.getWorkflow().getName(), super.getInst());
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("CREATE scheduler:{} (future) success. rule:{}", scheduler.getJobId().getSeq(),
                            ruleClass.getName());
                }
            } catch (SopServiceException e) {
                LOGGER.error("CREATE scheduler fail. rule:{}, exp:", ruleClass.getName(), e);
                // The SopServiceException stays as the cause, and scheduler remains null so the
                // next call tries again.
                throw new BusinessException("create scheduler (future) fail, rule:" + ruleClass.getName(), e);

            }
        }
        // Runs on every call, not only on creation, so the seq always names the scheduler returned
        // last.
        super.setSchedulerSeq(scheduler.getJobId().getSeq());
        return scheduler;
    }

    private Scheduler<E, GtFutureInstance<?>> getRollbackScheduler() throws BaseException {
        // Cached like the forward scheduler, so repeated rollbacks reuse one rollback job.
        if (null == rollbackScheduler) {
            Class<?> rollbackRuleClass = super.getRollbackRuleClass();
            try {
                rollbackScheduler = new Scheduler(rollbackRuleClass, super.getWorkflow().getName(),
                        super.getInst());

                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("CREATE scheduler:{} (future rollback) success. rule:{}",
                            rollbackScheduler.getJobId().getSeq(), rollbackRuleClass.getName());
                }
            } catch (SopServiceException e) {
                LOGGER.error("CREATE scheduler(rollback) fail. rule:{}, exp:", rollbackRuleClass.getName(), e);
                throw new BusinessException(
                        "create scheduler (future rollback) fail, rule:" + rollbackRuleClass.getName(), e);

            }
        }
        // After a rollback the scheduler seq points at the rollback job rather than the forward
        // one.
        super.setSchedulerSeq(rollbackScheduler.getJobId().getSeq());
        return rollbackScheduler;
    }
}
