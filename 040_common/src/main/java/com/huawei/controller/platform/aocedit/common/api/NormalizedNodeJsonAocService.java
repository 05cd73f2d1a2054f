package com.huawei.controller.platform.aocedit.common.api;

import org.opendaylight.yangtools.yang.binding.DataObject;

/**
 * NormalizeNode和Json互转接口
 *
 */
public interface NormalizedNodeJsonAocService {
    /**
     * 序列化
     * 
     * @param path
     *            标识符串
     * @param body
     *            {@link DataObject}对象
     * @return 序列化的字符串
     */
    String convertTo(String path, DataObject body);

    /**
     * 反序列化
     * 
     * @param body
     *            json字符串
     * @param path
     *            标识符
     * @return {@link DataObject} 反序列化对象
     */
    DataObject convertFrom(String body, String path);
}
