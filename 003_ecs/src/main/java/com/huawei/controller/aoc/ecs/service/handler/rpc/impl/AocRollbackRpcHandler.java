/*
 * Rejects every rollback call made over this synchronous RPC path. handle always throws
 * UnsupportedOperationException, and its message directs callers to the asynchronous service.
 */
package com.huawei.controller.aoc.ecs.service.handler.rpc.impl;

import com.huawei.controller.aoc.ecs.service.handler.rpc.AocRpcHandler;

import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackOutput;
import org.opendaylight.yangtools.yang.common.RpcResult;

/**
 * Description: RPC服务-rollback<br>
 * <br>
 */
public class AocRollbackRpcHandler implements AocRpcHandler<RollbackInput, RollbackOutput> {
    @Override
    public Future<RpcResult<RollbackOutput>> handle(RollbackInput input)
    {
        // Thrown unconditionally, so no Future is ever returned from this handler.
        throw new UnsupportedOperationException("Please use AsycService communication instead.");
    }
}
