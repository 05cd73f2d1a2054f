/*
 * Rejects every execute_configuration call made over this synchronous RPC path. handle always
 * throws UnsupportedOperationException, and its message points callers to the asynchronous
 * service.
 */
package com.huawei.controller.aoc.ecs.service.handler.rpc.impl;

import com.huawei.controller.aoc.ecs.service.handler.rpc.AocRpcHandler;

import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExcuteConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExcuteConfigurationOutput;
import org.opendaylight.yangtools.yang.common.RpcResult;

/**
 * Description: RPC服务-execute_configuration<br>
 * <br>
 */
public class AocExecuteCfgRpcHandler implements
        AocRpcHandler<ExcuteConfigurationInput, ExcuteConfigurationOutput> {

    @Override
    public Future<RpcResult<ExcuteConfigurationOutput>> handle(ExcuteConfigurationInput input)
    {
        // Thrown on every call, so callers never receive a Future from this handler.
        throw new UnsupportedOperationException("Please use AsycService communication instead.");
    }
}
