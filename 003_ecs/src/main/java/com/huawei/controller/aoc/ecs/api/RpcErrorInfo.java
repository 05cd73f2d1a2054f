/*
 * An immutable, serializable RpcError whose seven values are fixed by the constructor and returned
 * as given. The error code is the application tag, the error path is always null, and the
 * parameters are always an empty array.
 */
package com.huawei.controller.aoc.ecs.api;

import java.io.Serializable;
import org.opendaylight.yangtools.yang.common.RpcError;

/**
 * An RPC error as the execution service reports it.
 */
public class RpcErrorInfo implements RpcError, Serializable {
    private static final long serialVersionUID = 1L;

    private final String applicationTag;
    private final String tag;
    private final String info;
    private final ErrorSeverity severity;
    private final String message;
    private final ErrorType errorType;
    /**
     * Part of the serialized form. Throwable is Serializable, so the cause is written out with the
     * other fields.
     */
    private final Throwable cause;

    public RpcErrorInfo(String applicationTag, String tag, String info, ErrorSeverity severity, String message,
            ErrorType errorType, Throwable cause) {
        this.applicationTag = applicationTag;
        this.tag = tag;
        this.info = info;
        this.severity = severity;
        this.message = message;
        this.errorType = errorType;
        this.cause = cause;
    }

    @Override
    public ErrorSeverity getSeverity() {
        return severity;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public String getApplicationTag() {
        return applicationTag;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    @Override
    public ErrorType getErrorType() {
        return errorType;
    }

    @Override
    public String getErrorPath() {
        // No path is stored, so none can be reported.
        return null;
    }

    @Override
    public String getErrorCode() {
        return applicationTag;
    }

    @Override
    public String[] getParas() {
        // Returns a new empty array on each call, so callers never share an array through it.
        return new String[0];
    }
}
