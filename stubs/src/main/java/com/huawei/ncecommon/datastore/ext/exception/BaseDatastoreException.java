/*
 * Stand-in for the YANG-over-RDB store's failure.
 */
package com.huawei.ncecommon.datastore.ext.exception;

public class BaseDatastoreException extends Exception {
    private static final long serialVersionUID = 1L;

    public BaseDatastoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
