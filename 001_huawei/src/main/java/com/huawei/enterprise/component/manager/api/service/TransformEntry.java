/*
 * Holds the outcome of one RPC, either its result or the exception it failed with, plus an
 * optional Transform.
 */
package com.huawei.enterprise.component.manager.api.service;

import org.opendaylight.yangtools.yang.common.RpcResult;

public class TransformEntry{

    private final RpcResult<?> rpcResult;

    private final Exception exception;

    /**
     * Stays null when the two-argument constructor is used.
     */
    private Transform<?> transform = null;

    public TransformEntry(RpcResult<?> rpcResult, Exception exception) {
        super();
        this.rpcResult = rpcResult;
        this.exception = exception;
    }

    public TransformEntry(RpcResult<?> rpcResult, Exception exception, Transform<?> transform) {
        super();
        this.rpcResult = rpcResult;
        this.exception = exception;
        this.transform = transform;
    }

    /**
     * Rethrows the stored exception if there is one, so a caller gets either the result or the
     * failure, never both.
     */
    public RpcResult<?> getResult() throws Exception {
        if (null != exception) {
            throw exception;
        }
        return rpcResult;
    }

    /**
     * Returns true when exception is not null.
     */
    public boolean hasException() {
        return exception != null;
    }

   public Exception getExceptionValue() {
      return exception;
   }

    @Override
    public String toString() {
        // A null result prints as an empty string in place of isSuccessful.
        return "rpcResult.isSuccessful=" + (rpcResult==null?"":rpcResult.isSuccessful()) + ",exception=" + exception + ",transform=" + transform;
    }

    public Transform<?> getTransform() {
        return transform;
    }
}
