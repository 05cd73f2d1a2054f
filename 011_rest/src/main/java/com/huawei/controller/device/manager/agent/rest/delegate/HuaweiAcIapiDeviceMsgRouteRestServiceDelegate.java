/*
 * Defines the contract the handle-device-msg REST service forwards each POST to; the injected
 * implementation does the message handling itself and reports failures as ServiceException.
 */
package com.huawei.controller.device.manager.agent.rest.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.controller.device.manager.agent.rest.model.HandleDeviceMsgInput;
import com.huawei.controller.device.manager.agent.rest.model.HandleDeviceMsgOutput;

public interface HuaweiAcIapiDeviceMsgRouteRestServiceDelegate {

    HandleDeviceMsgOutput handleDeviceMsg(HttpContext httpContext, HandleDeviceMsgInput input)
            throws ServiceException;
}
