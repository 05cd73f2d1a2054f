package com.huawei.controller.aoc.ecs.service.api;

import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocDataStoreType;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.Properties;

/**
 * xml 消息的设备操作
 */
public interface AocEcsXmlDeviceHandler {
    /**
     * @param neId neId
     * @param target target
     * @param filter filter
     * @param filterType 查询类型
     * @param timeout 超时时间
     * @return String
     * @throws BaseException 基类异常
     */
    String read(String neId, AocDataStoreType target, String filter, Properties filterType, int timeout)
            throws BaseException;

    /**
     * 配置操作
     *
     * @param neId neId
     * @param request xml消息
     * @param timeout 超时时间
     * @throws BaseException 基类异常
     */
    void rpc(String neId, String request, int timeout) throws BaseException;
}
