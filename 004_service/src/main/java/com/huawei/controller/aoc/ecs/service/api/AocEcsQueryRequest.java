package com.huawei.controller.aoc.ecs.service.api;

import com.huawei.aoc.common.api.AocQueryType;

/**
 * 查询请求
 */
public interface AocEcsQueryRequest {

    /**
     *
     * @return neId
     */
    String getNodeId();

    /**
     *
     * @return yangPath
     */
    String getYpath();

    /**
     *
     * @return AocQueryType
     */
    AocQueryType getAocQueryType();

}
