/*
 * A static, non-instantiable guard that rejects delete-by-device-id requests carrying no device
 * ids.
 */
package com.huawei.controller.devicegroup.validator;

import com.huawei.controller.devicegroup.exception.DeviceShellException;

import org.apache.commons.collections.CollectionUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.iapi.device.shell.group.rev190218.DeleteDevicesByNeidInput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * 按设备ID删除设备的输入校验
 */
public final class DeleteDevicesByIdValidator {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteDevicesByIdValidator.class);

    private DeleteDevicesByIdValidator() {

    }

    /**
     * 校验输入及设备ID列表不为空
     *
     * @param input  包含设备ID列表的输入
     * @throws DeviceShellException this is base own Exception
     */
    public static void checkNull(DeleteDevicesByNeidInput input) throws DeviceShellException {
        // A null input and a null or empty id list are handled alike. Both log the same warning
        // and throw the para-is-null error without saying which case failed.
        if (input == null || CollectionUtils.isEmpty(input.getDeviceIdList())) {
            LOGGER.warn("DeleteDevicesByIdValidator input is null.");
            throw new DeviceShellException("publicinfocode.para.is.null.0x00c8000d");
        }
    }
}
