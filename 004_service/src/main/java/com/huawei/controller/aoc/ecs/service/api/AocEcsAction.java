package com.huawei.controller.aoc.ecs.service.api;

import com.huawei.aoc.common.exception.AocException;

/**
 * AocEcsAction
 */
public interface AocEcsAction {

    /**
     * 执行配置
     *
     * @param param 参数
     * @return AocEcsConfigResult
     * @throws AocException 异常
     */
    AocEcsConfigResult execute(AocEcsContext param) throws AocException;

    /**
     * 查询
     *
     * @param param 参数
     * @return AocEcsQueryResult
     * @throws AocException 异常
     */
    AocEcsQueryResult query(AocEcsContext param) throws AocException;

}
