/*
 * Stand-in for the YANG utilities' ServiceNotAvailableException: the schema service is not there.
 */
package com.huawei.ncecommon.yang.util;

public class ServiceNotAvailableException extends Exception {
    private static final long serialVersionUID = 1L;

    public ServiceNotAvailableException(String message) {
        super(message);
    }
}
