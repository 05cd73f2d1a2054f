package com.huawei.controller.aoc.ecs.service.api;

import com.huawei.aoc.common.api.AocContext;

/**
 * wrapper AocEcsParam
 */
public interface AocEcsContext {
    /**
     * 获取AocContext
     *
     * @return AocContext
     */
    AocContext getAocContext();


    /**
     * 获取AocEcsRpcRequest Rpc 请求
     *
     * @return AocEcsRpcRequest
     */
    default AocEcsRpcRequest getRpcRequest() {
        // Only contexts that carry an RPC request override this; others throw when asked.
        throw new UnsupportedOperationException("unsupport!!!");
    }

    /**
     * 获取配置请求
     *
     * @return AocEcsConfigRequest
     */
    AocEcsConfigRequest getConfigRequest();

    /**
     * 获取查询请求
     *
     * @return AocEcsQueryRequest
     */
    AocEcsQueryRequest getQueryRequest();

    /**
     * 获取xml设备操作处理器
     *
     * @return AocEcsXmlDeviceHandler
     */
    default AocEcsXmlDeviceHandler getXmlDriverHander() {
        // Contexts without an XML device handler throw here instead of returning null.
        throw new UnsupportedOperationException("unsupport!!!");
    }


}
