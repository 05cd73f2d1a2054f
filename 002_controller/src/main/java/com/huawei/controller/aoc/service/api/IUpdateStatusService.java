package com.huawei.controller.aoc.service.api;

import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.register.AocService;

/**
 * 用于和上层服务交互，上报新建站点结果，等操作状态.
 *
 */
public interface IUpdateStatusService extends AocService {
    /**
     * 状态更新接口.
     * @param deviceStatusInfo 设备状态信息
     * @return 处理结果
     */
    UpdateStatusResult updateStatus(DeviceStatusInfo deviceStatusInfo);
}
