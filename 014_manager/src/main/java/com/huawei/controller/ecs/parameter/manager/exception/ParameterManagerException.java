/*
 * Exception of the parameter manager carrying a code, built on BaseException. Which getter returns
 * a value depends on the constructor used. The two errorCode constructors set errorCode, and the
 * single-String one sets only returnCode. The RpcError one sets neither, so both getters return
 * null for it.
 */
package com.huawei.controller.ecs.parameter.manager.exception;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import org.opendaylight.yangtools.yang.common.RpcError;

public class ParameterManagerException extends BaseException {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -2820204599795480609L;

    private String returnCode;

    private String errorCode;



    public ParameterManagerException(String errorCode, String... params) {
        super(errorCode, params);
        this.errorCode = errorCode;
    }

    public ParameterManagerException(String errorCode, Throwable ex) {
        super(errorCode, ex);
        this.errorCode = errorCode;
    }

    public ParameterManagerException(String returnCode) {
        super(returnCode);
        this.returnCode = returnCode;
    }

    /**
     * Passes the RpcError's code, type, path and parameters to the superclass but stores nothing
     * in this class's fields.
     */
    public ParameterManagerException(RpcError rpcError) {
        super(rpcError.getErrorCode(), rpcError.getErrorType(), rpcError.getErrorPath(),
                rpcError.getParas());
    }

    /**
     * @return String
     */
    public String getReturnCode() {
        return returnCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }



}
