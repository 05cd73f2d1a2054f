/*
 * Abstract base for protocol-level exceptions that carry an error code plus optional locale,
 * cause, arguments or RPC error type; every constructor passes its arguments unchanged to
 * BaseException. Concrete subclasses must supply getStatusCode.
 */
package com.huawei.enterprise.component.manager.api.exception.remote;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.Locale;

import org.opendaylight.yangtools.yang.common.RpcError;

public abstract class ProtocalException extends BaseException {
    private static final long serialVersionUID = 1L;

    public ProtocalException(String errorCode, Locale locale, String... args) {
        super(errorCode, locale, args);
    }

    public ProtocalException(String errorCode, Locale locale) {
        super(errorCode, locale);
    }

    public ProtocalException(String errorCode, Throwable cause, Locale locale) {
        super(errorCode, cause, locale);
    }

    public ProtocalException(String errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public ProtocalException(String errorCode) {
        super(errorCode);
    }

    public ProtocalException(String errorCode, String[] args) {
        super(errorCode, args);
    }

    public ProtocalException(String errorCode, RpcError.ErrorType errorTyp, String message, String... args) {
        super(errorCode, errorTyp, message, args);
    }

    /**
     * Package-private, so only a subclass in this same package can override it; a subclass in any
     * other package must itself stay abstract.
     */
    abstract int getStatusCode();

}
