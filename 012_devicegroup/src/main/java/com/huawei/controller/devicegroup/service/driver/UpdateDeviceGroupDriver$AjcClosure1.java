/*
 * An AspectJ AroundClosure that, when run, calls
 * UpdateDeviceGroupDriver.updateDeviceGroup_aroundBody0 with the driver,
 * UpdateDeviceGroupMembersInput, String and JoinPoint kept in its state array.
 */
package com.huawei.controller.devicegroup.service.driver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.UpdateDeviceGroupMembersInput;

public class UpdateDeviceGroupDriver$AjcClosure1 extends AroundClosure {
    public UpdateDeviceGroupDriver$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Reads the array given to the constructor, not the run argument. The order must be
        // driver, input, string, join point, or the casts throw ClassCastException. Always returns
        // null.
        UpdateDeviceGroupDriver.updateDeviceGroup_aroundBody0((UpdateDeviceGroupDriver)state[0],(UpdateDeviceGroupMembersInput)state[1],(String)state[2],(JoinPoint)state[3]);
        return null;
    }
}
