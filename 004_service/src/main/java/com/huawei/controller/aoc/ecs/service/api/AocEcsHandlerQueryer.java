package com.huawei.controller.aoc.ecs.service.api;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

/**
 * 查询AocEcsHandler
 */
public interface AocEcsHandlerQueryer {
    /**
     *查询AocEcsHandler
     *
     *
     * @param neId String
     * @param vendor String
     * @return Class<?>
     * @throws BaseException BaseException
     */
    Class<?> getClassByNeid(String neId, String vendor) throws BaseException;
}
