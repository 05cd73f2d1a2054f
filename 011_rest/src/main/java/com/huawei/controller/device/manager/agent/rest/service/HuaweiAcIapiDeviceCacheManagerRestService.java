/*
 * Exposes POST /huawei-ac-iapi-device-cache-manager/clear-device-cache as a JSON-in, JSON-out
 * endpoint and hands each request to a Spring-injected delegate. The class holds no logic of its
 * own: the HTTP context and ClearDeviceCacheInput pass straight through, and the delegate's output
 * or ServiceException becomes the response.
 */
package com.huawei.controller.device.manager.agent.rest.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.controller.device.manager.agent.rest.delegate.HuaweiAcIapiDeviceCacheManagerRestServiceDelegate;
import com.huawei.controller.device.manager.agent.rest.model.ClearDeviceCacheInput;
import com.huawei.controller.device.manager.agent.rest.model.ClearDeviceCacheOutput;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.controller.device.manager.agent.rest.service.HuaweiAcIapiDeviceCacheManagerRestService")
@Path("/huawei-ac-iapi-device-cache-manager/clear-device-cache")
@Target("HuaweiAcIapiDeviceCacheManagerRestService")
@Consumes({"application/json"})
@Produces({"application/json"})
public class HuaweiAcIapiDeviceCacheManagerRestService {
    // Injected by Spring by type; without a bean implementing the delegate interface the
    // application context fails to start.
    @Autowired
    private HuaweiAcIapiDeviceCacheManagerRestServiceDelegate delegate;

    // @NotNull and @Valid mark the body as required and subject to its own field constraints
    // before the delegate is called.
    @POST
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public ClearDeviceCacheOutput clearDeviceCache(HttpContext httpContext, @Valid @NotNull ClearDeviceCacheInput input)
            throws ServiceException {
        return delegate.clearDeviceCache(httpContext, input);
    }

}
