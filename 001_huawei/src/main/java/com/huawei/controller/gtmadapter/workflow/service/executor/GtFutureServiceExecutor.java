/*
 * Drives a GtFutureInstance through the phase that GlobalTransMgr reports for its transaction id.
 * Each exec call clears the instance's exceptions, registers its future under the instance id, and
 * wraps a fresh GtFutureService in a UniServiceWrapper. It then makes sure a Context exists for
 * the transaction and service id pair, saves the instance, and calls the wrapper method that
 * matches the status. The inner service maps run, precommit and commit to starting the instance,
 * and rollback to rolling it back.
 */
package com.huawei.controller.gtmadapter.workflow.service.executor;

import ats.util.debug.AssertProvider;

import com.huawei.controller.gtm.entity.Context;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtm.service.AbstractGtmService;
import com.huawei.controller.gtm.service.UniServiceWrapper;
import com.huawei.controller.gtmadapter.workflow.entity.GtFutureInstance;
import com.huawei.controller.gtmadapter.workflow.util.GtInstanceUtil;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GtFutureServiceExecutor implements Serializable {

    private static final long serialVersionUID = -938069744738235154L;
    private static final Logger LOGGER = LoggerFactory.getLogger(GtFutureServiceExecutor.class);

    /**
     * Only the static methods are used; the class is never instantiated.
     */
    private GtFutureServiceExecutor() {

    }

    /**
     * it can be called many times
     *
     * @param gtFutureInstance
     * @throws BaseException
     */
    public static void exec(GtFutureInstance<?> gtFutureInstance) throws BaseException {
        // Clearing first means exceptions from an earlier call for the same instance do not carry
        // into this one.
        gtFutureInstance.clearExceptions();
        // 保留当前异步的Future等待对象
        GtInstanceUtil.putFuture(gtFutureInstance.getInstanceId(), gtFutureInstance.getFutureResult());

        String gid = gtFutureInstance.getTransId();

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("GtFutureServiceExecutor.exec gid {}", gid);
        }

        // This one-element list is stored only when initContext has to create the Context; an
        // existing Context keeps its own list.
        List<AbstractGtmService<?, ?, ?>> list = new ArrayList<>(1);
        AbstractGtmService<?, ?, ?> gtmService = new UniServiceWrapper<>(
                new GtFutureService(gid, gtFutureInstance.getInput(), gtFutureInstance));
        list.add(gtmService);
        initContext(gtFutureInstance, list);
        // The status is read after initContext, so the Context and saved instance are in place
        // before any phase method runs.
        switch (GlobalTransMgr.getStatus(gid)) {
            case RUN:
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("run");
                }
                gtmService.run();
                break;
            case PRECOMMIT:
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("precommit");
                }
                gtmService.precommit();
                break;
            case COMMIT:
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("commit");
                }
                gtmService.commit();
                break;
            case ROLLBACK:
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("rollback");
                }
                gtmService.rollback();
                break;
            default:
                if (LOGGER.isWarnEnabled()) {
                    LOGGER.warn("Wrong state");
                }
                // An unknown status logs a warning and then fails the assertion.
                AssertProvider.atsAssert(false);
                break;
        }
    }

    /**
     * Looks the Context up by both gid and serviceId. If one is found it is left unchanged, so the
     * service list from the first call stays in place and later wrappers are not added. The
     * instance is saved every time, and the debug line reports whether looking it up by gid and
     * instance id returns null.
     */
    private static void initContext(GtFutureInstance<?> gtFutureInstance,
                                    List<AbstractGtmService<?, ?, ?>> serviceList) {
        String gid = gtFutureInstance.getTransId();
        String serviceId = gtFutureInstance.getServiceId();
        Serializable input = gtFutureInstance.getInput();

        Context<?> futureContext = GlobalTransMgr.getContext(gid, serviceId);
        if (null == futureContext) {
            futureContext = new Context<>(gid, serviceId, input, serviceList);
            GlobalTransMgr.setContext(gid, serviceId, futureContext);
        }

        // 統一改變實例
        GtInstanceUtil.saveGtInstance(gtFutureInstance);

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("init taskContext gid={},taskInstanceId={},(context==null)={}", gid,
                    gtFutureInstance.getInstanceId(),
                    null == GtInstanceUtil.getGtInstance(gid, gtFutureInstance.getInstanceId()));
        }
    }

    /**
     * Run, precommit and commit all call start on the instance, so the instance itself decides
     * what starting means in each phase. Rollback calls its rollback. Every method returns null.
     */
    private static class GtFutureService extends AbstractGtmService<Serializable, Serializable, Object> {
        private static final long serialVersionUID = -7889111055132195551L;
        private GtFutureInstance<?> gtInstance = null;

        GtFutureService(String gid, Serializable object, GtFutureInstance<?> gtInstance) {
            super(gid, object);
            this.gtInstance = gtInstance;
        }

        @Override
        public Serializable run() throws BaseException {
            gtInstance.start();
            return null;
        }

        @Override
        public Serializable precommit() throws BaseException {
            gtInstance.start();
            return null;
        }

        @Override
        public Serializable commit() throws BaseException {
            gtInstance.start();
            return null;
        }

        @Override
        public Serializable rollback() throws BaseException {
            gtInstance.rollback();
            return null;
        }
    }
}
