/*
 * Answers the configuration-query RPC by handing each input to a new AocQueryCfgRpcHandler and
 * returning that handler's future as is; no state is kept between calls.
 */
package com.huawei.controller.aoc.ecs.service.impl;

import com.huawei.controller.aoc.ecs.service.handler.rpc.impl.AocQueryCfgRpcHandler;

import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.HuaweiAcIapiAocEcsQueryCfgService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.QueryConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.query.cfg.rev160801.QueryConfigurationOutput;
import org.opendaylight.yangtools.yang.common.RpcResult;

/**
 *  向AOC模块查询配置数据
 */
public class AocEcsQueryCfgServiceImpl implements HuaweiAcIapiAocEcsQueryCfgService {


    /**
     * A handler is built per call, so concurrent queries never share a handler instance.
     */
    @Override
    public Future<RpcResult<QueryConfigurationOutput>> queryConfiguration(
            QueryConfigurationInput input) {

        /** 创建Rpc handler处理rpc查询的逻辑 */
       return new AocQueryCfgRpcHandler().handle(input);
    }

}
