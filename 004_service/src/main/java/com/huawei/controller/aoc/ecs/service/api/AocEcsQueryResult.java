package com.huawei.controller.aoc.ecs.service.api;

/**
 * 查询结果
 */
public interface AocEcsQueryResult {
    /**
     * 获取查询配置结果
     *
     * @return String
     */
    String getQueryResult();
}
