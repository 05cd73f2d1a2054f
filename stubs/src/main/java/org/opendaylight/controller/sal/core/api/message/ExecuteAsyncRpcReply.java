/* Stand-in for the platform fork's reply to an ExecuteAsyncRpc: the request context and a result or an exception. */
package org.opendaylight.controller.sal.core.api.message;

import java.io.Serializable;
import org.opendaylight.controller.sal.core.api.AsyncRpcContext;

public final class ExecuteAsyncRpcReply<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private final AsyncRpcContext context;
    private final transient Object result;
    private final Exception exception;

    private ExecuteAsyncRpcReply(AsyncRpcContext context, Object result, Exception exception) {
        this.context = context;
        this.result = result;
        this.exception = exception;
    }

    public AsyncRpcContext getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public T get() throws Exception {
        if (exception != null) {
            throw exception;
        }
        return (T) result;
    }

    public static final class Builder {
        private final AsyncRpcContext context;
        private final Object result;
        private final Exception exception;

        private Builder(AsyncRpcContext context, Object result, Exception exception) {
            this.context = context;
            this.result = result;
            this.exception = exception;
        }

        public static Builder success(AsyncRpcContext context, Object result) {
            return new Builder(context, result, null);
        }

        public static Builder failed(AsyncRpcContext context, Exception exception) {
            return new Builder(context, null, exception);
        }

        public <R> ExecuteAsyncRpcReply<R> build() {
            return new ExecuteAsyncRpcReply<>(context, result, exception);
        }
    }
}
