package com.huawei.controller.aoc.ecs.service.api;

/**
 * 配置返回结果
 */
public interface AocEcsConfigResult {
    /**
     * 获取命令
     *
     *
     * @return AocEcsCmd
     */
    AocEcsCmd getNextCmd();

    /**
     * 获取配置返回结果
     *
     *
     * @return String
     */
    String getOptionData();

    /**
     *
     * @return String
     */
    String getRpcResult();

}
