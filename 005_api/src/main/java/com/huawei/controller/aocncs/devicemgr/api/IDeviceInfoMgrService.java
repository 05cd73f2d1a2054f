/*
 * Declares a lookup of devices from a batch of ids, taking a QueryDevicesByIdsInput and returning
 * a QueryDevicesByIdsOutput.
 */
package com.huawei.controller.aocncs.devicemgr.api;

import com.huawei.controller.aocncs.devicemgr.api.entity.QueryDevicesByIdsInput;
import com.huawei.controller.aocncs.devicemgr.api.entity.QueryDevicesByIdsOutput;
import com.huawei.deivcemgr.controller.common.exception.DeviceMgrException;

/**
 * 设备管理接口
 */
public interface IDeviceInfoMgrService {

    /**
     * Failures surface as the checked DeviceMgrException, so callers must catch or declare it.
     */
    QueryDevicesByIdsOutput queryDevicesByIds(QueryDevicesByIdsInput ipt) throws DeviceMgrException;
}
