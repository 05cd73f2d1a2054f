/*
 * Stand-in for the service framework's failure to provide a service.
 */
package com.huawei.cloudsop.servicecommunication.model.exception;

public class FrameworkException extends Exception {
    private static final long serialVersionUID = 1L;

    public FrameworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
