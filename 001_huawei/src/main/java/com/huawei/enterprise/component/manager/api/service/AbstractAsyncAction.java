/*
 * Base class for workflow actions that send asynchronous RPC requests for a component and give
 * each request a sequence id, so replies and later phases can be matched to it. One path builds an
 * ExecuteAsyncRpc message and hands it to the component's async service session (rpcRequest,
 * sendRpcRequestOriginal). The other path calls a method on a target object by reflection and
 * forwards the outcome of the returned future as an ExecuteAsyncRpcReply to the handler's source
 * actor (asyncCallRequest). Before sending, both paths register a RequestContext with the
 * RpcCallBackHandler under the sequence id. getSeq links the phases: RUN creates an id in seqMap,
 * and PRECOMMIT, COMMIT and ROLLBACK look it up again with an equal key. doAfter then marks the
 * registered context as fully sent, or clears isAsync when no context was registered.
 */
package com.huawei.enterprise.component.manager.api.service;

import akka.actor.ActorRef;

import ats.sop.view.ITokenJudge;
import ats.util.debug.AssertProvider;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.huawei.bsp.commonlib.threadmgr.concurrent.api.ManagedExecutors;
import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtmadapter.workflow.service.GtAsyncAbstractService;
import com.huawei.enterprise.component.manager.api.ComponentService;
import com.huawei.enterprise.component.manager.api.ComponentStorage;
import com.huawei.enterprise.component.manager.api.service.entity.RequestContext;
import com.huawei.enterprise.component.manager.api.service.entity.RequestSendKey;
import com.huawei.enterprise.component.manager.api.service.entity.RpcCallBackHandler;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;
import com.huawei.ncecommon.exceptionconvert.exception.common.ValidatorException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.controller.sal.core.api.AsyncRpcContext;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.RpcService;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractAsyncAction<E extends ITokenJudge<E>> extends
        GtAsyncAbstractService<E> {
    private static final long serialVersionUID = 4975635078923112320L;

    private static final Logger LOG = LoggerFactory
            .getLogger(AbstractAsyncAction.class);

    /**
     * Multiplier used when RequestSeqKey.hashCode combines the two field hashes.
     */
    private static final int HASHCODEKEY = 31;

    /**
     * Static, so every action instance shares this scheduler; it fires the timeouts that
     * getBuildedFuture adds to reflective calls.
     */
    private static final ScheduledExecutorService ASYNC_CALL_THREAD_POOL = ManagedExecutors
            .getInstance().getScheduledThreadPool(
                    "workflow", "asyncCallSchedule");


    /**
     * Maps a (target type, input) key to the sequence id created in RUN. It is transient and
     * readObject replaces it with an empty map, so ids created before serialization do not come
     * back after deserialization.
     */
    private transient Map<RequestSeqKey, String> seqMap =
            new ConcurrentHashMap<RequestSeqKey, String>();

    /**
     * Tries every type from getAllClasses as the single parameter type. The loop never breaks, so
     * the last type that matches wins; a failed lookup leaves the earlier match in place. Example:
     * input class FooImpl implements Foo and the target has m(Foo); FooImpl fails, Foo matches,
     * and the superclasses fail, so m(Foo) is returned. The first NoSuchMethodException is
     * rethrown only when nothing matched. A null argument or an empty name returns null.
     */
    private static Method getBusinessMethod(Class<?> targetCls,
            String methodName, Object input) throws NoSuchMethodException {

        if ((null == targetCls) || StringUtils.isEmpty(methodName)
                || (null == input)) {
            return null;
        }
        List<Class<?>> cs = getAllClasses(input);
        NoSuchMethodException nsme = null;
        Method method = null;
        for (Class<?> c : cs) {
            try {
                method = targetCls.getMethod(methodName, c);
            } catch (NoSuchMethodException noe) {
                if (nsme == null) {
                    nsme = noe;
                }

                LOG.debug(
                        "Fail to asyncCallRequest methodName={}({}) is "
                                + "not belong to {}",
                        methodName, c.getName(), targetCls.getName());
            }
        }
        if ((null == method) && (null != nsme)) {
            throw nsme;
        }

        return method;
    }

    /**
     * Order is the concrete class, then all its interfaces, then its superclasses.
     * getBusinessMethod depends on this order to pick its match.
     */
    private static List<Class<?>> getAllClasses(Object input) {

        Class<?> inputClass = input.getClass();

        List<Class<?>> cs = new ArrayList<Class<?>>();

        cs.add(inputClass);

        cs.addAll(ClassUtils.getAllInterfaces(inputClass));

        cs.addAll(ClassUtils.getAllSuperclasses(inputClass));

        return cs;
    }

    /**
     * Gets the sequence id for the current phase. A blank id, for example in ROLLBACK with no
     * stored entry, is logged and returned without sending anything. Otherwise the request is sent
     * and the same id is returned.
     */
    @SuppressWarnings("unchecked")
    public final <R extends DataObject> String rpcRequest(
            Class<? extends RpcService> targetServiceType, DataObject input,
            Transform<E> transform, long timeout) {
        String seq = getSeq(targetServiceType, input);
        if (StringUtils.isBlank(seq)) {

            String targetSrvTypeName = targetServiceType.getName();

            // Input may be null here, so the log name is the class name joined to its hash code,
            // or empty.
            String inputName =
                    ((null != input) ? input.getClass().getName() : "")
                            + ((null != input) ? input.hashCode() : "");

            LOG.info(
                    "seq is blank for targetClass={},input={}",
                    targetSrvTypeName, inputName);

            return seq;
        }

        rpcRequest(seq, targetServiceType, input, transform, timeout);
        return seq;
    }

    /**
     * Registers the callback context under seq and then sends the message through the component's
     * async session. A missing handler, component or session ends the call after a log entry.
     * setAsync is reached only after the session has accepted the request.
     */
    @SuppressWarnings("unchecked")
    public final <R extends DataObject> void rpcRequest(String seq,
            Class<? extends RpcService> targetServiceType, DataObject input,
            Transform<E> transform, long timeout) {

        LOG.debug("rpcRequest {} {}", compName, getComponentName());
        // The inherited compName must equal the component this subclass reports.
        AssertProvider.atsAssert(compName.equals(getComponentName()));

        RpcCallBackHandler rpcCallBackHandler =
                getSourceRpcCallBackHandler();
        if (null == rpcCallBackHandler) {
            LOG.error("Get rpcCallBackHandler null");
            return;
        }

        ExecuteAsyncRpc.Builder builder = ExecuteAsyncRpc.Builder.create(input);
        builder.transId(gid);
        builder.actionId(actionId);
        builder.serviceId(getServiceId());
        builder.seq(String.valueOf(seq));
        builder.source(false);
        builder.requestClass(targetServiceType);
        // The remote method name comes from the generated input class name, so input must be
        // non-null and its class name must contain "InputImpl".
        builder.requestMethod(getMethodName(input));
        builder.gtInstanceId(gtInstanceId);
        ExecuteAsyncRpc executeAsyncRpc = builder.build();

        // The context registered with addResponse under seq lets a later reply with the same seq
        // find its transform.
        RequestContext<E> context =
                (RequestContext<E>) rpcCallBackHandler.getReuqest(gid,
                        actionId, getServiceId(), transform);
        rpcCallBackHandler.addResponse(context, seq);

        ComponentService component =
                ComponentStorage.getInstance().getComponentByComponentName(
                        getComponentName());
        LOG.debug(
                "Async rpc call, from:{}, to:{}, gtInstId:{},"
                        + " gid:{}, serviceId:{}, actionId:{}, seq:{}, isSource:{}",
                rpcCallBackHandler.getSource(),
                executeAsyncRpc.getRequestClass(),
                gtInstanceId, gid,
                getServiceId(),
                actionId,
                seq,
                executeAsyncRpc.isSource());
        if ((null == component) || (null == component.getAsyncServiceSession())) {
            LOG.error("component {} is ", component);
            return;
        }
        component
                .getAsyncServiceSession().rpcRequest(
                        rpcCallBackHandler.getSource(), executeAsyncRpc,
                        timeout);
        // Runs only on the path that actually handed the request to the session.
        super.setAsync();
    }

    /**
     * Same as the transform overload, but passes a null transform to the handler's context lookup.
     */
    public final <R extends DataObject> void rpcRequest(String seq,
            Class<? extends RpcService> targetServiceType, DataObject input,
            long timeout) {
        rpcRequest(seq, targetServiceType, input, null, timeout);
    }

    /**
     * Same as the overload above, but without a transform. A blank sequence id skips the send and
     * is returned as is.
     */
    @SuppressWarnings("unchecked")
    public final <R extends DataObject> String rpcRequest(
            Class<? extends RpcService> targetServiceType, DataObject input,
            long timeout) {

        String seq = getSeq(targetServiceType, input);
        if (StringUtils.isBlank(seq)) {

            String targetSrvTypeName = targetServiceType.getName();

            String inputName =
                    ((null != input) ? input.getClass().getName() : "")
                            + ((null != input) ? input.hashCode() : "");

            LOG.info(
                    "seq is blank for targetClass={},input={}",
                    targetSrvTypeName, inputName);
            return seq;
        }
        rpcRequest(seq, targetServiceType, input, null, timeout);
        return seq;
    }

    /**
     * Here the caller names the method, and each call draws a fresh random seq. seqMap and the
     * phase checks are skipped entirely, so repeated calls never collide and never reuse an id
     * from RUN.
     */
    @SuppressWarnings("unchecked")
    public final void sendRpcRequestOriginal(
            Class<? extends RpcService> targetServiceType, String methodName,
            DataObject data, Transform<E> transform, long timeout) {

        RpcCallBackHandler rpcCallBackHandler =
                getSourceRpcCallBackHandler();

        if (null == rpcCallBackHandler) {
            LOG.error("sendRpcRequestOriginal get rpcCallBackHandler null");
            return;
        }
        String seq = UUID.randomUUID().toString();
        ExecuteAsyncRpc.Builder builder = ExecuteAsyncRpc.Builder.create(data);
        builder.transId(gid);
        builder.actionId(actionId);
        builder.serviceId(getServiceId());
        builder.seq(seq);
        builder.source(false);
        builder.requestClass(targetServiceType);
        builder.requestMethod(methodName);
        builder.gtInstanceId(gtInstanceId);
        ExecuteAsyncRpc executeAsyncRpc = builder.build();

        RequestContext<E> context =
                (RequestContext<E>) rpcCallBackHandler.getReuqest(gid,
                        actionId, getServiceId(), transform);
        rpcCallBackHandler.addResponse(context, seq);
        if (LOG.isDebugEnabled()) {
            LOG.debug(
                    "Async rpc call (Aoc), from:{}, to:{}, gtInstId:{}, "
                            + "gid:{}, serviceId:{}, actionId:{}, seq:{}, isSource:{}",
                    rpcCallBackHandler.getSource(),
                    executeAsyncRpc.getRequestClass(),
                    gtInstanceId, gid,
                    getServiceId(),
                    actionId,
                    seq,
                    executeAsyncRpc.isSource());
        }

        ComponentService component =
                ComponentStorage.getInstance().getComponentByComponentName(
                        getComponentName());
        if ((null == component) || (null == component.getAsyncServiceSession())) {
            LOG.error("component {} is ", component);
            return;
        }

        component.getAsyncServiceSession().rpcRequest(
                rpcCallBackHandler.getSource(), executeAsyncRpc, timeout);
        super.setAsync();
        if (LOG.isDebugEnabled()) {
            LOG.debug(
                    "Finish to call Async rpc call (Aoc), from:{}, to:{}, gtInstId:{},"
                            + " gid:{}, serviceId:{}, actionId:{}, seq:{}, isSource:{}",
                    rpcCallBackHandler.getSource(),
                    executeAsyncRpc.getRequestClass(),
                    gtInstanceId, gid,
                    getServiceId(),
                    actionId,
                    seq,
                    executeAsyncRpc.isSource());
        }
    }

    /**
     * Derives the RPC method name from the generated input class name,
     * e.g. "...$FooBarInputImpl" becomes "fooBar".
     */
    private String getMethodName(DataObject input) {

        String className = input.getClass().getName();

        // When there is no "$", lastIndexOf gives -1 and +1 gives 0, so the whole name is kept:
        // "GetDevInputImpl" becomes "GetDev".
        String tempStr =
                className.substring(className.lastIndexOf("$") + 1);

        // If "InputImpl" does not occur, lastIndexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        tempStr = tempStr.substring(0, tempStr.lastIndexOf("InputImpl"));

        // Lower-cases only the first character, with a fixed locale so the result does not depend
        // on the platform default: "GetDev" becomes "getDev".
        return tempStr.substring(0, 1).toLowerCase(Locale.US)
                + tempStr.substring(1);
    }

    /**
     * Resolves the handler from the component registry. A null component name returns null. A null
     * async RPC class makes the component itself the handler. Otherwise the handler is the
     * component's service for that class, or null if there is none.
     */
    private RpcCallBackHandler getSourceRpcCallBackHandler() {

        if (null == getComponentName()) {
            LOG.error("Fail to get Actor, because componantName is null!");
            return null;
        }

        if (null == getAsyncRpcClass()) {

            LOG.debug("Component:{}, is no asyncService, now use component service temp!",
                    getComponentName());

            return ((RpcCallBackHandler) ComponentStorage.getInstance()
                    .getComponentByComponentName(getComponentName()));

        }
        RpcCallBackHandler rpcCallBackHandler =
                ((RpcCallBackHandler) ComponentStorage
                        .getInstance()
                        .getComponentByComponentName(getComponentName())
                        .getComponentService(getAsyncRpcClass()));

        if (null == rpcCallBackHandler) {
            LOG.error("Fail to get Actor, because service:{} is "
                    + "not belong to  component:{}!", getAsyncRpcClass(),
                    getComponentName());
            return null;
        }
        
        return rpcCallBackHandler;
    }

    /**
     * Puts a millisecond timeout on the future using the shared scheduler. When the future
     * finishes, the callback turns the outcome into a success or failure reply and tells it to the
     * handler's source actor with no sender. The callback runs on whichever thread completes the
     * future. A timeout arrives through onFailure.
     */
    private void getBuildedFuture(long timeout,
            final RpcCallBackHandler rpcCallBackHandler,
            final AsyncRpcContext asyncRpcContext, ListenableFuture<RpcResult<?>> future) {
        ListenableFuture<RpcResult<?>> f2 =
                Futures.withTimeout(future,
                        timeout,
                        TimeUnit.MILLISECONDS,
                        ASYNC_CALL_THREAD_POOL);

        Futures.addCallback(f2, new FutureCallback<RpcResult<?>>() {

            @Override
            public void onFailure(Throwable arg0) {
                // wrapThrowable lets the failure reply always carry an Exception, even when the
                // cause is an Error.
                ExecuteAsyncRpcReply<Exception> reply =
                        ExecuteAsyncRpcReply.Builder
                                .failed(asyncRpcContext,
                                        wrapThrowable(arg0)).build();
                rpcCallBackHandler.getSource().tell(reply,
                        ActorRef.noSender());
            }

            @Override
            public void onSuccess(RpcResult<?> arg0) {

                ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<?>> reply =
                        ExecuteAsyncRpcReply.Builder.success(asyncRpcContext,
                                (RpcResultBuilder.RpcResultImpl<?>) arg0).build();
                rpcCallBackHandler.getSource().tell(reply,
                        ActorRef.noSender());
            }
        }, MoreExecutors.directExecutor());

    }

    /**
     * Each call makes a new context with a random UUID and copies the transaction, service, action
     * and instance ids plus seq. The action is marked async only when a transform exists to handle
     * the reply.
     */
    private AsyncRpcContext getAsyncRpcContext(Transform<E> transform,
            String seq) {
        if (null != transform) {
            super.setAsync();
        }

        AsyncRpcContext asyncRpcContext = new AsyncRpcContext();
        asyncRpcContext.setUuid(UUID.randomUUID());
        asyncRpcContext.setTransId(gid);
        asyncRpcContext.setServiceId(getServiceId());
        asyncRpcContext.setActionId(actionId);
        asyncRpcContext.setGtInstanceId(gtInstanceId);
        asyncRpcContext.setSeq(seq);
        return asyncRpcContext;
    }

    /**
     * Unlike the rpcRequest path, a missing handler throws ValidatorException here. A context is
     * registered only when a transform is given, so calls without one leave nothing for a reply to
     * match.
     */
    private RpcCallBackHandler getRpcCallBackHandler(Transform<E> transform,
            String seq) throws ValidatorException {
        RpcCallBackHandler rpcCallBackHandler = getSourceRpcCallBackHandler();

        if (null == rpcCallBackHandler) {
            LOG.error("Get rpcCallBackHandler null");
            throw new ValidatorException("asyncCallRequest Fail to getSourceRpcCallBackHandler, rpcCallBackHandler is null!");
        }
        if (null != transform) {
            RequestContext<E> context =
                    (RequestContext<E>) rpcCallBackHandler.getReuqest(gid,
                            actionId, getServiceId(), transform);

            rpcCallBackHandler.addResponse(context, seq);

        }
        return rpcCallBackHandler;
    }

    /**
     * Rejects a null target, method name or input before any sequence id is created or stored.
     */
    private void checkInput(Object targetInstnce, String methodName,
            Object input) throws ValidatorException {
        if ((null == targetInstnce) || (null == methodName) || (null == input)) {

            String targetInstnceName =
                    (null == targetInstnce) ? null : targetInstnce.getClass()
                            .getName();

            Class<?> inputMsg = (null == input) ? null : input.getClass();

            LOG.error(
                    "Fail to asyncCallRequest targetInstnce:"
                            + "{}, method:{}, input:{}", targetInstnceName,
                    methodName, inputMsg);

            throw new ValidatorException("Fail to asyncCallRequest, because input is null!");
        }
    }

    /**
     * Name used to find the component in ComponentStorage; null makes handler lookup fail.
     */
    protected abstract String getComponentName();

    /**
     * A null result makes the component itself serve as the callback handler.
     */
    protected abstract Class<?> getAsyncRpcClass();

    /**
     * Creates a new sequence id in the run phase and looks up the stored one
     * in the later phases.
     */
    @SuppressWarnings("unchecked")
    private String getSeq(Class<?> targetServiceType, Object input) {
        // Keys with the same target type and equal input share one sequence id across phases.
        RequestSeqKey key = new RequestSeqKey(targetServiceType, input);

        Status state = super.getStatus();
        LOG.debug("state is {}", state);
        String seq;
        switch (state) {
            case RUN:

                // The id is drawn before the duplicate check, so on a duplicate it is simply
                // discarded.
                seq = UUID.randomUUID().toString();
                // A single action may not make two RUN requests with equal keys, because the later
                // phases could not tell them apart.
                if (seqMap.containsKey(key)) {
                    LOG.error("Same requestKey error, key:{}", key);

                    throw new IllegalArgumentException(
                            "One action with multiple same request:" + key);
                }
                seqMap.put(key, seq);
                break;
            // Pre-commit and commit must find the id stored in RUN; without it they throw instead
            // of sending.
            case PRECOMMIT:
            case COMMIT:
                seq = seqMap.get(key);
                if (null == seq) {
                    LOG.error(
                            "preCommit commit rollback has no seq, "
                                    + "key:{}; seqMap:{}", key, seqMap);

                    throw new IllegalArgumentException(
                            "preCommit commit rollback has no seq request:"
                                    + key);
                }
                break;
            // Rollback tolerates a missing id and returns null, and callers then skip the send
            // after a log entry.
            case ROLLBACK:
                seq = seqMap.get(key);
                break;
            // Any other state asserts and yields null.
            default:
                seq = null;
                AssertProvider.atsAssert(false);
                break;
        }
        return seq;
    }

    /**
     * Checks the input, takes a phase sequence id keyed on the target's runtime class, registers
     * the callback context, then invokes methodName on the target by reflection. A future that is
     * already done is answered at once. Any other future is cast to ListenableFuture and answered
     * through getBuildedFuture.
     */
    protected void asyncCallRequest(Object targetInstnce, String methodName,
            Object input, Transform<E> transform, long timeout) throws BaseException {

        checkInput(targetInstnce, methodName, input);
        final Class<?> targetCls = targetInstnce.getClass();
        String seq = getSeq(targetCls, input);
        if (StringUtils.isBlank(seq)) {

            String targetClsName = targetCls.getName();

            String inputName =
                    input.getClass().getName() + input.hashCode();

            LOG.info("seq is blank for targetClass={},input={}",
                    targetClsName, inputName);
            // A blank id, as in a rollback without a stored entry, means no call is made.
            return;
        }

        final RpcCallBackHandler rpcCallBackHandler =
                getRpcCallBackHandler(transform, seq);
        DispatchTransactionUtil.storageRequestContext(gid, actionId,
                getServiceId(), seq);
        Method method;
        try {
            method = getBusinessMethod(targetCls, methodName, input);
            if (null == method) {

                // Reached only when getBusinessMethod received a null argument, which checkInput
                // already rules out.
                throw new BusinessException("No method " + methodName + "found");
            }
            AsyncRpcContext asyncRpcContext =
                    getAsyncRpcContext(transform, seq);
            @SuppressWarnings("unchecked")
            final Future<RpcResult<?>> future =
                    (Future<RpcResult<?>>) method.invoke(targetInstnce, input);

            // For a completed future, a success reply is sent synchronously only when a transform
            // exists; without one, the result is not forwarded. future.get can still throw
            // ExecutionException, which is handled below.
            if (future.isDone()) {
                if (null != transform) {

                    RpcResult<?> rpcResul = future.get();
                    ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<?>> reply =
                            ExecuteAsyncRpcReply.Builder.success(
                                    asyncRpcContext, (RpcResultBuilder.RpcResultImpl<?>) rpcResul)
                                    .build();
                    rpcCallBackHandler.getSource().tell(reply,
                            ActorRef.noSender());
                }
                return;
            }
            getBuildedFuture(timeout, rpcCallBackHandler,
                    asyncRpcContext,
                    (ListenableFuture<RpcResult<?>>) future);
        } catch (NoSuchMethodException | SecurityException
                | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {

            LOG.error("Fail to asyncCallRequest methodName:{} is "
                    + "not belong to {}", methodName, targetCls, e);
            throw new BusinessException("reflect error", e);
        } catch (InterruptedException e) {
            LOG.error("Fail to asyncCallRequest because InterruptedException:",
                    e);
            // Passes the cause of the InterruptedException, not the exception itself.
            throw new BusinessException("reflect error", e.getCause());
        } catch (ExecutionException e) {
            LOG.error("Fail to asyncCallRequest because ExecutionException:",
                    e);
            // wrapException unwraps ExecutionException layers until it finds the underlying cause.
            throw wrapException(e);
        }
    }
    
    /**
     * Recurses through nested ExecutionExceptions. A BaseException is returned unchanged, and any
     * other cause is wrapped in BusinessException. Example: an ExecutionException whose cause is
     * an IOException gives BusinessException("reflect error", IOException). A null input returns
     * null.
     */
    private BaseException wrapException(Throwable e) {
        if (null == e) {
            return null;
        }
        if (e instanceof BaseException) {
            return (BaseException) e;
        }
        if (e instanceof ExecutionException) {
            return wrapException(e.getCause());
        }
        return new BusinessException("reflect error", e);
    }

    
    /**
     * Returns an Exception unchanged and wraps anything else, such as an Error, so the reply type
     * is always Exception.
     */
    private Exception wrapThrowable(Throwable e) {
        if(e instanceof  Exception) {
            return (Exception)e;
        }
        return new Exception(e);
    }

    /**
     * A null gid means nothing was set up, so there is nothing to do. Otherwise it looks up the
     * context by gid, actionId and serviceId. With no context the action is treated as
     * synchronous; with one, the context is flagged as having all its requests sent.
     */
    @Override
    public void doAfter() {
        if (null == gid) {
            return;
        }
        LOG.debug("Always doAfter after GtAsyncAbstractService act "
                + "[gid={}, actionId={}, serviceId={}]", gid, actionId,
                getServiceId());
        RpcCallBackHandler rpcCallBackHandler =
                getSourceRpcCallBackHandler();

        if (null == rpcCallBackHandler) {
            LOG.error("Get rpcCallBackHandler null");
            return;
        }
        RequestSendKey requestKey =
                new RequestSendKey(gid, actionId, getServiceId());
        RequestContext<?> requestContext =
                rpcCallBackHandler.getRequestContext(requestKey);

        if (null == requestContext) {

            LOG.debug(
                    "Async action with no rpcRequest [gid={},"
                            + " actionId={}, serviceId={}]", gid, actionId,
                    getServiceId());
            // No request was registered, so no reply will arrive and the action must not stay
            // async.
            isAsync = false;
            return;
        }
        requestContext.setAllSend(true);

        LOG.debug(
                "Finish to doAfter after GtAsyncAbstractService act "
                        + "[gid={}, actionId={}, serviceId={}]", gid, actionId,
                getServiceId());
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    /**
     * Default deserialization leaves the transient map null, so a fresh empty map is created here.
     */
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        in.defaultReadObject();
        seqMap = new ConcurrentHashMap<RequestSeqKey, String>();
    }

    /**
     * Key for seqMap, built from the target type and the request input. A Serializable input is
     * stored as is and compared with its own equals. Any other input is replaced by its hash code,
     * so two different non-serializable inputs with the same hash map to the same key. The
     * transient orginValue keeps the original object for logging.
     */
    private static class RequestSeqKey implements Serializable {
        private static final long serialVersionUID = 6842876353405997600L;

        Class<?> targetServiceType;

        transient Object orginValue;

        Serializable input;

        RequestSeqKey(Class<?> targetServiceType, Object input) {

            this.targetServiceType = targetServiceType;

            this.orginValue = input;

            if (null == input) {
                
                LOG.error("AsyncCall input is null!");

                this.input = null;

            } else if (input instanceof Serializable) {

                this.input = (Serializable) input;

            } else {
                
                LOG.error("AsyncCall input:{} is not Serializable,"
                        + " please change to Serializable", input.getClass());

                // The int is autoboxed to Integer, which is Serializable, so the key can still be
                // serialized.
                this.input = input.hashCode();
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;

            if (!(o instanceof RequestSeqKey))
                return false;

            RequestSeqKey that = (RequestSeqKey) o;

            if ((targetServiceType != null) ? !targetServiceType
                    .equals(that.targetServiceType)
                    : that.targetServiceType != null)
                return false;

            // Equality depends on the input's equals, so inputs whose equals is not value-based
            // never match a later phase's key.
            return (input != null) ? input.equals(that.input)
                    : that.input == null;

        }

        @Override
        public int hashCode() {
            int result =
                    (targetServiceType != null) ? targetServiceType.hashCode()
                            : 0;
            // Example: a type hash of 7 and an input hash of 3 give 31 * 7 + 3 = 220.
            result = HASHCODEKEY * result + ((input != null) ? input.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {

            StringBuilder sb = new StringBuilder();
            // Prints only the classes and hash codes of the values, not their contents.
            sb.append("RequestSeqKey:[")
                    .append("targetServiceType:")
                    .append(targetServiceType)
                    .append(";")
                    .append("orginValue:")
                    .append((null == orginValue) ? null : orginValue
                            .getClass())
                    .append((null == orginValue) ? null : orginValue
                            .hashCode())
                    .append(";")

                    .append("input:")
                    .append((null == input) ? null : input.getClass())
                    .append((null == input) ? null : input.hashCode())
                    .append(";").append("]");

            return sb.toString();
        }

        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
        }

        private void readObject(ObjectInputStream in) throws IOException,
                ClassNotFoundException {
            in.defaultReadObject();

            // After deserialization orginValue points at the stored input, which for a
            // non-serializable original is the Integer hash code.
            this.orginValue = this.input;

        }
    }

}
