/*
 * Answers asynchronous run requests by running the synchronous AocRunRpcHandler and waiting for
 * its future. The result is then sent back as a successful async reply. When the caller sets
 * returnOkWhenNeNotExist to true and the device does not exist, a success RunOutput is built from
 * the input fields instead, and no run happens.
 */
package com.huawei.controller.aoc.ecs.service.handler.async.impl;

import akka.actor.ActorRef;

import com.huawei.controller.aoc.ecs.service.handler.async.AocAsyncRequestHandler;
import com.huawei.controller.aoc.ecs.service.handler.rpc.impl.AocRunRpcHandler;
import com.huawei.controller.aoc.ecs.service.msg.AsyncMsgReplier;
import com.huawei.controller.aoc.ecs.service.util.DeviceInfoUtil;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.concurrent.ExecutionException;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutputBuilder;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocRunAsyncHanlder implements AocAsyncRequestHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocRunAsyncHanlder.class);

    @Override
    public void handle(ExecuteAsyncRpc msg, ActorRef sender)
            throws InterruptedException, ExecutionException, BaseException {
        asyncRun(msg, sender);
    }

    private void asyncRun(ExecuteAsyncRpc msg, ActorRef sender) throws InterruptedException, ExecutionException {
        RunInput input = (RunInput) msg.getInput();
        LOGGER.info("AsyncRun begin.neid={},gid={},isReturnOkWhenNeNotExist={}", input.getNodeId(), input.getGid(),
                input.isReturnOkWhenNeNotExist());
        // A null flag counts as false, so the device check is made only for an explicit true.
        if (input.isReturnOkWhenNeNotExist() != null && input.isReturnOkWhenNeNotExist()) {
            if (!DeviceInfoUtil.isExistDevice(input.getNodeId())) {
                returnSuccess(msg, sender);
                LOGGER.info("AsyncRun end.neid={},gid={}", input.getNodeId(), input.getGid());
                return;
            }
        }
        // get() blocks the handling thread until the run finishes. InterruptedException and
        // ExecutionException leave handle, and no reply is sent.
        RpcResult<RunOutput> rpcResult = new AocRunRpcHandler().handle(input).get();
        LOGGER.info("AsyncRun  RunOutput ret={},gid={},neid={},msgId={},code={},msg={}", rpcResult.isSuccessful(),
                rpcResult.getResult().getGid(), rpcResult.getResult().getNodeId(),
                rpcResult.getResult().getMessageid(), rpcResult.getResult().getReturnCode(),
                rpcResult.getResult().getReturnMessage());
        // The async reply is always a success, even when rpcResult.isSuccessful() is false. The
        // outcome is carried inside the RunOutput return code and message.
        ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<RunOutput>> reply =
                ExecuteAsyncRpcReply.Builder.success(msg.getContext(),
                        (RpcResultBuilder.RpcResultImpl<RunOutput>) rpcResult).build();
        AsyncMsgReplier.asyncResponse(sender, reply);
        LOGGER.info("AsyncRun end.neid={},gid={}", input.getNodeId(), input.getGid());
    }

    /**
     * Builds a RunOutput with return code "0" and message "SUCCESS" from the input's identifying
     * fields. Unlike the rollback success reply, it sets no sub-output list.
     */
    private void returnSuccess(ExecuteAsyncRpc msg, ActorRef sender) {
        RunInput input = (RunInput) msg.getInput();
        LOGGER.warn("neid={} is not exist and return-success is true.", input.getNodeId());

        // 给接口一个msg
        RunOutputBuilder aob = new RunOutputBuilder();
        aob.setGid(input.getGid());
        aob.setMessageid(input.getMessageid());
        aob.setServiceid(input.getServiceid());
        aob.setXattribute(input.getXattribute());
        aob.setReturnCode("0");
        aob.setReturnMessage("SUCCESS");
        aob.setNodeId(input.getNodeId());
        aob.setModuleClassName(input.getModuleClassName());
        RunOutput output = aob.build();
        RpcResult<RunOutput> rpcResult = RpcResultBuilder.<RunOutput> success().withResult(output).build();

        ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<RunOutput>> reply =
                ExecuteAsyncRpcReply.Builder.success(msg.getContext(),
                        (RpcResultBuilder.RpcResultImpl<RunOutput>) rpcResult).build();
        AsyncMsgReplier.asyncResponse(sender, reply);
    }
}
