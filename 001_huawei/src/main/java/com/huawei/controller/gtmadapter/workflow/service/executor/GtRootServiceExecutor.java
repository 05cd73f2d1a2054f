/*
 * Starts the root of a global transaction, and can later roll it back. exec clears exceptions and
 * registers the future so an asynchronous result message can find its waiting thread. It wraps a
 * DefaultRootService, merges it into the Context stored under the gid and "root", saves the
 * instance, and runs the wrapper. DefaultRootService.run does not start the instance itself; it
 * passes itself to the Ats reflect as a self message, and the instance starts when that message
 * arrives in run(MessageInput, Object). The static rollback rolls back the first service in the
 * root Context.
 */
package com.huawei.controller.gtmadapter.workflow.service.executor;

import ats.Ats;
import ats.message.ISelfMsg;
import ats.message.MessageInput;
import ats.util.debug.AssertProvider;

import com.huawei.controller.gtm.entity.Context;
import com.huawei.controller.gtm.entity.GtConstants;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtm.service.AbstractGtmService;
import com.huawei.controller.gtm.service.UniServiceWrapper;
import com.huawei.controller.gtmadapter.workflow.entity.GtRootInstance;
import com.huawei.controller.gtmadapter.workflow.util.GtInstanceUtil;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GtRootServiceExecutor implements Serializable {
    private static final long serialVersionUID = -938069744738235154L;
    private static final Logger LOGGER = LoggerFactory.getLogger(GtRootServiceExecutor.class);

    /**
     * 防备外部调用者
     */
    private GtRootServiceExecutor() {
    }

    /**
     * it can be called many times
     *
     * @param gtRootInstance
     * @throws BaseException
     */
    public static void exec(GtRootInstance<?> gtRootInstance) throws BaseException {
        // 1、清除异常
        gtRootInstance.clearExceptions();
        // 2、先将得到结果的future加入到Map中，待后面收到消息以后可以找到，否则收到异步执行结果的消息找不到等待线程。
        GtInstanceUtil.putFuture(gtRootInstance.getInstanceId(), gtRootInstance.getFutureResult());

        // 3、发起一个gt
        String gid = gtRootInstance.getTransId();

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("RootServiceExecutor.exec gid {}", gid);
        }

        // The same input is given to the wrapped service and used by initContext when the Context
        // has none yet.
        Serializable input = gtRootInstance.getInput();
        List<AbstractGtmService<?, ?, ?>> list = new ArrayList<>(1);
        AbstractGtmService<?, ?, ?> wrapService = new UniServiceWrapper<>(
                new DefaultRootService(gid, input, gtRootInstance));
        list.add(wrapService);

        // 4、初始化上下文。
        initContext(gtRootInstance, list);

        // 5、运行
        wrapService.run();
    }

    /**
     * Expects the root Context to exist and to hold exactly one service, and asserts both. If the
     * Context or its list is missing, nothing is rolled back.
     */
    public static void rollback(String gid) throws BaseException {
        Context<?> ctx = GlobalTransMgr.getContext(gid, "root");
        AssertProvider.atsAssert(ctx != null);
        if (null != ctx) {
            @SuppressWarnings("unchecked") List<AbstractGtmService<?, ?, ?>> list = (List<AbstractGtmService<?, ?, ?>>) ctx
                    .getServiceList();
            AssertProvider.atsAssert(list != null && list.size() == 1);

            // 不用循环了一个context就是一个Service
            AbstractGtmService<?, ?, ?> as = CollectionUtils.isNotEmpty(list) ? list.get(0) : null;
            // Only the first service is rolled back, because a root Context is meant to hold a
            // single service.
            if (as != null) {
                as.rollback();
            }
        }
    }

    /**
     * There are three cases: no Context, so a new one is built with the list; a Context without a
     * list, so the list is set; or a Context with a list, so the new wrapper is appended. A second
     * exec with the same gid therefore leaves two services in the list. The input is filled in
     * only when it is absent, so the first input wins.
     */
    private static void initContext(GtRootInstance<?> gtRootInstance, List<AbstractGtmService<?, ?, ?>> serviceList) {
        String gid = gtRootInstance.getTransId();
        Serializable input = gtRootInstance.getInput();

        Context<?> context = GlobalTransMgr.getContext(gid, "root");
        if (null == context) {
            context = new Context<>(gid, input, serviceList);
        } else if (null == context.getServiceList()) {
            context.setServiceList(serviceList);

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("ServiceList set done.");
            }
        } else {
            context.getServiceList().addAll(serviceList);

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("ServiceList addAll done.");
            }
        }

        if (null == context.getInput()) {
            context.setInput(input);
        }

        GlobalTransMgr.setContext(gid, context, false);

        // 统一改变实例
        GtInstanceUtil.saveGtInstance(gtRootInstance);
        // Logged at info on every call, and reports whether looking the instance up by gid and
        // task instance id returns null.
        LOGGER.info("init taskContext gid={},taskInstanceId={},(null==context)={}", gid,
                gtRootInstance.getTaskInstId(),
                null == GtInstanceUtil.getGtInstance(gid, gtRootInstance.getTaskInstId()));
    }

    /**
     * Holds the root instance and implements ISelfMsg, so its two-argument run can receive the
     * self message that the one-argument run posts.
     */
    private static class DefaultRootService extends AbstractGtmService<Serializable, Serializable, Object>
            implements ISelfMsg {
        private static final long serialVersionUID = -2394204801847592L;
        private GtRootInstance<?> gtInstace = null;

        DefaultRootService(String gid, Serializable object, GtRootInstance<?> gtRootInstance) {
            super(gid, object);
            gtInstace = gtRootInstance;
        }

        @Override
        public Serializable run() throws BaseException {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Gid:{} start", gtInstace.getTransId());
            }

            // The service passes itself as both handler and payload, together with the instance's
            // actor reference and the trace id derived from the gid.
            Ats ats = gtInstace.getAts();
            ats.getReflect().startSelfReflect(this, this, gtInstace.getActorRef(),
                    GtInstanceUtil.getTraceIdByGtId(gid));
            return null;
        }

        @Override
        public void run(MessageInput input, Object obj) throws BaseException {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Gid={} selfMsg start Root Top", gtInstace.getTransId());
            }
            // The payload must be this same service, as posted by run().
            AssertProvider.atsAssert(obj == this);

            gtInstace.start();
        }

        /**
         * Only logs a warning and returns null, leaving the instance untouched.
         */
        @Override
        public Serializable precommit() throws BaseException {
            if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("NEVER reach here, Gid={}", gtInstace.getTransId());
            }
            return null;
        }

        /**
         * Commits the instance and returns ASYNC instead of null.
         */
        @Override
        public Serializable commit() throws BaseException {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Gid={} commit", gtInstace.getTransId());
            }
            gtInstace.commit();
            return GtConstants.GtSyncMode.ASYNC;
        }

        /**
         * Rolls back the instance and returns ASYNC, like commit.
         */
        @Override
        public Serializable rollback() throws BaseException {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("Gid={} rollback", gtInstace.getTransId());
            }
            gtInstace.rollback();
            return GtConstants.GtSyncMode.ASYNC;
        }
    }

}
