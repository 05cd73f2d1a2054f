/*
 * Guards the four device-group query requests. Each overloaded check() rejects only a null input,
 * so empty or partly filled requests pass unchanged. The request's static type selects the
 * overload at compile time.
 */
package com.huawei.controller.devicegroup.validator;

import com.huawei.controller.devicegroup.exception.DeviceShellException;

import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDeviceGroupStatisticsInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryDevicesOfGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryGroupsOfGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.QueryLeafMembersOfGroupInput;

/**
 * 查询设备组模块的输入校验
 */
public class QueryDeviceGroupValidator {

    /**
     * Used as the parameter name in the not-allowed-null message, so all four overloads report the
     * same text.
     */
    private static final String INPUT = "input";

    /**
     * 校验输入
     *
     * @param obj 输入的查询对象
     * @throws DeviceShellException 校验异常
     */
    public void check(QueryDeviceGroupStatisticsInput obj) throws DeviceShellException {
        DeviceShellCheckUtils.checkNull(obj, INPUT);
    }

    /**
     * 校验输入
     *
     * @param obj 输入的查询对象
     * @throws DeviceShellException 校验异常
     */
    public void check(QueryDevicesOfGroupInput obj) throws DeviceShellException {
        DeviceShellCheckUtils.checkNull(obj, INPUT);
    }

    /**
     * 校验输入
     *
     * @param obj 输入的查询对象
     * @throws DeviceShellException 校验异常
     */
    public void check(QueryGroupsOfGroupInput obj) throws DeviceShellException {
        DeviceShellCheckUtils.checkNull(obj, INPUT);
    }

    /**
     * 校验输入
     *
     * @param obj 输入的查询对象
     * @throws DeviceShellException 校验异常
     */
    public void check(QueryLeafMembersOfGroupInput obj) throws DeviceShellException {
        DeviceShellCheckUtils.checkNull(obj, INPUT);
    }
}
