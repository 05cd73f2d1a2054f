/*
 * Stand-in for the common library's RestconfException: the BaseException that a northbound resource
 * throws so that the REST layer answers with the error's code, type, path and parameters.
 */
package com.huawei.ncecommon.exceptionconvert.exception.restconf;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import org.opendaylight.yangtools.yang.common.RpcError;

public class RestconfException extends BaseException {
    private static final long serialVersionUID = 1L;

    public RestconfException(String errorCode, RpcError.ErrorType errorType, String errorPath, String... params) {
        super(errorCode, errorType, errorPath, params);
    }
}
