/*
 * Defines the contract the clear-device-cache REST service forwards each POST to: an injected
 * implementation takes the HTTP context and parsed body, returning ClearDeviceCacheOutput or
 * throwing ServiceException.
 */
package com.huawei.controller.device.manager.agent.rest.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.controller.device.manager.agent.rest.model.ClearDeviceCacheInput;
import com.huawei.controller.device.manager.agent.rest.model.ClearDeviceCacheOutput;

public interface HuaweiAcIapiDeviceCacheManagerRestServiceDelegate {

    ClearDeviceCacheOutput clearDeviceCache(HttpContext httpContext, ClearDeviceCacheInput input)
            throws ServiceException;
}
