/*
 * Stand-in for the remote-service InnerServiceBusinessException.
 */
package com.huawei.bsp.remoteservice.exception;

public class InnerServiceBusinessException extends Exception {
    private static final long serialVersionUID = 1L;

    public InnerServiceBusinessException(String message) {
        super(message);
    }
}
