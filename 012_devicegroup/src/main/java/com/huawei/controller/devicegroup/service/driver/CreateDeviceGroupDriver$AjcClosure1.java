/*
 * AspectJ around-advice closure that lets the runtime resume the intercepted
 * CreateDeviceGroupDriver.createDeviceGroup call from its saved state.
 */
package com.huawei.controller.devicegroup.service.driver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.CreateDeviceGroupInput;

public class CreateDeviceGroupDriver$AjcClosure1 extends AroundClosure {
	public CreateDeviceGroupDriver$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// The state holds the target, the input, a String and the join point, in that order; the
		// args parameter is ignored and the result is always null.
		CreateDeviceGroupDriver.createDeviceGroup_aroundBody0((CreateDeviceGroupDriver) state[0], (CreateDeviceGroupInput) state[1], (String) state[2], (JoinPoint) state[3]);
		return null;
	}
}
