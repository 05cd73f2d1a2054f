/*
 * Stand-in for the platform's token failure: the token could not be read.
 */
package com.huawei.cloudsop.common.tokenhelper.exception;

public class AuthServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    public AuthServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
