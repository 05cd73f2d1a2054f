package com.huawei.controller.devicemgr.api;

/**
 * Registry through which other services hand an instance to device management.
 */
public interface IDeviceService {

    /**
     * 接口注册方法
     * @param serviceName 服务名
     * @param service 服务实例
     */
    public void register(String serviceName, Object service);
}
