/*
 * Runs a generic south-bound RPC synchronously. The incoming AnyRpcInput is copied into an
 * ExecuteAnyRpcInput and handed to the configuration service found through Spring. The returned
 * future is then waited on, and its output is copied back into an AnyRpcOutput. handler is static
 * synchronized, so callers pass through it one at a time, including during the blocking wait on
 * the future. Failures reach the caller as BaseException, with the cause unwrapped when it already
 * is one.
 */
package com.huawei.controller.aoc.ecs.unisouth;

import com.huawei.controller.aoc.ecs.service.cfg.IAocEcsConfigService;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcInputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.AnyRpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.AnyRpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.AnyRpcOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.RpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.RpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.extension.ExtensionData;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.extension.ExtensionDataBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AnyRpcHandler.
 */
public final class AnyRpcHandler {
    /**
     * slf4j Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AnyRpcHandler.class);
    /**
     * Looked up from Spring on the first call and reused for later calls; the lookup runs under
     * the class lock that handler holds.
     */
    private static IAocEcsConfigService aocEcsConfigService;

    /**
     * constructor of AnyRpcHandler.
     */
    private AnyRpcHandler() {
    }

    /**
     * anyRpc method.
     *
     * @param input AnyRpcInputextension
     * @return AnyRpcOutput
     * @throws BaseException baseException
     */
    public static synchronized AnyRpcOutput handler(AnyRpcInput input) throws BaseException {
        // A null input is rejected before timing starts and before the service is touched.
        if (input == null) {
            LOGGER.error("input is null!!");
            throw new AocEcsException("publicinfocode.message.input.null.0x00c80045", new String[]{"input"});
        }
        long startTime = System.currentTimeMillis();
        try {
            ExecuteAnyRpcInput executeAnyrpcInput = convertExecuteAnyRpcInput(input);
            if (aocEcsConfigService == null){
                aocEcsConfigService = SpringBaseUtil.getBean(IAocEcsConfigService.class);
            }
            Future<ExecuteAnyRpcOutput> result =
                    aocEcsConfigService.executeRpc(executeAnyrpcInput);
            // A null future from the service is reported as an operation failure instead of being
            // dereferenced.
            if (result == null) {
                throw new AocEcsException("publicinfocode.operation.failed.0x00c80029", new String[]{"resuklt"});
            }
            // Blocks until the RPC completes; a failure inside the future arrives as an
            // ExecutionException and is handled by the generic catch below.
            ExecuteAnyRpcOutput output = result.get();
            return convertAnyRpcOutput(output);
        } catch (BaseException e) {
            LOGGER.error(
                    "NODEID : {},MessageId : {},operation failed.", input.getNodeId(), input.getMessageId(), e);
            throw e;
        } catch (Exception e) {
            LOGGER.error(
                    "NODEID : {},MessageId : {},operation failed.", input.getNodeId(), input.getMessageId(), e);
            // When the wrapped cause is itself a BaseException, such as one raised inside the
            // future, it is rethrown as is, so callers see its original code; anything else
            // becomes an operation-failed AocEcsException.
            if (e.getCause() != null && e.getCause() instanceof BaseException) {
                throw (BaseException) e.getCause();
            }
            throw new AocEcsException("publicinfocode.operation.failed.0x00c80029", e);
        } finally {
            // Elapsed milliseconds are logged on every exit, whether the call succeeds or fails.
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Finish to handle anyRpc request{}", System.currentTimeMillis() - startTime);
            }
        }
    }

    /**
     * The builder copies the fields that the execute output shares through RpcOutput.
     */
    private static AnyRpcOutput convertAnyRpcOutput(RpcOutput output) {
        AnyRpcOutputBuilder builder = new AnyRpcOutputBuilder(output);
        return builder.build();
    }

    /**
     * Extension entries are rebuilt one by one into a new list. A null extension list becomes an
     * empty list, so the execute input always carries a non-null list.
     */
    private static ExecuteAnyRpcInput convertExecuteAnyRpcInput(RpcInput input) {
        ExecuteAnyRpcInputBuilder builder = new ExecuteAnyRpcInputBuilder(input);
        List<ExtensionData> extensionDataList = new ArrayList<>();
        if (input.getExtensionData() != null) {
            for (ExtensionData extensionData : input.getExtensionData()) {
                ExtensionDataBuilder extensionDataBuilder = new ExtensionDataBuilder(extensionData);
                extensionDataList.add(extensionDataBuilder.build());
            }
        }
        builder.setExtensionData(extensionDataList);
        return builder.build();
    }
}
