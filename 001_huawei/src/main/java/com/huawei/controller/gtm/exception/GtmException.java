package com.huawei.controller.gtm.exception;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

/**
 * Error of the global transaction manager, such as an unknown transaction id.
 */
public class GtmException extends BaseException {
    private static final long serialVersionUID = 1L;

    /**
     * The manager passes a readable message that includes the transaction id as errorCode.
     */
    public GtmException(String errorCode) {
        super(errorCode);
    }
}
