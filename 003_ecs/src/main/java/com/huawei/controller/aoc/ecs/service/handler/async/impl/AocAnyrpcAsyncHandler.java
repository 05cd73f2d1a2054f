/*
 * Runs an anyrpc request from the async path by handing its input to AocAnyrpcRpcHandler and
 * blocking on the returned future. It then logs each error the result carries and replies to the
 * sender. The reply is always built as a success, so any failure reaches the receiver only inside
 * the wrapped RpcResult.
 */
package com.huawei.controller.aoc.ecs.service.handler.async.impl;

import akka.actor.ActorRef;

import com.huawei.controller.aoc.ecs.service.handler.async.AocAsyncRequestHandler;
import com.huawei.controller.aoc.ecs.service.handler.rpc.impl.AocAnyrpcRpcHandler;
import com.huawei.controller.aoc.ecs.service.msg.AsyncMsgReplier;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.AnyrpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.AnyrpcOutput;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocAnyrpcAsyncHandler implements AocAsyncRequestHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocAnyrpcAsyncHandler.class);

    @Override
    public void handle(ExecuteAsyncRpc msg,ActorRef sender) throws InterruptedException, ExecutionException {
        if(LOGGER.isDebugEnabled()){
            LOGGER.debug("anyrpc begin");
        }
        // The message input must be an AnyrpcInput; any other type fails here with a
        // ClassCastException.
        AnyrpcInput input = (AnyrpcInput) msg.getInput();
        Future<?> future = new AocAnyrpcRpcHandler().handle(input);

        // Blocks this thread until the RPC handler finishes; an interruption or a failure inside
        // the future surfaces as the declared exceptions, and then no reply is sent.
        RpcResult<AnyrpcOutput> rpcResult = (RpcResult<AnyrpcOutput>) future.get();
        if(LOGGER.isDebugEnabled()){
            LOGGER.debug("anyrpc end");
        }
        // Errors are only logged with the request's gid, node, method and service; they do not
        // change the reply type.
        if(null != rpcResult.getErrors()) {
            for (RpcError e : rpcResult.getErrors()) {
                LOGGER.error("anyrpc gid={}, Node={}, Method={}, Service={} anyrpc handler end,error ={}",
                        input.getGid(), input.getNodeId(), input.getMethodName(),input.getServiceName(), e);
            }
        }
        if(LOGGER.isDebugEnabled()){
            LOGGER.debug("send reply msg");
        }
        // The cast needs the handler's result to be the RpcResultImpl produced by
        // RpcResultBuilder.
        ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<AnyrpcOutput>> reply = ExecuteAsyncRpcReply.Builder.success(
                msg.getContext(), (RpcResultBuilder.RpcResultImpl<AnyrpcOutput>) rpcResult).build();
        AsyncMsgReplier.asyncResponse(sender, reply);
        if(LOGGER.isDebugEnabled()){
            LOGGER.debug("send reply msg end");
        }
    }
}
