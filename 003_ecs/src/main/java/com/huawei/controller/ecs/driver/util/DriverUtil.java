/*
 * Passes an element's hardware, software and vendor query straight to the device shell util. The
 * result is null for an unknown element, and the call throws when the shell is missing or fails.
 */
package com.huawei.controller.ecs.driver.util;

import com.huawei.controller.config.mgr.aocframwork.util.AocFramworkConfigMgrMgrException;
import com.huawei.controller.config.mgr.aocframwork.util.AocFramworkDeviceShellUtil;
import com.huawei.controller.device.manager.agent.api.DeviceCacheData;

/**
 * Driver helpers: the cached device data of an element.
 */
public final class DriverUtil {
    private DriverUtil() {
    }

    public static DeviceCacheData getCacheDriverData(String neId) throws AocFramworkConfigMgrMgrException {
        return AocFramworkDeviceShellUtil.queryDeviceCacheData(neId);
    }
}
