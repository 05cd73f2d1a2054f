/*
 * Converts the completion of one asynchronous driver transaction into an ExecuteAsyncRpcReply sent
 * to the requesting actor. Each instance serves one of three operations. Its constructor stores
 * the matching input and a call-chain snapshot taken on the thread that creates it. When the
 * future completes, apply unlocks the node for rollback, then sends one of three replies: success,
 * BaseException failure or unknown failure. Each reply's output copies identifiers from the stored
 * input through getResult, which also restores the captured trace ids on the completing thread. A
 * failed precommit also records a call-chain error point.
 */
package com.huawei.controller.aoc.ecs.driver;

import akka.actor.ActorRef;

import com.huawei.controller.aoc.ecs.api.callchain.CallChainHelper;
import com.huawei.controller.aoc.ecs.service.dtm.CallChain;
import com.huawei.controller.aoc.ecs.service.lock.AocEcsLockUtil;
import com.huawei.enterprise.naas.ecs.uni.driver.api.DeviceBaseException;
import com.huawei.enterprise.naas.ecs.uni.driver.api.exception.EcsForwarderInternalException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.talc.impl.TalcMgr;
import com.huawei.talc.impl.TalcThreadCtxExchange;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CompletionException;
import java.util.function.BiFunction;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.AocEcsOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.aoc.ecs.output.Suboutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.aoc.ecs.output.SuboutputBuilder;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * Completion handler of an asynchronous driver transaction that replies the result to the sender.
 */

public class AocEcsDriverCallback<T, U, R> implements BiFunction<T, U, R> {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsDriverCallback.class);
    /**
     * Used only by genSpanId to draw span ids.
     */
    private static final Random RANDOM = new SecureRandom();
    private ActorRef sender;
    private ExecuteAsyncRpc msg;
    /**
     * Only the input matching type is set; the other two stay null, so the builders must only be
     * reached through getResult with this.type.
     */
    private PrecommitInput preCommitInput;
    private CommitInput commitInput;
    private RollbackInput rollbackInput;
    /**
     * Set by the constructor to "precommit", "commit" or "rollback"; it chooses the output builder
     * and whether apply unlocks.
     */
    private String type;
    /**
     * Holds the trace id, parent id and a fresh span id, captured at construction so they survive
     * the thread switch to the completing future.
     */
    private Map<String, Long> callChainInfoMap = new HashMap<>();

    /**
     * Runs on the caller's thread, which is why the call chain is captured here rather than in
     * apply.
     */
    public AocEcsDriverCallback(ActorRef sender, ExecuteAsyncRpc msg, PrecommitInput preCommitInput) {
        this.sender = sender;
        this.preCommitInput = preCommitInput;
        this.msg = msg;
        this.type = "precommit";
        buildCallChain(callChainInfoMap);
    }

    public AocEcsDriverCallback(ActorRef sender, ExecuteAsyncRpc msg, CommitInput commitInput) {
        this.sender = sender;
        this.commitInput = commitInput;
        this.msg = msg;
        this.type = "commit";
        buildCallChain(callChainInfoMap);
    }

    public AocEcsDriverCallback(ActorRef sender, ExecuteAsyncRpc msg, RollbackInput rollbackInput) {
        this.sender = sender;
        this.rollbackInput = rollbackInput;
        this.msg = msg;
        this.type = "rollback";
        buildCallChain(callChainInfoMap);
    }

    /**
     * Overwrites the current thread's trace, parent and span ids with the captured ones and turns
     * sampling on before building the output. It returns null for a blank or unknown type, and
     * callers pass that null on as the result.
     */
    private AocEcsOutput getResult(String resultType, String errCode, String errMsg, BaseException e) {
        TalcThreadCtxExchange ctx = (TalcThreadCtxExchange) TalcMgr.getInstance().getThreadLocal().get();

        MDC.put("x-trace-id", String.valueOf(ctx.getTraceID()));
        ctx.setTraceID(callChainInfoMap.get("x-trace-id"));
        ctx.setParentID(callChainInfoMap.get("x-parent-id"));
        ctx.setSampling(true);
        ctx.setSpanID(callChainInfoMap.get("x-span-id"));
        LOGGER.debug("traceId={},spanId={},parentSpandId={}", ctx.getTraceID(), ctx.getSpanID(), ctx.getParentID());

        if (StringUtils.isBlank(resultType)) {
            LOGGER.error("Blank type  when call getResult function");
            return null;
        }
        switch (resultType) {
            case "precommit":
                return precommitBuilder(errCode, errMsg, e);
            case "commit":
                return commitBuilder(errCode, errMsg, e);
            case "rollback":
                return rollbackBuilder(errCode, errMsg, e);
            default:
                LOGGER.error("Wrong type={} when call getResult function", resultType);
                return null;
        }
    }

    /**
     * The reply mirrors the request: gid, messageid, serviceid, xattribute and nodeId come from
     * the stored input, and the code and message come from the arguments.
     */
    private RollbackOutput rollbackBuilder(String errCode, String errMsg, BaseException e) {
        RollbackOutputBuilder builder = new RollbackOutputBuilder();
        builder.setGid(rollbackInput.getGid());
        builder.setMessageid(rollbackInput.getMessageid());
        builder.setReturnCode(errCode);
        builder.setReturnMessage(errMsg);
        builder.setServiceid(rollbackInput.getServiceid());
        builder.setXattribute(rollbackInput.getXattribute());
        builder.setNodeId(rollbackInput.getNodeId());
        List<Suboutput> subout = getSuboutputs(e);
        builder.setSuboutput(subout);
        return builder.build();
    }

    /**
     * Same field mapping as rollbackBuilder, taken from the stored commit input.
     */
    private CommitOutput commitBuilder(String errCode, String errMsg, BaseException e) {
        CommitOutputBuilder builder = new CommitOutputBuilder();
        builder.setGid(commitInput.getGid());
        builder.setMessageid(commitInput.getMessageid());
        builder.setReturnCode(errCode);
        builder.setReturnMessage(errMsg);
        builder.setServiceid(commitInput.getServiceid());
        builder.setXattribute(commitInput.getXattribute());
        builder.setNodeId(commitInput.getNodeId());
        List<Suboutput> subout = getSuboutputs(e);
        builder.setSuboutput(subout);
        return builder.build();
    }

    /**
     * Same field mapping as rollbackBuilder, taken from the stored precommit input.
     */
    private PrecommitOutput precommitBuilder(String errCode, String errMsg, BaseException e) {
        PrecommitOutputBuilder builder = new PrecommitOutputBuilder();
        builder.setGid(preCommitInput.getGid());
        builder.setMessageid(preCommitInput.getMessageid());
        builder.setReturnCode(errCode);
        builder.setReturnMessage(errMsg);
        builder.setServiceid(preCommitInput.getServiceid());
        builder.setXattribute(preCommitInput.getXattribute());
        builder.setNodeId(preCommitInput.getNodeId());
        List<Suboutput> subout = getSuboutputs(e);
        builder.setSuboutput(subout);
        return builder.build();
    }

    /**
     * Produces at most one entry. An EcsForwarderInternalException supplies its app tag and msg; a
     * DeviceBaseException supplies its error code and message. A null or other exception yields
     * null rather than an empty list, so the suboutput field stays unset.
     */
    private List<Suboutput> getSuboutputs(BaseException e) {
        List<Suboutput> subout = new ArrayList<>();
        try {
            if (null != e) {
                if (e instanceof EcsForwarderInternalException) {
                    SuboutputBuilder sob = new SuboutputBuilder();
                    EcsForwarderInternalException fe = (EcsForwarderInternalException) e;
                    sob.setSubCode(fe.getAppTag()).setSubMessage(fe.getMsg());
                    subout.add(sob.build());
                } else if (e instanceof DeviceBaseException) {
                    SuboutputBuilder sob = new SuboutputBuilder();
                    DeviceBaseException data = (DeviceBaseException) e;
                    sob.setSubCode(data.getErrorCode()).setSubMessage(data.getMessage());
                    subout.add(sob.build());
                }
            }
        } catch (Exception ex) {
            LOGGER.error("getSubOutput error:", ex);
        }

        if (CollectionUtils.isEmpty(subout)) {
            return null;
        }
        return subout;
    }

    /**
     * Always returns null, so the future produced by handle completes with null. The throwable
     * takes precedence over the result when both are present.
     */
    @Override
    public R apply(T transactionResult, U throwable) {
        LOGGER.info("AocEcs Driver Callback, type={}, sender={}", type, sender);

        // Rollback releases the node and gid lock before any reply is built, whatever the outcome;
        // an unlock failure is only logged and does not change the reply.
        if (type.equalsIgnoreCase("rollback")) {
            try {
                AocEcsLockUtil.unlock(rollbackInput.getNodeId(), rollbackInput.getGid());
            } catch (Exception e) {
                LOGGER.error("Unlock failed.neid={},gid={}.", rollbackInput.getNodeId(), rollbackInput.getGid(), e);
            }
        }
        if (throwable != null) {
            // A CompletionException wrapper is unwrapped first; a failure that is not a BaseException
            // is replied as an unknown error.
            Object failure = throwable;
            // A CompletionException with no cause is kept as is and therefore falls into the
            // unknown-error branch. For example, a CompletionException wrapping an
            // IllegalStateException is unwrapped, logged, and answered with code -2.
            if (failure instanceof CompletionException && ((CompletionException) failure).getCause() != null) {
                failure = ((CompletionException) failure).getCause();
            }
            if (failure instanceof BaseException) {
                throwNotNull(transactionResult, (BaseException) failure);
            } else {
                LOGGER.error("AocEcs transaction failed.", failure);
                replyUnknownException();
            }
        } else if (transactionResult != null) {
            // Success always replies with return code "0" and message "OK". If building or sending
            // the reply throws, the error is logged and the sender gets no reply.
            try {
                RpcResult<?> rpcResult =
                        RpcResultBuilder.success(getResult(this.type, "0", "OK", null)).build();
                ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<?>> reply =
                        ExecuteAsyncRpcReply.Builder.success(msg.getContext(),
                                (RpcResultBuilder.RpcResultImpl<?>) rpcResult).build();
                sender.tell(reply, ActorRef.noSender());
            } catch (Exception e) {
                LOGGER.error("AocEcs exception.", e);
            }
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("AocEcs send end");
            }
        } else {
            // A completion with neither a result nor a failure is answered as an unknown error.
            LOGGER.error("throwable= null,transactionResult= null");
            replyUnknownException();
        }

        return null;
    }

    /**
     * Uses code "-2" both in the output and in the RpcError. The failure sits inside the
     * RpcResult, and ExecuteAsyncRpcReply.Builder.success only wraps it. This method does not
     * catch exceptions, so any exception escapes apply.
     */
    private void replyUnknownException() {
        AocEcsOutput result = getResult(this.type, "-2", "UnknowException", null);
        RpcResult<?> rpcResult = RpcResultBuilder.failed().withResult(result).withError(RpcError.ErrorType.APPLICATION,
                "-2", "UnknowException", null, null, null).build();
        ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<?>> reply =
                ExecuteAsyncRpcReply.Builder.success(msg.getContext(),
                        (RpcResultBuilder.RpcResultImpl<?>) rpcResult).build();
        sender.tell(reply, ActorRef.noSender());
    }

    /**
     * Replies with the exception's own error code and message. params is logged as null when the
     * exception has none.
     */
    private void throwNotNull(T transactionResult, BaseException throwable) {
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("AocEcs send reply, rpc failed");
        }
        BaseException e = throwable;
        String params = e.getParams() == null ? null : ArrayUtils.toString(e.getParams());
        LOGGER.error(" APPLY  errorcode is {},error msg is {}, error param   is {}", e.getErrorCode(),
                e.getMessage(), params);
        LOGGER.error(" APPLY TransactionResult is null == {}, CompletionException  is ", (transactionResult == null),
                e);
        // The exception is also passed here so getSuboutputs can add the device or forwarder
        // detail to the output.
        AocEcsOutput output = getResult(this.type, e.getErrorCode(), e.getMessage(), e);
        RpcResult<?> rpcResult =
                RpcResultBuilder.failed().withResult(output).withRpcError(getRpcError(e)).build();
        // Only a failed precommit records a call-chain error point, and only when getResult built
        // an output; an unknown type returns null and skips it.
        if ("precommit".equalsIgnoreCase(this.type) && output != null) {
            String errorMsg = CallChain.buildErrorMsg(output.getNodeId(), e.getMessage());
            CallChainHelper.saveCallChainPoint(output.getNodeId(), output.getGid(),
                    new CallChainHelper.ChainErrorInfo(e.getErrorCode(), errorMsg, "",
                             "/rest/netconf/assembledRpc"));

        }
        ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<?>> reply =
                ExecuteAsyncRpcReply.Builder.success(msg.getContext(),
                        (RpcResultBuilder.RpcResultImpl<?>) rpcResult).build();
        sender.tell(reply, ActorRef.noSender());
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("AocEcs send end");
        }
    }

    /**
     * For a forwarder exception, the info text joins the info of every nested RpcError with no
     * separator; for example, "a" and "b" give "ab". For any other exception it is the string form
     * of the exception's params.
     */
    private RpcError getRpcError(BaseException e) {
        StringBuilder errInfo = new StringBuilder();
        if (e instanceof EcsForwarderInternalException) {
            for (RpcError rpcError : ((EcsForwarderInternalException) e).getErrs()) {
                errInfo.append(rpcError.getInfo());
            }
        } else {
            errInfo.append(ArrayUtils.toString(e.getParams()));
        }
        return RpcResultBuilder.newError(RpcError.ErrorType.APPLICATION, e.getErrorCode(), e.getMessage(),
                e.getErrorAppTag(), errInfo.toString(), e, e.getErrorPath(), e.getErrorCode(), e.getParams());
    }

    /**
     * Called from each constructor; it reads the creating thread's trace and parent ids and pairs
     * them with a new span id.
     */
    private static void buildCallChain(Map<String, Long> callChainInfoMap) {
        TalcThreadCtxExchange ctx = (TalcThreadCtxExchange) TalcMgr.getInstance().getThreadLocal().get();
        callChainInfoMap.put("x-trace-id", ctx.getTraceID());
        callChainInfoMap.put("x-span-id", genSpanId());
        callChainInfoMap.put("x-parent-id", ctx.getParentID());
    }

    // Random positive span id; 0 and Long.MIN_VALUE are rejected so Math.abs stays positive.
    private static long genSpanId() {
        long spanId = RANDOM.nextLong();
        // Only two of the 2^64 possible values are redrawn, so the loop almost always runs once.
        while (spanId == 0 || spanId == Long.MIN_VALUE) {
            spanId = RANDOM.nextLong();
        }
        return Math.abs(spanId);
    }
}
