/*
 * Holds one shared ControllerManager instance and exposes the local controller IP through a static
 * getter that logs the value before returning it.
 */
package com.huawei.controller.rest.client.camgr.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 控制器信息管理
 *
 */
public class ControllerManager {

    /** 日志打印 */
    private static final Logger LOGGER = LoggerFactory.getLogger(ControllerManager.class);

    /** 单例对象 */
    private static final ControllerManager INSTANCE = new ControllerManager();

    /** 等待时间 ms */
    @SuppressWarnings("unused")
    private static final long WAIT_TIME = 3000;

    /** 本地控制器IP */
    private static String localControllerIp = null;

    /**
     * 单例
     *
     * @return ControllerManager 单例对象
     */
    public static ControllerManager getInstance() {
        return INSTANCE;
    }

    /**
     * 获取本地控制器IP
     *
     * @return 本地控制器IP
     */
    public static final String getLocalControllerIp() {
        LOGGER.info("[REST] controllerIpInit");
        LOGGER.info("[REST] getLocalControllerIp: {}", localControllerIp);
        // The field is static and starts as null, so every caller sees the same value and must
        // handle a null result.
        return localControllerIp;
    }
}
