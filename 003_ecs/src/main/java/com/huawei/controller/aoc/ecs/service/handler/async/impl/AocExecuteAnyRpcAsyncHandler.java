/*
 * Executes an arbitrary RPC against one node inside a global transaction and replies to the
 * sender. It first takes the node lock for the gid. It then either calls the node's registered
 * AbstractNeConfigService with the XML data converted to RPC input, or runs the script driver
 * found by the RPC's QName and processes its VTL result. Any throwable from locking or execution
 * is caught and turned into a failed RpcResult, so a reply is sent even when execution fails.
 */
package com.huawei.controller.aoc.ecs.service.handler.async.impl;

import akka.actor.ActorRef;

import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.cfgmgr.DeviceHandlerQueryer;
import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import com.huawei.controller.aoc.ecs.service.api.AocExecuteRpcInput;
import com.huawei.controller.aoc.ecs.service.api.AocExecuteRpcOutput;
import com.huawei.controller.aoc.ecs.service.api.IAocEcsService;
import com.huawei.controller.aoc.ecs.service.driver.AocEcsScriptDriver;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.controller.aoc.ecs.service.handler.async.AocAsyncRequestHandler;
import com.huawei.controller.aoc.ecs.service.lock.AocEcsLockUtil;
import com.huawei.controller.aoc.ecs.service.msg.AsyncMsgReplier;
import com.huawei.controller.aoc.ecs.service.script.AocEcsConfigScriptResult;
import com.huawei.controller.aoc.ecs.service.script.AocEcsScriptConfigService;
import com.huawei.controller.aoc.ecs.service.script.AocEcsScriptXMLProc;
import com.huawei.controller.aoc.ecs.unisouth.UniSouthServiceUtil;
import com.huawei.enterprise.naas.ecs.uni.driver.inner.api.exception.AocSourceConfigException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.concurrent.ExecutionException;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExecuteAnyrpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExecuteAnyrpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExecuteAnyrpcOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.RpcInput;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocExecuteAnyRpcAsyncHandler implements AocAsyncRequestHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocExecuteAnyRpcAsyncHandler.class);

    @Override
    public void handle(ExecuteAsyncRpc msg, ActorRef sender) throws InterruptedException, ExecutionException, BaseException {
        ExecuteAnyrpcInput input = (ExecuteAnyrpcInput) msg.getInput();
        ExecuteAnyrpcOutput output = null;
        Throwable failure = null;

        LOGGER.info("async execute any rpc begin. gid: {}", input.getGid());

        try {
            // The lock is taken inside the try, so a lock failure is reported to the sender as a
            // failed result instead of being thrown; the commit handler unlocks with the same node
            // and gid.
            AocEcsLockUtil.lock(input.getNodeId(), input.getGid());
            LOGGER.info("lock success, neid: {}", input.getNodeId());

            output = doExecuteRpc(input);
        } catch (Throwable e) {
            LOGGER.error("[AOC-ECS:AocExecuteCfgAsyncHandler] failed", e);

            failure = e;
        }

        RpcResult<ExecuteAnyrpcOutput> rpcResult = getRpcResult(output, input, failure);

        // The reply is built as a success in every case; a failure, if any, appears only in the
        // wrapped RpcResult.
        ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<ExecuteAnyrpcOutput>> replyBack =
                ExecuteAsyncRpcReply.Builder.success(msg.getContext(), (RpcResultBuilder.RpcResultImpl<ExecuteAnyrpcOutput>) rpcResult).build();

        AsyncMsgReplier.asyncResponse(sender, replyBack);
    }

    /**
     * Returns the output of whichever path runs; exceptions from either path propagate to handle,
     * which turns them into a failed result.
     */
    public ExecuteAnyrpcOutput doExecuteRpc(ExecuteAnyrpcInput input) throws BaseException {
        ExecuteAnyrpcOutput output = null;

        IAocEcsService clz = BusinessHandlerMgr.getRegistriedInstance(
                input.getNodeId(), input.getServiceName());

        // A null registered service fails this instanceof test and goes to the script lookup; with
        // neither a service nor a script driver, an AocEcsException naming the node and service is
        // thrown.
        if (clz instanceof AbstractNeConfigService) {
            output = toOutput(input, clz.executeRpc(convert(input)));
        } else {
            DeviceHandlerQueryer deviceHandlerQueryer = new DeviceHandlerQueryer();
            AocEcsScriptDriver scriptDriver = deviceHandlerQueryer.getScriptByMethodQName(input.getNodeId(), input.getQname());
            if (scriptDriver == null) {
                throw aocEcsServiceNotRegister(input.getNodeId(), input.getServiceName());
            }
            output = callScriptProc(input, scriptDriver);
        }

        return output;
    }

    /**
     * Runs the script driver's config handling on the input's data with no extra parameters, then
     * applies the result's VTL packet using the input's source path and override flag. The
     * returned output carries only the message id and node id.
     */
    private ExecuteAnyrpcOutput callScriptProc(ExecuteAnyrpcInput input, AocEcsScriptDriver scriptDriver) throws BaseException {
        String gid = input.getGid();

        AocEcsScriptConfigService scriptConfigService = new AocEcsScriptConfigService(input.getNodeId(), gid,
                null, null, input.getData(), scriptDriver);

        AocEcsConfigScriptResult configScriptResult = null;
        try {
            configScriptResult = scriptConfigService.configHandle();
        } catch (Exception e) {
            LOGGER.error("", e);
            throw new AocEcsException("publicinfocode.catch.exception.0x00c80007", e,
                    new String[]{e.getClass().getName()});
        }

        new AocEcsScriptXMLProc(input.getNodeId(), gid, input.getSourcePath(), input.isOverride())
                .procVtlXmlPacket(configScriptResult.getVtlResult());

        ExecuteAnyrpcOutputBuilder outputBuilder = new ExecuteAnyrpcOutputBuilder();
        outputBuilder.setMessageId(input.getMessageId());
        outputBuilder.setNodeId(input.getNodeId());

        return outputBuilder.build();
    }

    /**
     * Only builds the not-found exception; the caller throws it.
     */
    private AocEcsException aocEcsServiceNotRegister(String nodeId, String sn) {
        return new AocEcsException("ecsdrivermgr.ecsdriver.driver.not.found.error.0x007a0002",
                new String[]{"serviceName, DeviceID: " + nodeId + " and its serviceName: " + sn +
                        " can not found class extends AbstractConfigService and script driver."});
    }

    /**
     * Success carries the output unchanged; a failure still carries an output, so the node id
     * reaches the caller either way.
     */
    private RpcResult<ExecuteAnyrpcOutput> getRpcResult(ExecuteAnyrpcOutput output, ExecuteAnyrpcInput input, Throwable failure) {
        // When execution failed before producing an output, a minimal output holding only the node
        // id is substituted.
        if(null == output) {
            ExecuteAnyrpcOutputBuilder outputBuilder = new ExecuteAnyrpcOutputBuilder();
            outputBuilder.setNodeId(input.getNodeId());
            output = outputBuilder.build();
        }

        if(null != failure) {
            // Source-config errors use their own error code as the tag; the message is the first
            // parameter, or the code again when there are none, e.g. params ["x","y"] gives
            // message x, and params [] gives the code.
            if (failure instanceof AocSourceConfigException) {
                RpcResultBuilder<ExecuteAnyrpcOutput> rpcResultBdr =
                        RpcResultBuilder.<ExecuteAnyrpcOutput>failed()
                                .withResult(output)
                                .withError(RpcError.ErrorType.APPLICATION,
                                        ((AocSourceConfigException) failure).getErrorCode(),
                                        ((AocSourceConfigException) failure).getParams().length == 0 ?
                                                ((AocSourceConfigException) failure).getErrorCode() : ((AocSourceConfigException) failure).getParams()[0],
                                        null, null, failure);

                return rpcResultBdr.build();
            }

            // All other failures share the fixed tag -2; a throwable without a message yields the
            // text null after the prefix.
            String tag = "-2";
            RpcResultBuilder<ExecuteAnyrpcOutput> rpcResultBdr =
                    RpcResultBuilder.<ExecuteAnyrpcOutput>failed()
                            .withResult(output)
                            .withError(RpcError.ErrorType.APPLICATION,
                                    tag,
                                    "Call AocExecuteCfgAsyncHandler method error:" + failure.getMessage(),
                                    null, null, failure);

            return rpcResultBdr.build();
        }

        return RpcResultBuilder.<ExecuteAnyrpcOutput>success(output).build();
    }

    /**
     * A null service output leaves data and extension data unset; otherwise the output data is
     * serialized to XML for the input's QName.
     */
    private ExecuteAnyrpcOutput toOutput(RpcInput input, AocExecuteRpcOutput aocExecuteRpcOutput) throws AocEcsException {
        ExecuteAnyrpcOutputBuilder builder = new ExecuteAnyrpcOutputBuilder();
        if (aocExecuteRpcOutput != null) {
            builder.setData(UniSouthServiceUtil.rpcOutputToXmlStr(aocExecuteRpcOutput.getOutputData(), input.getQname()));
            builder.setExtensionData(aocExecuteRpcOutput.getExtensionDataList());
        }
        builder.setNodeId(input.getNodeId());
        builder.setMessageId(input.getMessageId());
        return builder.build();
    }

    /**
     * Keeps the original input and its gid, and parses the input's XML data into RPC input data
     * for its node and QName.
     */
    private AocExecuteRpcInput convert(ExecuteAnyrpcInput input) {
        AocExecuteRpcInput aocExecuteRpcInput = new AocExecuteRpcInput();
        aocExecuteRpcInput.setRpcInput(input);
        aocExecuteRpcInput.setGid(input.getGid());
        aocExecuteRpcInput.setInputData(
                UniSouthServiceUtil.xmlToRpcInput(input.getNodeId(), input.getData(), input.getQname()));

        return aocExecuteRpcInput;
    }
}
