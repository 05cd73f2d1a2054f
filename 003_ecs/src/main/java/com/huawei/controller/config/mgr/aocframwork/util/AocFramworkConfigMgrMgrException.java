package com.huawei.controller.config.mgr.aocframwork.util;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

/**
 * A device query of the config manager failed.
 */
public class AocFramworkConfigMgrMgrException extends BaseException {
    private static final long serialVersionUID = 1L;

    /**
     * The code is a message key. The cause holds the failed device shell call or the missing
     * shell.
     */
    public AocFramworkConfigMgrMgrException(String code, Throwable cause) {
        super(code, cause);
    }
}
