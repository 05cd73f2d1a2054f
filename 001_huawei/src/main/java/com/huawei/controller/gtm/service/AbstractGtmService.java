package com.huawei.controller.gtm.service;

import com.huawei.controller.gtm.entity.Status;
import com.huawei.enterprise.component.manager.api.service.Transform;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

/**
 * A service that takes part in all phases of a global transaction.
 *
 * @param <I> input type
 * @param <O> output type
 * @param <D> data type
 */
public abstract class AbstractGtmService<I, O, D> extends AbstractService<I, O, D> {
    private static final long serialVersionUID = 1L;

    /**
     * Phase of this service object, kept apart from the transaction's phase in GlobalTransMgr.
     */
    private Status status = Status.INIT;

    public AbstractGtmService() {
    }

    /**
     * Sets gid and input only; serviceId still gets a fresh UUID from AbstractService.
     */
    public AbstractGtmService(String gid, I input) {
        setGid(gid);
        setInput(input);
    }

    /**
     * Runs after run for every service of the transaction. The jobs tests show rollback instead
     * when a run step fails.
     */
    public abstract O precommit() throws BaseException;

    public abstract O commit() throws BaseException;

    public abstract O rollback() throws BaseException;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * How a service that gathers asynchronous replies judges them; none by default.
     */
    public Transform<?> getTransform() {
        return null;
    }
}
