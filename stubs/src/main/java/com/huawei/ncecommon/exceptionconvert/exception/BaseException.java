/*
 * Stand-in for the common library's BaseException: a checked exception that carries an error code, its
 * message parameters, the error type and path. Written from its callers.
 */
package com.huawei.ncecommon.exceptionconvert.exception;

import java.util.Locale;
import org.opendaylight.yangtools.yang.common.RpcError;

public class BaseException extends Exception {
    private static final long serialVersionUID = 1L;

    private final String errorCode;
    private String[] params;
    private RpcError.ErrorType errorType = RpcError.ErrorType.APPLICATION;
    private String errorPath;
    private String errorAppTag;
    private Locale locale;

    public BaseException(String errorCode) {
        this(errorCode, (Throwable) null, null, (String[]) null);
    }

    public BaseException(String errorCode, Locale locale) {
        this(errorCode, (Throwable) null, locale, (String[]) null);
    }

    public BaseException(String errorCode, Locale locale, String... params) {
        this(errorCode, (Throwable) null, locale, params);
    }

    public BaseException(String errorCode, Throwable cause, Locale locale) {
        this(errorCode, cause, locale, (String[]) null);
    }

    public BaseException(String errorCode, Throwable cause) {
        this(errorCode, cause, null, (String[]) null);
    }

    public BaseException(String errorCode, String... params) {
        this(errorCode, (Throwable) null, null, params);
    }

    public BaseException(String errorCode, Throwable cause, String... params) {
        this(errorCode, cause, null, params);
    }

    public BaseException(String errorCode, RpcError.ErrorType errorType, String errorPath, String... params) {
        this(errorCode, (Throwable) null, null, params);
        this.errorType = errorType;
        this.errorPath = errorPath;
    }

    private BaseException(String errorCode, Throwable cause, Locale locale, String[] params) {
        super(params == null || params.length == 0 ? errorCode : errorCode + " " + String.join(", ", params),
                cause);
        this.errorCode = errorCode;
        this.params = params;
        this.locale = locale;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String[] getParams() {
        return params;
    }

    public void setParams(String[] params) {
        this.params = params;
    }

    public RpcError.ErrorType getErrorType() {
        return errorType;
    }

    public String getErrorPath() {
        return errorPath;
    }

    public void setErrorPath(String errorPath) {
        this.errorPath = errorPath;
    }

    public String getErrorAppTag() {
        return errorAppTag;
    }

    public void setErrorAppTag(String errorAppTag) {
        this.errorAppTag = errorAppTag;
    }

    public String getErrorTag_() {
        return errorAppTag;
    }

    public Locale getLocale() {
        return locale;
    }
}
