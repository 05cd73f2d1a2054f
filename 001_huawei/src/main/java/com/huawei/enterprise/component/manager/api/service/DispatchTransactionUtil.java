/*
 * Starts global transactions and runs their steps on a component's executor, handing each outcome
 * back through a SettableFuture. createAndStartGtInstance builds a GtRequest from per-thread
 * values in ThreadContext, asks GlobalTransMgr for a new transaction id and executes a root
 * instance; those ThreadContext values are then cleared, so they must be set again before each
 * call. The API variants read the transaction id, service id and sequence that
 * storageRequestContext saved on the current thread, then reuse or create a future instance stored
 * under that key in the transaction's context, and execute it. Components are looked up by name in
 * ComponentStorage.
 */
package com.huawei.enterprise.component.manager.api.service;

import ats.sop.view.ITokenJudge;
import ats.util.debug.AssertProvider;

import com.google.common.util.concurrent.SettableFuture;
import com.huawei.controller.gtm.entity.Context;
import com.huawei.controller.gtm.entity.GtRequest;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtmadapter.workflow.entity.GtAbstractServiceContext;
import com.huawei.controller.gtmadapter.workflow.entity.GtFutureInstance;
import com.huawei.controller.gtmadapter.workflow.entity.GtRootInstance;
import com.huawei.controller.gtmadapter.workflow.service.GtCallback;
import com.huawei.controller.gtmadapter.workflow.service.executor.GtFutureServiceExecutor;
import com.huawei.controller.gtmadapter.workflow.service.executor.GtRootServiceExecutor;
import com.huawei.enterprise.component.manager.api.ComponentService;
import com.huawei.enterprise.component.manager.api.ComponentStorage;
import com.huawei.enterprise.component.manager.api.service.entity.RequestRecvKey;
import com.huawei.enterprise.component.manager.api.service.entity.RpcCallBackHandler;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;
import com.huawei.talc.impl.TalcMgr;
import com.huawei.talc.impl.TalcThreadCtxExchange;

import java.io.Serializable;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.RpcService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 分布式事务调度代码
 */
public final class DispatchTransactionUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(DispatchTransactionUtil.class);
    /**
     * Per-thread request key holding transaction id, action id, service id and sequence; written
     * by storageRequestContext and read by the getters below, each of which returns null when
     * nothing was stored on this thread.
     */
    private static final ThreadLocal<RequestRecvKey> REQUESTRECVLOCAL = new ThreadLocal<RequestRecvKey>();

    private DispatchTransactionUtil() {
    }

    /**
     * Top-level gtinstance creation and startup
     *
     * @param componentName:   The component name
     * @param transactionId，： Must be blank; a new global transaction is then requested from the GTM.
     * @param serviceId：           The serviceId of GT
     * @param serviceRuleClass：    Indicates the service implementation class.
     * @param rollbackRuleClass：   Indicates the rollback implementation class.
     * @param params，：            Service parameters
     * @return future completed with the result of the root instance
     */
    public static <R> SettableFuture<R> createAndStartGtInstance(String componentName, String transactionId, String serviceId, Class<?> serviceRuleClass, Class<?> rollbackRuleClass, Serializable params) {
        // Delegates with no completion callback.
        return createAndStartGtInstance(componentName, transactionId, serviceId, serviceRuleClass, rollbackRuleClass, params, null);
    }

    /**
     * Same as above, with a GtCallback attached to the root instance. BaseException and
     * RuntimeException are not thrown to the caller: they are logged and set on the returned
     * future, so callers must inspect the future for failures.
     */
    public static <R> SettableFuture<R> createAndStartGtInstance(String componentName, String transactionId, String serviceId, Class<?> serviceRuleClass, Class<?> rollbackRuleClass, Serializable params, GtCallback callback) {
        SettableFuture<R> result = SettableFuture.create();
        ComponentService componentService = ComponentStorage.getInstance().getComponentByComponentName(componentName);
        try {
            // Only a blank id starts work; a non-blank id reaches the assertion in the else
            // branch.
            if (StringUtils.isBlank(transactionId)) {
                GtRequest gtr = new GtRequest();
                gtr.setEntryClassName(serviceRuleClass.getName());
                // Module name is the rule class's package name, e.g. a class a.b.Rule gives "a.b".
                gtr.setModuleName(serviceRuleClass.getPackage().getName());
                gtr.setInput(params);
                // Request id set earlier on this thread through ThreadContext.setReqID; it may be
                // null.
                String msgid = ThreadContext.getReqID();
                LOGGER.info("getReqID {}", msgid);
                ThreadContext.TransTimeOut transTimeOut = ThreadContext.getTransTimeOUt();
                // A timeout is applied only when one was set on this thread; otherwise this method
                // leaves the request's timeout untouched.
                if (null != transTimeOut) {
                    gtr.setTimeOutInMs(transTimeOut.getTimeoutInMs());
                }
                // A missing or empty request id is replaced by "Random:" followed by a random
                // UUID, so the request always carries a message id.
                if (null == msgid || msgid.isEmpty()) {
                    msgid = "Random:" + UUID.randomUUID().toString();
                }
                gtr.setMsgId(msgid);

                // Trace id comes from the TALC thread-local context; a value of zero is treated as
                // no trace and is not forwarded.
                TalcThreadCtxExchange ctx = (TalcThreadCtxExchange) TalcMgr.getInstance().getThreadLocal().get();
                if (null != ctx && 0 != ctx.getTraceID()) {
                    gtr.setTraceId(String.valueOf(ctx.getTraceID()));
                }

                // A blank id means no transaction was granted; the future fails with a
                // BusinessException and no root instance is created.
                String newTranscationId = GlobalTransMgr.newGlobalTrans(gtr);
                if (StringUtils.isBlank(newTranscationId)) {
                    result.setException(new BusinessException("Database exception or too many active transactions", new String[]{"Could not apply new GtId from GTM Module"}));
                    return result;
                }
                // The root instance carries the component's name and ats, the new transaction id,
                // the step name "root", the input and both rule classes.
                GtRootInstance<?> gtRootInstance = new GtRootInstance(componentService.getComponentName(), componentService.getAts(), newTranscationId, "root", params, serviceRuleClass, rollbackRuleClass);
                // Binds the component's actor and the result future to the instance so its
                // execution can complete the future.
                gtRootInstance.updateMutable(componentService.getActor(), result, componentService.getAts());
                gtRootInstance.setCallback(callback);
                // The future is not completed here; completion comes from the execution of the
                // root instance.
                GtRootServiceExecutor.exec(gtRootInstance);
            } else {
                // joining an existing transaction is not supported
                AssertProvider.atsAssert(false);
            }
        } catch (BaseException e) {
            result.setException(e);
            LOGGER.error("Fail to createAndStartGtInstance due to BaseException!", e);
            return result;
        } catch (RuntimeException e) {
            result.setException(e);
            LOGGER.error("Fail to createAndStartGtInstance due to RuntimeException!", e);
            return result;
        } finally {
            // Runs on every path, early returns included, so the request id and timeout apply to
            // this one call only.
            ThreadContext.remove();
        }
        return result;
    }

    /**
     * Short form that uses the service rule class as its own rollback class and passes no
     * callback.
     */
    public static <R> SettableFuture<R> createAndStartGtInstance(String componentName, String transactionId, String serviceId, Class<?> serviceRuleClass, Serializable input) {
        return createAndStartGtInstance(componentName, transactionId, serviceId, serviceRuleClass, serviceRuleClass, input);
    }

    /**
     * Create and start gtinstance in API
     *
     * @param componentName：     The component name
     * @param asyncServiceClass： Not used
     * @param serviceRuleClass：  Indicates the service implementation class.
     * @param rollbackRuleClass： Indicates the rollback implementation class
     * @param input：             Service parameters
     * @return future completed with the result of the future instance
     * @throws BaseException if the component does not exist
     */
    public static <R> SettableFuture<R> createAndStartGtInstanceInApi(String componentName, Class<?> asyncServiceClass, Class<?> serviceRuleClass, Class<?> rollbackRuleClass, Serializable input) throws BaseException {
        ComponentService component = ComponentStorage.getInstance().getComponentByComponentName(componentName);
        if (null == component) {
            LOGGER.error("Fail to createAndStartGtInstanceInApi, because component:{} is null", componentName);
            throw new BusinessException("component is null");
        }
        // These keys come from storageRequestContext on this thread; if it was never called, all
        // three are null.
        String gid = DispatchTransactionUtil.getGlobalTransaction();
        String serviceId = DispatchTransactionUtil.getServiceId();
        String seq = DispatchTransactionUtil.getSeq();
        LOGGER.info("futureInst:gid{},service{},seq{}", gid, serviceId, seq);
        // An instance already stored under (gid, serviceId, seq) is reused with its original input
        // and rule classes; the new input is ignored in that case, and only a missing instance is
        // created and saved into the transaction context.
        GtFutureInstance<?> futureInst = getFurtureInstance(gid, serviceId, seq);
        if (null == futureInst) {
            LOGGER.info("new futureInst, gid:{}, serviceId:{}, seq:{}", gid, serviceId, seq);
            futureInst = new GtFutureInstance(componentName, component.getAts(), gid, serviceId, seq, input, serviceRuleClass, rollbackRuleClass);
            setFurtureInstance(gid, serviceId, seq, futureInst);
        }
        LOGGER.info("futureInst.exec");
        SettableFuture<R> result = SettableFuture.create();
        // The component must implement RpcCallBackHandler, or the cast throws ClassCastException;
        // each call attaches a fresh result future to the instance.
        futureInst.updateMutable(((RpcCallBackHandler) component).getSource(), result, component.getAts());
        GtFutureServiceExecutor.exec(futureInst);
        return result;
    }

    /**
     * Like createAndStartGtInstanceInApi, except that a non-null input differing by equals from
     * the stored instance's input gets its own instance under a derived sequence, so several
     * distinct inputs can share one (gid, serviceId, seq).
     */
    public static <R> SettableFuture<R> createAndStartGtInstanceInApiMulti(String componentName, Class<?> asyncServiceClass, Class<?> serviceRuleClass, Class<?> rollbackRuleClass, Serializable input) throws BaseException {
        ComponentService component = ComponentStorage.getInstance().getComponentByComponentName(componentName);
        if (null == component) {
            LOGGER.error("Fail to createAndStartGtInstanceInApi, because component:{} is null", componentName);
            throw new BusinessException("component is null");
        }
        String gid = DispatchTransactionUtil.getGlobalTransaction();
        String serviceId = DispatchTransactionUtil.getServiceId();
        String seq = DispatchTransactionUtil.getSeq();
        LOGGER.info("futureInst:gid{},service{},seq{}", gid, serviceId, seq);
        GtFutureInstance<?> futureInst = getFurtureInstance(gid, serviceId, seq);
        if (null == futureInst) {
            LOGGER.info("new futureInst, gid:{}, serviceId:{}, seq:{}", gid, serviceId, seq);
            futureInst = new GtFutureInstance(componentName, component.getAts(), gid, serviceId, seq, input, serviceRuleClass, rollbackRuleClass);
            setFurtureInstance(gid, serviceId, seq, futureInst);
        } else if (null != input && !input.equals(futureInst.getInput())) {
            // Derived key example: seq "3" with an input whose hashCode is 42 gives "3_42";
            // repeating the same input finds that instance again.
            String seq2 = seq + '_' + input.hashCode();
            futureInst = getFurtureInstance(gid, serviceId, seq2);
            if (null == futureInst) {
                LOGGER.info("new futureInst, gid:{}, serviceId:{}, seq2:{}", gid, serviceId, seq2);
                futureInst = new GtFutureInstance(componentName, component.getAts(), gid, serviceId, seq2, input, serviceRuleClass, rollbackRuleClass);
                setFurtureInstance(gid, serviceId, seq2, futureInst);
            }
        }
        LOGGER.info("futureInst.exec");
        SettableFuture<R> result = SettableFuture.create();
        futureInst.updateMutable(((RpcCallBackHandler) component).getSource(), result, component.getAts());
        GtFutureServiceExecutor.exec(futureInst);
        return result;
    }

    /**
     * Reads the entry stored under seq in the context of (transId, serviceId); returns null when
     * the context has no map or no entry, and the cast expects entries under these keys to be
     * future instances.
     */
    private static GtFutureInstance<?> getFurtureInstance(String transId, String serviceId, String seq) {
        Context ctx = GtAbstractServiceContext.getContext(transId, serviceId);
        if (null != ctx.getCtxMap()) {
            return (GtFutureInstance<?>) ctx.getCtxMapValue(seq);
        }
        return null;
    }

    /**
     * Puts the instance into the context map and writes the context back through
     * GlobalTransMgr.setContext; when the map is null nothing is stored, so the next lookup with
     * the same key creates a new instance again.
     */
    private static void setFurtureInstance(String transId, String serviceId, String seq, GtFutureInstance<?> futureInst) {
        Context ctx = GtAbstractServiceContext.getContext(transId, serviceId);
        if (null != ctx.getCtxMap()) {
            ctx.getCtxMap().put(seq, futureInst);
            GlobalTransMgr.setContext(transId, serviceId, ctx);
        }
    }

    /// REQUESTRECVLOCAL API
    public static void storageRequestContext(String gtTransactionId, String actionId, String serviceId, String seq) {
        // Replaces any key previously stored on this thread.
        REQUESTRECVLOCAL.set(new RequestRecvKey(gtTransactionId, actionId, serviceId, seq));
    }

    public static String getGlobalTransaction() {
        RequestRecvKey requestRecvKey = REQUESTRECVLOCAL.get();
        return null == requestRecvKey ? null : requestRecvKey.getTransactionId();
    }

    public static String getActionId() {
        RequestRecvKey requestRecvKey = REQUESTRECVLOCAL.get();
        return null == requestRecvKey ? null : requestRecvKey.getActionId();
    }

    public static String getServiceId() {
        RequestRecvKey requestRecvKey = REQUESTRECVLOCAL.get();
        return null == requestRecvKey ? null : requestRecvKey.getServiceId();
    }

    public static String getSeq() {
        RequestRecvKey requestRecvKey = REQUESTRECVLOCAL.get();
        return null == requestRecvKey ? null : requestRecvKey.getSeq();
    }

    @Deprecated
    public static <R extends DataObject, E extends ITokenJudge<E>> void rpcRequest(
            String componentName,
            Class<? extends RpcService> targetServiceType,
            DataObject input,
            Transform<E> transform,
            long timeout) {
        ExecuteAsyncRpc.Builder builder = ExecuteAsyncRpc.Builder.create(input);
        builder.source(false);
        builder.requestClass(targetServiceType);
    }

}
