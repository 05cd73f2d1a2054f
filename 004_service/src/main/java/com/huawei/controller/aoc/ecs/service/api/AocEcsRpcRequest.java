package com.huawei.controller.aoc.ecs.service.api;

/**
 * rpc 请求
 */
public interface AocEcsRpcRequest {

    /**
     *
     * @return String
     */
    String getNodeId();

    /**
     *
     * @return String
     */
    String getRequest();

    /**
     *
     * @return AocEcsRpcType
     */
    AocEcsRpcType getRpcType();
}
