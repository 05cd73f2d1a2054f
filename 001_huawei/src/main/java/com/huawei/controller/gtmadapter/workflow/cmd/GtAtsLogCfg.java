/*
 * Holds one process-wide on/off switch for ATS logging, reached only through the single instance
 * created when the class loads. setLogOpen stores the value and logs it at debug level, and
 * isLogOpen reads it back.
 */
package com.huawei.controller.gtmadapter.workflow.cmd;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ATS 日志开关管理
 */

public final class GtAtsLogCfg {
    private static final Logger LOGGER = LoggerFactory.getLogger(GtAtsLogCfg.class);

    private static final GtAtsLogCfg INST = new GtAtsLogCfg();

    /**
     * Starts false, so the switch reads off until setLogOpen(true) is called.
     */
    private boolean logOpen = false;

    private GtAtsLogCfg() {

    }

    public static GtAtsLogCfg getInst() {
        return INST;
    }

    /**
     * 设置日志开关状态
     *
     * @param open 开关状态
     */
    public void setLogOpen(boolean open) {
        this.logOpen = open;
        LOGGER.debug("log switch = {} ", logOpen);
    }

    /**
     * 获取日志开关状态
     *
     * @return 日志开关状态
     */
    public boolean isLogOpen() {
        return logOpen;
    }
}
