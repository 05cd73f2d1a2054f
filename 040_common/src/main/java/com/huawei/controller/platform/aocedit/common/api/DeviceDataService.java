package com.huawei.controller.platform.aocedit.common.api;

import com.huawei.controller.platform.aocedit.common.entity.DeviceEntity;
import com.huawei.controller.platform.aocedit.common.entity.DeviceType;

/**
 *
 * 设备数据获取服务
 *
 */
public interface DeviceDataService {
    /**
     * 获取设备实体
     * 
     * @param id
     *            设备id
     * @return 设备实体
     */
    DeviceEntity getDeviceByDevId(String id);

    /**
     * 获取设备类型
     * 
     * @param id
     *            设备id
     * @return 设备类型
     */
    DeviceType getTypeByDevId(String id);
}
