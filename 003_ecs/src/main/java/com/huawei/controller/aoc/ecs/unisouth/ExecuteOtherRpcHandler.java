/*
 * Executes an arbitrary RPC on a device node by one of two routes. doExecuteRpc looks up the
 * service registered for the node and service name. If that service is an AbstractNeConfigService,
 * convert parses the XML input data against the RPC qname, the service's executeRpc runs, and
 * toOutput renders the result back to XML. Otherwise a script driver is looked up by the RPC qname
 * and its "execute" method is invoked through the package engine, with a context made from the
 * node's common context and a request carrying the raw data and RPC type. Either route echoes
 * message id and node id, and if neither a service nor a driver exists the call fails with
 * AocEcsException.
 */
package com.huawei.controller.aoc.ecs.unisouth;

import com.huawei.aoc.common.api.AocCommonContext;
import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.cfgmgr.DeviceHandlerQueryer;
import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import com.huawei.controller.aoc.ecs.service.api.AocEcsConfigResult;
import com.huawei.controller.aoc.ecs.service.api.AocExecuteRpcInput;
import com.huawei.controller.aoc.ecs.service.api.AocExecuteRpcOutput;
import com.huawei.controller.aoc.ecs.service.api.IAocEcsService;
import com.huawei.controller.aoc.ecs.service.driver.AocEcsScope;
import com.huawei.controller.aoc.ecs.service.driver.AocEcsScriptDriver;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsServiceManager;
import com.huawei.controller.aoc.ecs.service.script.AocEcsContextImpl;
import com.huawei.controller.aoc.ecs.service.script.AocEcsRpcRequestImpl;
import com.huawei.ncecommon.aoc.pkg.engine.api.IPkgEngine;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import java.util.concurrent.ExecutionException;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcOutputBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no instance state; each call works only on its own input and locals.
 */
public class ExecuteOtherRpcHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExecuteOtherRpcHandler.class);

    /**
     * doExecuteRpc
     *
     * @param input input
     * @return output
     * @throws BaseException BaseException
     */
    public ExecuteAnyRpcOutput doExecuteRpc(ExecuteAnyRpcInput input) throws BaseException {
        // Each branch below either assigns this or throws, so null is never returned by that path.
        ExecuteAnyRpcOutput output = null;
        // 判断是否继承AbstractConfigService
        IAocEcsService cls = BusinessHandlerMgr.getRegistriedInstance(input.getNodeId(), input.getServiceName());
        // 字段判断是否是AbstractConfigService
        if (cls instanceof AbstractNeConfigService) {
            // When nothing is registered, cls is null; instanceof is false for null, so that case
            // falls through to the script route.
            AocExecuteRpcOutput pOutput = cls.executeRpc(convert(input));
            output = toOutput(input, pOutput);
        } else {
            // 判断是否处理驱动方法
            DeviceHandlerQueryer deviceHandlerQueryer = new DeviceHandlerQueryer();
            // The driver is found by node and the RPC's qualified name, not by the service name
            // used in the lookup above.
            AocEcsScriptDriver scriptDriver = deviceHandlerQueryer.getScriptByMethodQName(input.getNodeId(), input
                    .getQname());
            // 脚本不为空，执行配置操作；为空，返回异常
            if (scriptDriver == null) {
                // Reached only when there is neither a registered service of that type nor a
                // script driver for the qname.
                throw new AocEcsException("ecsdrivermgr.ecsdriver.driver.not.found.error.0x007a0002",
                        new String[] { "serviceName, DeviceID: " + input.getNodeId() + " and its serviceName: "
                                + input.getServiceName()
                                + " can not found class extends AbstractConfigService or script driver." });
            }
            output = callScriptProc(input, scriptDriver);
        }
        return output;
    }

    private ExecuteAnyRpcOutput callScriptProc(ExecuteAnyRpcInput input, AocEcsScriptDriver scriptDriver)
            throws BaseException {
        // Stays null only if the script returns null; exceptions leave this method before it is
        // read.
        AocEcsConfigResult rpcResult = null;
        try {
            rpcResult = scriptProc(input, scriptDriver);
        } catch (InterruptedException | ExecutionException e) {
            LOGGER.error("", e);
            throw new AocEcsException("publicinfocode.catch.exception.0x00c80007", e,
                    new String[] { e.getClass().getName() });
        }

        ExecuteAnyRpcOutputBuilder outputBuilder = new ExecuteAnyRpcOutputBuilder();
        outputBuilder.setMessageId(input.getMessageId());
        outputBuilder.setNodeId(input.getNodeId());
        // A null script result yields an output with no data rather than an error.
        outputBuilder.setData(rpcResult == null ? null : rpcResult.getRpcResult());
        return outputBuilder.build();
    }

    /**
     * Runs the driver's script synchronously and returns its result cast to AocEcsConfigResult.
     */
    private AocEcsConfigResult scriptProc(ExecuteAnyRpcInput input, AocEcsScriptDriver scriptDriver)
            throws InterruptedException, ExecutionException, BaseException {
        LOGGER.info("scriptProc-begin");

        long startTime = System.currentTimeMillis();
        try {
            // 脚本是否为空
            if (null == scriptDriver) {
                LOGGER.error("configHandle: error! script is null.");
                throw new AocEcsException("ecsdrivermgr.ecsdriver.driver.not.found.error.0x007a0002",
                        new String[] { "serviceName, DeviceID: " + input.getNodeId() + " and its serviceName: "
                                + input.getServiceName()
                                + " can not found class extends AbstractConfigService or script driver." });
            }

            // The common context is requested with a null first argument and a new empty scope for
            // this node.
            AocCommonContext commonContext = AocEcsServiceManager.getInstance().getCommonContext(null,
                    input.getNodeId(), new AocEcsScope());
            // The request carries the input data as received, unparsed, plus the RPC type's enum
            // name.
            AocEcsRpcRequestImpl rpcRequest = new AocEcsRpcRequestImpl(input.getNodeId(), input.getData(), input
                    .getRpcType().name());
            AocEcsContextImpl ec = new AocEcsContextImpl(commonContext.getAocContext(), rpcRequest);
            // 获取并执行脚本
            IPkgEngine pkgEngine = SpringBaseUtil.getBean(IPkgEngine.class);
            // The engine is looked up from Spring on every call; the script's "execute" method
            // receives the context built above.
            return (AocEcsConfigResult) pkgEngine.invokeScriptMethod(scriptDriver.getModuleId(),
                    scriptDriver.getScript(), "execute", ec);
        } finally {
            // Logs elapsed time whether the script succeeds or throws.
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("scriptProc end, elapsed {} ms", System.currentTimeMillis() - startTime);
            }
        }
    }

    private ExecuteAnyRpcOutput toOutput(ExecuteAnyRpcInput input, AocExecuteRpcOutput aocExecuteRpcOutput)
            throws AocEcsException {
        ExecuteAnyRpcOutputBuilder builder = new ExecuteAnyRpcOutputBuilder();
        // For a null service output, only node id and message id are set.
        if (aocExecuteRpcOutput != null) {
            // Output data is serialized back to XML using the same qname the input was parsed
            // with.
            builder
                    .setData(UniSouthServiceUtil.rpcOutputToXmlStr(aocExecuteRpcOutput.getOutputData(),
                            input.getQname()));
            builder.setExtensionData(aocExecuteRpcOutput.getExtensionDataList());
        }
        builder.setNodeId(input.getNodeId());
        builder.setMessageId(input.getMessageId());
        return builder.build();
    }

    private AocExecuteRpcInput convert(ExecuteAnyRpcInput input) {
        AocExecuteRpcInput rpcInput = new AocExecuteRpcInput();
        rpcInput.setRpcInput(input);
        // The original input is kept alongside the parsed data, which is built from the XML using
        // node id and qname.
        rpcInput.setInputData(UniSouthServiceUtil.xmlToRpcInput(input.getNodeId(), input.getData(), input.getQname()));
        return rpcInput;
    }
}
