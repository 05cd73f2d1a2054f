/*
 * Validates a delete-device-group request. The input must be non-null and must name at least one
 * device group; otherwise check() throws the not-allowed-null error with the offending parameter
 * name.
 */
package com.huawei.controller.devicegroup.validator;

import com.huawei.controller.devicegroup.exception.DeviceShellException;

import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.DeleteDeviceGroupInput;

/**
 * 删除设备组的输入校验
 */
public class DeleteDeviceGroupValidator {
    private final DeleteDeviceGroupInput obj;

    public DeleteDeviceGroupValidator(DeleteDeviceGroupInput obj) {
        this.obj = obj;
    }

    /**
     * 校验输入
     *
     * @throws DeviceShellException 校验异常
     */
    public void check() throws DeviceShellException {
        DeviceShellCheckUtils.checkNull(obj, "input");
        DeviceShellCheckUtils.checkCollectionEmpty(obj.getDeviceGroupNames(), "DeviceGroupNames");
    }


}
