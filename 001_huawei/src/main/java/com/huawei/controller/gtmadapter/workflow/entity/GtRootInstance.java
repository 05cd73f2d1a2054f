/*
 * Drives a whole global transaction from its root instance by starting SOP workflow jobs against
 * the Inst made in the base constructor. start, rollback and commit each hand a top-level
 * scheduler, built from the fixed rules GtTopSopRule, GtTopRbSopRule or GtTopCommitRule, together
 * with this instance, to the workflow's start. A separate set of public getters builds schedulers
 * from the service and rollback rule classes given at construction and records each one's job
 * sequence as the instance's scheduler seq. The callback is serialized with the instance, while
 * refException is transient.
 */
package com.huawei.controller.gtmadapter.workflow.entity;

import ats.Ats;
import ats.sop.control.Scheduler;
import ats.sop.control.State;
import ats.sop.exception.SopServiceException;
import ats.sop.view.ActionRet;
import ats.sop.view.ITokenJudge;

import com.huawei.controller.gtmadapter.workflow.control.GtTopCommitRule;
import com.huawei.controller.gtmadapter.workflow.control.GtTopRbSopRule;
import com.huawei.controller.gtmadapter.workflow.control.GtTopSopRule;
import com.huawei.controller.gtmadapter.workflow.control.GtTopSopToken;
import com.huawei.controller.gtmadapter.workflow.service.GtCallback;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GtRootInstance<E extends ITokenJudge<?>> extends GtAbstractInstance {
    private static final Logger LOGGER = LoggerFactory.getLogger(GtRootInstance.class);

    private static final long serialVersionUID = 6222510190512742948L;

    /**
     * Cached top-level scheduler for start; the top schedulers for commit and rollback are built
     * anew on every call.
     */
    private Scheduler<?, ?> topScheduler;
    /**
     * Service-rule scheduler, cached by getScheduler and also handed out by getCommitScheduler.
     */
    private Scheduler<GtTopSopToken, GtRootInstance<?>> scheduler;
    private GtCallback callback;
    /**
     * Transient, so a Throwable set here does not survive serialization of the instance.
     */
    private transient Throwable refException;

    @SuppressWarnings("unchecked")
    public GtRootInstance(String compName, Ats ats, String transId, String serviceId, Serializable input,
                          Class<?> serviceRuleClass, Class<?> rollbackRuleClass) {
        super(compName, ats, transId, serviceId, input, serviceRuleClass, rollbackRuleClass);

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("rootInst instId {}", super.getInstanceId());
        }
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
    }

    /**
     * Restores the default fields only, so refException is null afterwards.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
    }

    public Scheduler<?, ?> getScheduler() throws SopServiceException {
        // Built once from the service rule class; unlike the private top-level getters, creation
        // errors propagate as SopServiceException.
        if (scheduler == null) {
            scheduler = new Scheduler(super.getServiceRuleClass(), super.getWorkflow().getName(),
                    super.getInst());
        }
        // Recorded on every call, so the seq names this job even if a rollback scheduler was
        // requested in between.
        super.setSchedulerSeq(scheduler.getJobId().getSeq());
        return scheduler;
    }

    public Scheduler<?, ?> getRbScheduler() throws SopServiceException {
        // A new rollback Scheduler, and so a new job, on every call; its seq replaces the recorded
        // one.
        Scheduler<GtTopSopToken, GtRootInstance<?>> rbScheduler = new Scheduler(
                super.getRollbackRuleClass(), super.getWorkflow().getName(),
                super.getInst());
        super.setSchedulerSeq(rbScheduler.getJobId().getSeq());
        return rbScheduler;
    }

    public Scheduler<?, ?> getCommitScheduler() throws SopServiceException {
        Scheduler<?, ?> schedule = getScheduler();
        // Changes the cached service scheduler itself, so later getScheduler callers see the
        // State.INIT block environment too.
        schedule.setBlockEnv(State.INIT, null);
        return schedule;
    }

    public ActionRet<GtTopSopToken> start() throws BaseException {
        return super.getWorkflow().start(getTopScheduler(), this);
    }

    public ActionRet<GtTopSopToken> rollback() throws BaseException {
        return super.getWorkflow().start(getTopRbScheduler(), this);
    }

    private Scheduler<?, ?> getTopScheduler() throws BaseException {
        // Only the forward top scheduler is cached, so repeated start calls reuse its job.
        if (topScheduler == null) {
            try {
                topScheduler = new Scheduler(GtTopSopRule.class,
                        super.getWorkflow().getName(), super.getInst());
            } catch (SopServiceException e) {
                LOGGER.error("create top-scheduler fail rule:{}, exp:", GtTopSopRule.class.getName(), e);
                // Keeps the SopServiceException as the cause; topScheduler stays null so a later
                // start tries again.
                throw new BusinessException("create top-scheduler fail rule::" + GtTopSopRule.class.getName(), e);
            }
        }
        return topScheduler;
    }

    private Scheduler<?, ?> getTopRbScheduler() throws BaseException {
        try {
            // No caching: each rollback call creates a fresh top-level rollback job.
            return new Scheduler(GtTopRbSopRule.class, super.getWorkflow().getName(),
                    super.getInst());
        } catch (SopServiceException e) {
            LOGGER.error("create top-rb-scheduler fail. rule:{}, exp:", GtTopRbSopRule.class.getName(), e);
            throw new BusinessException("create top-rb-scheduler fail. rule:" + GtTopRbSopRule.class.getName(), e);
        }
    }

    /**
     * @return the callback
     */
    public GtCallback getCallback() {
        return callback;
    }

    /**
     * @param callback
     *            the callback to set
     */
    public void setCallback(GtCallback callback) {
        this.callback = callback;
    }

    public ActionRet<GtTopSopToken> commit() throws BaseException {
        // Like rollback, commit gets a newly created top-level scheduler each time.
        return super.getWorkflow().start(getTopCommitScheduler(), this);
    }

    public Scheduler<?, ?> getTopCommitScheduler() throws BaseException {
        try {
            return new Scheduler(GtTopCommitRule.class,
                    super.getWorkflow().getName(), super.getInst());
        } catch (SopServiceException e) {
            LOGGER.error("create top-commit-scheduler fail. rule:{}, exp:", GtTopCommitRule.class.getName(), e);
            throw new BusinessException("create top-commit-scheduler fail. rule:" + GtTopCommitRule.class.getName(), e);
        }

    }

    /**
     * @return the refException
     */
    public Throwable getRefException() {
        return refException;
    }

    /**
     * @param refException
     *            the refException to set
     */
    public void setRefException(Throwable refException) {
        this.refException = refException;
    }

}
