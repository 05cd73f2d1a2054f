/*
 * Error-code keys shared across the driver code. As interface fields they are implicitly public
 * static final, so any class can read them as AocEcsErrorInfoCode.PLUGIN_INTERNAL_ERROR without
 * implementing the interface.
 */
package com.huawei.controller.aoc.ecs.service.api;

/**
 * 错误码
 */
public interface AocEcsErrorInfoCode {
    String PLUGIN_INTERNAL_ERROR = "ecsdrivermgr.ecsdriver.aocecs.plugin.internal.error.0x007a1008";
    String UNSUPPORT_DEVICE_TYPE = "ecsdrivermgr.ecsdriver.device.unsupport.error.0x007a1009";
    String INTERNAL_ERR_WITH_MSG = "ecsdrivermgr.ecsdriver.internal.error.0x007a100a";
    String RESTFUL_ERROR = "ecsdrivermgr.ecsdriver.restful.client.error.0x007a100b";
    String UNEXPECTED_RESPONSE = "ecsdrivermgr.ecsdriver.unexpected.response.error.0x007a100c";
    String SERVICE_IS_UNAVAILABLE = "ecsdrivermgr.ecsdriver.service.unavailable.error.0x007a100d";

}
