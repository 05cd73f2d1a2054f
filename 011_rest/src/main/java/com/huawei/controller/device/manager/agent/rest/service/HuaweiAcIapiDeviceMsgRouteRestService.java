/*
 * Exposes POST /huawei-ac-iapi-device-msg-route/handle-device-msg as a JSON-in, JSON-out endpoint
 * and forwards each request to a Spring-injected delegate. Nothing is done here beyond routing:
 * the HTTP context and HandleDeviceMsgInput go straight through, and the delegate's output or
 * ServiceException becomes the response.
 */
package com.huawei.controller.device.manager.agent.rest.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.controller.device.manager.agent.rest.delegate.HuaweiAcIapiDeviceMsgRouteRestServiceDelegate;
import com.huawei.controller.device.manager.agent.rest.model.HandleDeviceMsgInput;
import com.huawei.controller.device.manager.agent.rest.model.HandleDeviceMsgOutput;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.controller.device.manager.agent.rest.service.HuaweiAcIapiDeviceMsgRouteRestService")
@Path("/huawei-ac-iapi-device-msg-route/handle-device-msg")
@Target("HuaweiAcIapiDeviceMsgRouteRestService")
@Consumes({"application/json"})
@Produces({"application/json"})
public class HuaweiAcIapiDeviceMsgRouteRestService {
    // Injected by Spring by type; the context fails to start if no bean implements the delegate
    // interface.
    @Autowired
    private HuaweiAcIapiDeviceMsgRouteRestServiceDelegate delegate;

    // @NotNull and @Valid require a body that meets HandleDeviceMsgInput's limits, such as at most
    // 1024 msg entries and a node-id of 1 to 512 characters.
    @POST
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public HandleDeviceMsgOutput handleDeviceMsg(HttpContext httpContext, @Valid @NotNull HandleDeviceMsgInput input)
            throws ServiceException {
        return delegate.handleDeviceMsg(httpContext, input);
    }

}
