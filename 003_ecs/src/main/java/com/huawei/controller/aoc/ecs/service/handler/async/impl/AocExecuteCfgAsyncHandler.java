/*
 * Handles the asynchronous execute-configuration RPC for one node. It locks the node under the
 * global transaction ID when one is given. It then either runs a Java service registered for the
 * node and service name or, when none is registered, pushes each execution's XML through a script
 * driver found by node and path. Once the input has been read, handle always turns the output or
 * the caught throwable into an RpcResult with getRpcResult and sends it back to the sender, so
 * failures reach the caller as failed results. dealWithJavaCode and toOutput serve the
 * registered-service path, and dealWithScript serves the script path.
 */
package com.huawei.controller.aoc.ecs.service.handler.async.impl;

import akka.actor.ActorRef;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.huawei.cloudsop.distributed.lock.api.exception.LockTimeoutException;
import com.huawei.cloudsop.distributed.lock.api.util.LockingException;
import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.necfg.util.AocEcsNeConfigConvertUtil;
import com.huawei.controller.aoc.ecs.necfg.util.YangModelUtil;
import com.huawei.controller.aoc.ecs.service.api.AbstractConfigService;
import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import com.huawei.controller.aoc.ecs.service.api.IAocEcsService;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsResult;
import com.huawei.controller.aoc.ecs.service.driver.AocEcsScriptDriver;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.controller.aoc.ecs.service.handler.async.AocAsyncRequestHandler;
import com.huawei.controller.aoc.ecs.service.lock.AocEcsLockUtil;
import com.huawei.controller.aoc.ecs.service.msg.AsyncMsgReplier;
import com.huawei.controller.aoc.ecs.service.script.AocEcsScriptService;
import com.huawei.enterprise.naas.core.util.SerializeUtil;
import com.huawei.enterprise.naas.ecs.uni.driver.api.exception.EcsDeviceException;
import com.huawei.enterprise.naas.ecs.uni.driver.inner.api.exception.AocSourceConfigException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import javax.annotation.Nonnull;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExcuteConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExcuteConfigurationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExcuteConfigurationOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.ContextBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.context.ContextData;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.context.ContextDataBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.execution.grouping.Execution;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no state apart from the static logger, so each call works only on the message it is given.
 */
public class AocExecuteCfgAsyncHandler implements AocAsyncRequestHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocExecuteCfgAsyncHandler.class);

    @Override
    public void handle(ExecuteAsyncRpc msg, ActorRef sender) throws InterruptedException, ExecutionException,
            BaseException {
        // The cast assumes the message carries an ExcuteConfigurationInput; any other input type
        // throws ClassCastException here, outside the try block, so it leaves handle before a
        // reply is built.
        ExcuteConfigurationInput input = (ExcuteConfigurationInput) msg.getInput();
        // output stays null on the script path and on failure; o holds the throwable to report,
        // and null means success.
        ExcuteConfigurationOutput output = null;
        Object o = null;

        String nodeId = input.getNodeId();
        String gid = input.getGid();
        String serviceName = input.getServiceName();
        LOGGER.info("async execute configuration begin. neId={}, gtId={}, msgId:{}", new Object[] {input.getNodeId(),
            input.getGid(), input.getMsgid()});
        // Locking is skipped when gid is null; on the script path a null gid is then rejected by
        // the precondition in dealWithScript.
        try {
            // 设备事务控制，锁设备
            if (gid != null) {
                AocEcsLockUtil.lock(nodeId, gid);
            }

            // A registered Java service takes precedence; the script path is used only when no
            // service is found for this node and service name.
            IAocEcsService cls = BusinessHandlerMgr.getRegistriedInstance(nodeId, serviceName);

            if (cls != null) {
                output = dealWithJavaCode(cls, input);
            } else {
                dealWithScript(input);
            }

        } catch (LockTimeoutException e) {
            // A lock timeout is reported as a device-busy EcsDeviceException instead of the raw
            // timeout, so the caller gets a retry message.
            LOGGER.error("[AOC-ECS:AocExecuteCfgAsyncHandler] failed for Gid={}.", input.getGid(), e);
            o = new EcsDeviceException(nodeId, "",
                RpcResultBuilder.newError(RpcError.ErrorType.APPLICATION, "", "Device is busy, please try later"));
        } catch (Throwable e) {
            // Catching Throwable turns every failure, including runtime errors and the
            // NullPointerException from a missing gid, into a failed RpcResult instead of letting
            // it leave handle.
            LOGGER.error("[AOC-ECS:AocExecuteCfgAsyncHandler] failed for Gid={}.", input.getGid(), e);
            o = e;
        }
        // Runs on success and failure alike; the cast of o holds because both catch branches store
        // a Throwable in it.
        RpcResult<ExcuteConfigurationOutput> rpcResult = getRpcResult(output, input, (Throwable) o);
        // The cast to RpcResultImpl relies on RpcResultBuilder.build returning that implementation
        // class.
        ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<ExcuteConfigurationOutput>>
                reply = ExecuteAsyncRpcReply.Builder
                .success(msg.getContext(), (RpcResultBuilder.RpcResultImpl<ExcuteConfigurationOutput>) rpcResult)
                .build();

        AsyncMsgReplier.asyncResponse(sender, reply);
    }

    /**
     * Dispatches on the service's base class. An AbstractConfigService takes the input and returns
     * the output directly. An AbstractNeConfigService takes an input converted by
     * AocEcsNeConfigConvertUtil and returns an AocEcsResult that toOutput wraps. Any other
     * implementation is rejected with AocEcsException, which handle reports as a failed result.
     */
    private ExcuteConfigurationOutput dealWithJavaCode(@Nonnull IAocEcsService cls, 
                                                        ExcuteConfigurationInput input) throws BaseException {
        LOGGER.info("find service {} ", cls.getClass().getName());
        if (cls instanceof AbstractConfigService) {
            return cls.executeConfiguration(input);
        } else if (cls instanceof AbstractNeConfigService) {
            return toOutput(input, cls.executeConfiguration(AocEcsNeConfigConvertUtil.from(input)));
        } else {
            throw new AocEcsException("ecsdrivermgr.ecsdriver.driver.not.found.error.0x007a0002",
                new String[] {"serviceName, DeviceId: " + input.getNodeId() + " and its serviceName: "
                        + input.getServiceName() + ", can't find class extends AbstractConfigService"});
        }

    }

    /**
     * AOC ecs 脚本服务，向NE推送配置
     */
    private void dealWithScript(ExcuteConfigurationInput input) throws BaseException {
        String nodeId = input.getNodeId();
        String gid = input.getGid();
        String serviceName = input.getServiceName();
        String sourcePath = input.getSourcePath();
        // 未指定时默认为不覆盖
        Boolean isOverride = input.isOverride() == null ? Boolean.FALSE : input.isOverride(); 
        LOGGER.info("async execute configuration for script. gtId={}, sourcePath:{},isOverride:{}", new Object[] {
            input.getGid(), sourcePath, isOverride});
        // Checked after logging, so the log line still records the request; a null gid throws
        // NullPointerException, which handle reports under the generic tag -2.
        Preconditions.checkNotNull(gid);

        List<Execution> executionList = input.getExecution();
        // Executions run in list order, each pushed on its own; the first one without a driver
        // throws and stops the loop after the earlier ones have already been processed. An empty
        // list pushes nothing, and handle then reports success.
        for (Execution execution : executionList) {
            // 按节点和路径查找已注册的脚本驱动
            AocEcsScriptDriver aocEcsScriptDriver = AocEcsScriptService.getAocEcsScriptDriver(nodeId,
                execution.getPath());
            if (aocEcsScriptDriver != null) {
                // A new AocEcsScriptService wraps the driver for each execution.
                AocEcsScriptService scriptService = new AocEcsScriptService(aocEcsScriptDriver);

                //将xml转换为数据对象，再生成带inventory头的xml
                InstanceIdentifier<DataObject> path = (InstanceIdentifier<DataObject>) execution.getPath();
                DataObject dataObject = YangModelUtil.xmlString2Ba(execution.getXmldata(), path);
                // The opcode's string form is lower-cased with Locale.ROOT so the inventory header
                // does not depend on the JVM's default locale, while scriptConfigProccess receives
                // the enum constant name unchanged.
                String xml = YangModelUtil.ba2XmlStrWithInventoryHead(path, dataObject,execution.getOpcode().
                        toString().toLowerCase(Locale.ROOT));

                scriptService.scriptConfigProccess(nodeId, gid, path, execution.getOpcode().name(),
                    xml, sourcePath, isOverride);
            } else {
                throw new AocEcsException("ecsdrivermgr.ecsdriver.driver.not.found.error.0x007a0002",
                        new String[]{"serviceName or path, DeviceId: " + nodeId + " serviceName: " + serviceName
                                + " path: " + execution.getPath() + ", can't find registered service or script driver."});
            }
        }
    }

    /**
     * 处理异常，返回结果。
     *
     * @param output ouput
     * @param input input
     * @param cause throwable
     * @return rpcResult
     */
    private RpcResult<ExcuteConfigurationOutput> getRpcResult(ExcuteConfigurationOutput output,
                                                              ExcuteConfigurationInput input, Throwable cause) {
        ExcuteConfigurationOutput newOutput;
        RpcResult<ExcuteConfigurationOutput> ouput;
        // When there is no output (script path or failure), a minimal output that echoes gid,
        // serviceid and nodeId is built, so every result still carries the request identifiers.
        if (null == output) {
            ExcuteConfigurationOutputBuilder outputBuilder = new ExcuteConfigurationOutputBuilder();
            outputBuilder.setGid(input.getGid());
            outputBuilder.setServiceid(input.getServiceid());
            outputBuilder.setNodeId(input.getNodeId());
            newOutput = outputBuilder.build();
        } else {
            newOutput = output;
        }

        if (cause != null) {
            // 下发北向aoc-ac 配置失败，返回失败结果
            if (cause instanceof AocSourceConfigException) {
                // The exception's error code becomes the error tag and its first parameter the
                // message, with the error code used as the message when there are no parameters;
                // for example, code C with params {"bad value"} gives tag C and message "bad
                // value".
                RpcResultBuilder<ExcuteConfigurationOutput> rpcResultBdr = RpcResultBuilder.<ExcuteConfigurationOutput>failed()
                        .withResult(newOutput)
                        .withError(RpcError.ErrorType.APPLICATION, 
                                ((AocSourceConfigException) cause).getErrorCode(), 
                                ((AocSourceConfigException) cause).getParams().length == 0
                                        ? ((AocSourceConfigException) cause).getErrorCode()
                                        : ((AocSourceConfigException) cause).getParams()[0], 
                                null,
                                null, cause);
                ouput = rpcResultBdr.build();
                return ouput;
            }

            // Other failures get the generic tag -2 and the cause's message after a fixed prefix;
            // only a LockingException switches the tag to the operation-conflict code.
            String tag = "-2";
            if (cause instanceof LockingException) {
                // 异常为OperationConflict
                tag = "publicinfocode.operation.conflict.0x00c80052";
            }
            RpcResultBuilder<ExcuteConfigurationOutput> rpcResultBdr = RpcResultBuilder.<ExcuteConfigurationOutput>failed().withResult(newOutput)
                .withError(RpcError.ErrorType.APPLICATION, tag,
                    "Call AocExecuteCfgAsyncHandler method error:" + cause.getMessage(), null, null, cause);
            ouput = rpcResultBdr.build();
        } else {
            // A successful result carries the output and no errors.
            ouput = RpcResultBuilder.success(newOutput).build();
        }
        return ouput;
    }

    private ExcuteConfigurationOutput toOutput(ExcuteConfigurationInput input, AocEcsResult result) {
        ExcuteConfigurationOutputBuilder outputBuilder = new ExcuteConfigurationOutputBuilder();
        outputBuilder.setGid(input.getGid());
        outputBuilder.setServiceid(input.getServiceid());
        outputBuilder.setNodeId(input.getNodeId());

        List<ContextData> outContext = Lists.newArrayList();
        // A null result or a null context gives an empty context list, so the output always has a
        // Context node.
        if (result != null && result.getContext() != null) {
            // Each map entry becomes a ContextData that keeps the key as is and holds the value
            // serialized to bytes by SerializeUtil.
            result.getContext().forEach((key, value) -> outContext.add(new ContextDataBuilder().setKeyItem(key).
                    setValueItem(SerializeUtil.objectToByteArray(value)).build()));
        }
        outputBuilder.setContext(new ContextBuilder().setContextData(outContext).build());
        return outputBuilder.build();
    }
}
