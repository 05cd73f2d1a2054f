package com.huawei.controller.aoc.ecs.service.handler.rpc;

import java.util.concurrent.Future;

import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.common.RpcResult;

/**
 * RPC处理器接口
 *
 */
public interface AocRpcHandler<I extends DataObject, O extends DataObject> {

    /***
     * 处理RPC请求
     *
     * @param input 请求报文
     * @return java.util.concurrent.Future<org.opendaylight.yangtools.yang.common.RpcResult<O>> rsp
     */
    Future<RpcResult<O>> handle(final I input);
}
