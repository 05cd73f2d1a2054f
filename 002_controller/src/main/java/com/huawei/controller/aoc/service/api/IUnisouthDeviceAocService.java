package com.huawei.controller.aoc.service.api;

import com.huawei.controller.aoc.service.api.model.DeviceStatus;
import com.huawei.controller.aoc.service.api.model.UnisouthDevice;
import com.huawei.controller.aoc.service.api.model.UnisouthDeviceOperResult;
import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.register.AocService;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.List;

/**
 * 用于东向设备和device服务模块交互
 *
 */
public interface IUnisouthDeviceAocService extends AocService {
	/**
	 * 操作失败上报接口
	 * @param unisouthDeviceInfo
	 * @return
	 * @throws BaseException
	 */
   public UpdateStatusResult updateStatus(DeviceStatus unisouthDeviceInfo) throws BaseException;

   /**
    * 添加/更新/删除设备信息
    * @param unisouthDeviceList
    * @return
    * @throws BaseException
    */
   public UnisouthDeviceOperResult updateDevices(List<UnisouthDevice> unisouthDeviceList) throws BaseException;
}
