/*
 * Runs one workflow action inside a global transaction and pins that action to a single
 * transaction, instance, action id and component. The first `init` copies those values plus the
 * input and parent service id from a `GtAbstractInstance`. Every later `init`, `update` or `check`
 * asserts that the incoming instance still matches them. `act` is the fixed entry point: it reads
 * the transaction status from `GlobalTransMgr` and logs a start line. It then binds a call chain
 * for the transaction id to the current thread, runs `doAct`, and logs an end line in `finally` so
 * the end line appears even when `doAct` throws.
 */
package com.huawei.controller.gtmadapter.workflow.service;

import ats.sop.view.ActionRet;
import ats.sop.view.IAction;
import ats.sop.view.ITokenJudge;
import ats.util.debug.AssertProvider;

import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtm.service.AbstractGtmService;
import com.huawei.controller.gtmadapter.workflow.cmd.GtAtsLogCfg;
import com.huawei.controller.gtmadapter.workflow.entity.GtAbstractInstance;
import com.huawei.controller.gtmadapter.workflow.util.CallChainUtil;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.io.Serializable;

import org.opendaylight.yangtools.yang.binding.DataObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class GtAbstractService<E extends ITokenJudge<E>>
        extends AbstractGtmService<Serializable, ActionRet<E>, DataObject>
        implements IAction<E, GtAbstractInstance> {

    private static final long serialVersionUID = -7982164909203633404L;

    private static final Logger LOGGER = LoggerFactory.getLogger(GtAbstractService.class);


    /**
     * NULL字符串
     */
    private static final String NULL_STR = "";

    /**
     * Written by the first `init`, by `update` or by `setActionId`; `check` requires the incoming
     * id to equal this value.
     */
    protected String actionId;

    protected String gtInstanceId;

    protected String compName;

    public String getTaskServiceId() {
        return this.gtInstanceId;
    }

    public String getExtClsName() {
        return NULL_STR;
    }

    /**
     * Takes `super.gid` being null as "not yet initialised". After the first call, the same object
     * can be initialised again for the same instance and action only, because a mismatch fails the
     * assertions instead of overwriting.
     */
    protected void init(GtAbstractInstance gtInstance, String actId) {
        if (super.gid == null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("GtAbstractService.init comp {} gtInstance {}, actionId {}", gtInstance.getCompName(),
                        gtInstance.getInstanceId(), actId);
            }
            super.setGid(gtInstance.getTransId());
            super.setInput(gtInstance.getInput());
            this.parentServiceId = gtInstance.getServiceId();
            this.gtInstanceId = gtInstance.getInstanceId();
            this.actionId = actId;
            this.compName = gtInstance.getCompName();
        }
        else {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("GtAbstractService.init secondly comp {} gtInstance {}, actionId {}", gtInstance.getCompName(),
                        gtInstance.getInstanceId(), actId);
            }
            // `update` and `check` call `equals` on `gid` and these fields with no null guard, so
            // they need a prior `init`; otherwise they throw `NullPointerException`.
            AssertProvider.atsAssert(super.gid.equals(gtInstance.getTransId()));
            AssertProvider.atsAssert(this.gtInstanceId.equals(gtInstance.getInstanceId()));
            AssertProvider.atsAssert(this.actionId.equals(actId));
            AssertProvider.atsAssert(this.compName.equals(gtInstance.getCompName()));
        }
    }

    /**
     * Used for rollback: the transaction, instance and component must still match, but the action
     * id is replaced rather than compared.
     */
    protected void update(GtAbstractInstance gtInstance, String actId) {
        LOGGER.debug("GtAbstractService.update for rollback comp {} gtInstance {} actionId {}", gtInstance.getCompName(),
                gtInstance.getInstanceId(), actId);

        AssertProvider.atsAssert(super.gid.equals(gtInstance.getTransId()));
        AssertProvider.atsAssert(this.gtInstanceId.equals(gtInstance.getInstanceId()));
        AssertProvider.atsAssert(this.compName.equals(gtInstance.getCompName()));

        this.actionId = actId;
    }

    /**
     * Strictest form: all four identity values must match. Here the incoming `actId` is the
     * receiver of `equals`, so a null `actId` throws instead of failing the assertion.
     */
    protected void check(GtAbstractInstance gtInstance, String actId) {
        AssertProvider.atsAssert(super.gid.equals(gtInstance.getTransId()));
        AssertProvider.atsAssert(this.gtInstanceId.equals(gtInstance.getInstanceId()));
        AssertProvider.atsAssert(this.compName.equals(gtInstance.getCompName()));
        AssertProvider.atsAssert(actId.equals(this.actionId));
    }

    protected void setState(Status state) {
        super.setStatus(state);
    }

    protected void setActionId(String actionId) {
        this.actionId = actionId;
    }

    // 不允许覆盖
    @Override
    public final ActionRet<E> act(GtAbstractInstance gtInstance, String actId) throws BaseException {
        ActionRet<E> result = null;
        String transId = gtInstance.getTransId();
        // Read once, before `doAct`, so the end log line reports this earlier status even if
        // `doAct` moves the transaction on.
        Status state = GlobalTransMgr.getStatus(transId);

        if (GtAtsLogCfg.getInst().isLogOpen() && LOGGER.isInfoEnabled()) {
            LOGGER.info(" {} extClsName({}) UserAction({})  transId={}, serviceId={}, actionId={} start.",
                    this.getClass().getName(), this.getExtClsName(), state, gtInstance.getTransId(), this.getServiceId(),
                    this.actionId);
        }

        try {
            // Set before `doAct` so that everything `doAct` calls on this thread runs under the
            // transaction's call chain.
            CallChainUtil.setNewCallChain2ThreadByTxId(transId);

            result = this.doAct(gtInstance, actId);
        }
        finally {
            if (GtAtsLogCfg.getInst().isLogOpen() && LOGGER.isInfoEnabled()) {
                LOGGER.info(" {} extClsName({}) UserAction({})  transId={}, serviceId={}, actionId={} end.",
                        this.getClass().getName(), this.getExtClsName(), state, gtInstance.getTransId(), this.getServiceId(),
                        this.actionId);
            }
        }

        return result;

    }

    /**
     * Default that returns null; subclasses replace it, and `act` returns whatever it gives.
     */
    public ActionRet<E> doAct(GtAbstractInstance gtInstance, String actId) throws BaseException {
        return null;
    }

}
