/*
 * Stand-in for the platform's patched OpenDaylight RpcError: the served interface plus the error code,
 * error path and message parameters that the platform added. Written from its callers.
 */
package org.opendaylight.yangtools.yang.common;

public interface RpcError {
    enum ErrorSeverity { ERROR, WARNING }

    enum ErrorType { TRANSPORT, RPC, PROTOCOL, APPLICATION }

    ErrorSeverity getSeverity();

    String getTag();

    String getApplicationTag();

    String getMessage();

    String getInfo();

    Throwable getCause();

    ErrorType getErrorType();

    String getErrorPath();

    String getErrorCode();

    String[] getParas();
}
