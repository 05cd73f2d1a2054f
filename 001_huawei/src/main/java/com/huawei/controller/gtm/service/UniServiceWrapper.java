/*
 * Forwards each phase to a wrapped service after first marking its own status with that phase.
 * Because of that order, the status shows the phase attempted even when the wrapped call throws.
 * The wrapper takes the wrapped service's gid and input, and records the wrapped service's id as
 * its parent service id. It keeps its own, separately generated service id.
 */
package com.huawei.controller.gtm.service;

import ats.sop.view.ActionRet;
import com.huawei.controller.gtm.entity.Status;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Drives a wrapped service through the phases, recording the phase it is in.
 *
 * @param <I> input type
 * @param <O> output type
 * @param <D> data type
 */
public class UniServiceWrapper<I, O, D> extends AbstractGtmService<I, O, D> {
    private static final long serialVersionUID = 1L;
    private static final Logger LOGGER = LoggerFactory.getLogger(UniServiceWrapper.class);

    private final AbstractGtmService<I, O, ?> service;

    /**
     * The wrapped service must already carry its gid and input, because they are copied here once;
     * later changes to the wrapped service are not seen.
     */
    public UniServiceWrapper(AbstractGtmService<I, O, ?> service) {
        super(service.getGid(), service.getInput());
        this.service = service;
        this.parentServiceId = service.getServiceId();
    }

    @Override
    public O run() throws BaseException {
        // Status is set before delegating, so a throwing run still leaves RUN recorded.
        setStatus(Status.RUN);
        return service.run();
    }

    @Override
    public O precommit() throws BaseException {
        setStatus(Status.PRECOMMIT);
        return service.precommit();
    }

    @Override
    public O commit() throws BaseException {
        setStatus(Status.COMMIT);
        return service.commit();
    }

    @Override
    public O rollback() throws BaseException {
        setStatus(Status.ROLLBACK);
        return service.rollback();
    }

    /**
     * Logs how an asynchronous phase of the wrapped service ended.
     */
    public void logAsyncResult(UniServiceWrapper<?, ?, ?> wrapper, Status phase, ActionRet<?> result, Throwable t) {
        // Logs about the wrapped service of the wrapper passed in, not necessarily this one. With
        // a throwable the log is an error that includes it; otherwise it is a debug line with the
        // result.
        if (t != null) {
            LOGGER.error("service {} gid={} {} ended with error", wrapper.service.getClass().getName(),
                    wrapper.service.getGid(), phase, t);
        } else {
            LOGGER.debug("service {} gid={} {} ended with {}", wrapper.service.getClass().getName(),
                    wrapper.service.getGid(), phase, result);
        }
    }
}
