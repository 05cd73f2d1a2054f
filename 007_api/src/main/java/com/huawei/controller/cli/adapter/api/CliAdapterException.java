/*
 * Carries a CLI adapter error code to BaseException, either as a raw String code or taken from an
 * ErrorTag's value, optionally with a cause or message parameters.
 */
package com.huawei.controller.cli.adapter.api;

import com.huawei.ncecommon.cli.util.ErrorTag;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

/**
 * Exception raised by the CLI adapter.
 *
 */
public class CliAdapterException extends BaseException {

    private static final long serialVersionUID = 1L;
    /**
     * Set only by the ErrorTag constructors; stays null when the exception is built from a String
     * code.
     */
    private ErrorTag errorTag;

    public CliAdapterException(String errorCode) {
        super(errorCode);
    }

    public CliAdapterException(ErrorTag errorTag) {
        super(errorTag.getValue());
        this.errorTag = errorTag;
    }

    public CliAdapterException(String errorCode, Throwable ex) {
        super(errorCode, ex);
    }

    public CliAdapterException(ErrorTag errorTag, Throwable ex) {
        super(errorTag.getValue(), ex);
        this.errorTag = errorTag;
    }

    public CliAdapterException(String errorCode, String[] params) {
        super(errorCode, params);
    }

    public CliAdapterException(ErrorTag errorTag, String[] params) {
        super(errorTag.getValue(), params);
        this.errorTag = errorTag;
    }

    public String getErrorTag() {
        // Falls back to "operation-failed" when no ErrorTag was given, so callers always get a
        // non-null tag string.
        return errorTag != null ? errorTag.getValue() : "operation-failed";
    }

}
