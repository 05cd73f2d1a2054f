/*
 * Turns the outcome of a precommit, commit, rollback or query step into an RPC reply and sends it
 * to the actor that issued the original asynchronous RPC. Each respondResult overload logs, then
 * passes its output and optional exception to buildReplyMsg. buildReplyMsg wraps them in an
 * RpcResult and tags the reply with the context of the stored request message, and response then
 * tells the stored sender. The request message and the sender must both be set, at construction or
 * through the setters, before any respondResult call, because both are read when replying.
 */
package com.huawei.controller.aoc.ecs.service.callback;

import akka.actor.ActorRef;

import com.huawei.controller.aoc.ecs.service.api.IAocEcsCallback;
import com.huawei.enterprise.naas.ecs.uni.driver.inner.api.exception.AocSourceConfigException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.io.Serializable;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackOutput;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocEcsCallBackImpl implements IAocEcsCallback , Serializable{
    private static final long serialVersionUID = -5153650392620358986L;
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsCallBackImpl.class);
    private static final String RESPONSE_END = "Aoc respond end";
    /**
     * Request being answered. Its context is copied into every reply, so replacing it through
     * setMsg changes which request later replies are matched to.
     */
    private ExecuteAsyncRpc msg;
    /**
     * Actor that receives every reply. Replies go out with no sender, so the receiver cannot
     * answer this callback through the message.
     */
    private ActorRef sender;
    /**
     * Only read by getAocActor; no reply path here uses it.
     */
    private ActorRef aocActor;

    public AocEcsCallBackImpl(ExecuteAsyncRpc msg, ActorRef sender, ActorRef aocActor) {
        this.msg = msg;
        this.sender = sender;
        this.aocActor = aocActor;
    }

    @Override
    public void respondResult(PrecommitOutput preCommitOutput, BaseException ex) {
        // Output may be null when the step failed, so the return code is logged only when present;
        // the reply is still sent either way.
        if (preCommitOutput != null) {
            LOGGER.info("Aoc start to respond precommit return code={}", preCommitOutput.getReturnCode());
        }
        response(buildReplyMsg(preCommitOutput, ex));
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RESPONSE_END);
        }
    }

    @Override
    public void respondResult(CommitOutput commitOutput, BaseException ex) {
        if (commitOutput != null) {
            LOGGER.info("Aoc start to respond commit result code={}", commitOutput.getReturnCode());
        }
        response(buildReplyMsg(commitOutput, ex));
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RESPONSE_END);
        }
    }

    @Override
    public void respondResult(RollbackOutput rollbackOutput, BaseException ex) {
        if (rollbackOutput != null) {
            LOGGER.info("Aoc start to respond rollback result code={}", rollbackOutput.getReturnCode());
        }
        response(buildReplyMsg(rollbackOutput, ex));
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RESPONSE_END);
        }
    }

    @Override
    public void respondResult(QueryOutput queryOutput, BaseException ex) {
        // Unlike the other three overloads, no return code is logged for a query.
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Aoc start to respond query");
        }
        response(buildReplyMsg(queryOutput, ex));
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info(RESPONSE_END);
        }
    }

    private ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<?>> buildReplyMsg(DataObject output,
            BaseException ex) {
        RpcResult<?> rpcResult = null;
        // A null exception means success, and the output becomes the result value.
        if (ex == null) {
            rpcResult = RpcResultBuilder.success(output).build();
        } else if (ex instanceof AocSourceConfigException) {
            rpcResult = RpcResultBuilder.failed().withResult(output)
                    .withError(RpcError.ErrorType.APPLICATION, ((AocSourceConfigException) ex).getErrorCode(),
                            ((AocSourceConfigException) ex).getParams().length == 0 ? ex.getErrorCode() : ((AocSourceConfigException) ex).getParams()[0], null, null, ex).build();
        } else {
            // Any other BaseException uses its localized message. In both failure branches the
            // output is still attached and the exception is kept as the error's cause.
            rpcResult = RpcResultBuilder.failed().withResult(output)
                    .withError(RpcError.ErrorType.APPLICATION, ex.getErrorCode(), ex.getLocalizedMessage(), null,
                            null, ex).build();
        }
        // The reply envelope is always built with the success builder, and a failure travels
        // inside the RpcResult. The cast throws ClassCastException if build() returns anything
        // other than an RpcResultImpl.
        ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<?>> reply =
                ExecuteAsyncRpcReply.Builder.<RpcResultBuilder.RpcResultImpl<?>>success(msg.getContext(),
                        (RpcResultBuilder.RpcResultImpl<?>) rpcResult).build();
        return reply;
    }

    private void response(ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<?>> replyMsg) {
        sender.tell(replyMsg, ActorRef.noSender());
    }


    public ActorRef getAocActor() {
        return aocActor;
    }

    public ExecuteAsyncRpc getMsg() {
        return msg;
    }

    public void setMsg(ExecuteAsyncRpc msg) {
        this.msg = msg;
    }

    public ActorRef getSender() {
        return sender;
    }

    public void setSender(ActorRef sender) {
        this.sender = sender;
    }
}
