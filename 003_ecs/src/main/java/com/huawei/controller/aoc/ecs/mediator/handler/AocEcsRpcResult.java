/*
 * Holds a fixed success flag and result for one RPC, and collects error records over time. Callers
 * may call addErrors at any point. Each getErrors call builds an immutable snapshot of everything
 * added so far, so errors added later show up only in later snapshots.
 */
package com.huawei.controller.aoc.ecs.mediator.handler;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.huawei.controller.aoc.ecs.api.RpcErrorInfo;

import java.util.Collection;

import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;

public class AocEcsRpcResult<T> implements RpcResult<T> {

    /**
     * Only ever grows; nothing removes an error once added. Guava's builder rejects null elements,
     * so a collection containing null fails inside addAll.
     */
    private final ImmutableList.Builder<RpcError> errors = new ImmutableList.Builder<>();

    private T result;

    private final boolean success;

    public AocEcsRpcResult(boolean success, T result) {
        this.success = success;
        this.result = result;
    }

    @Override
    public boolean isSuccessful() {
        return success;
    }

    @Override
    public T getResult() {
        return result;
    }

    /**
     * A null collection is refused with IllegalArgumentException before anything is added.
     */
    public void addErrors(Collection<RpcError> error) {
        Preconditions.checkArgument(error != null);
        errors.addAll(error);
    }

    @Override
    public Collection<RpcError> getErrors() {
        return errors.build();
    }

    /**
     * Adds nothing of its own; every argument goes straight to the RpcErrorInfo constructor.
     */
    public static class RpcErrorImpl extends RpcErrorInfo {
        private static final long serialVersionUID = 1L;

        public RpcErrorImpl(String applicationTag, String tag, String info, RpcError.ErrorSeverity severity,
                String message, RpcError.ErrorType errorType, Throwable cause) {
            super(applicationTag, tag, info, severity, message, errorType, cause);
        }
    }
}
