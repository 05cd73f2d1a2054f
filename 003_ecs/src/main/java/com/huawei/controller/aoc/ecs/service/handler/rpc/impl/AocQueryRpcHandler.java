/*
 * Rejects every query call made over this synchronous RPC path. handle always throws
 * UnsupportedOperationException, and its message directs callers to the asynchronous query
 * service.
 */
package com.huawei.controller.aoc.ecs.service.handler.rpc.impl;

import com.huawei.controller.aoc.ecs.service.handler.rpc.AocRpcHandler;

import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryOutput;
import org.opendaylight.yangtools.yang.common.RpcResult;

/**
 * Description: RPC服务-query<br>
 * <br>
 */
public class AocQueryRpcHandler implements AocRpcHandler<QueryInput, QueryOutput> {
    @Override
    public Future<RpcResult<QueryOutput>> handle(QueryInput input)
    {
        // Thrown unconditionally, so no Future is ever returned from this handler.
        throw new UnsupportedOperationException("Please use Query AsycService communication instead.");
    }
}
