/* Stand-in for the platform fork's asynchronous RPC request sent between component actors. */
package org.opendaylight.controller.sal.core.api.message;

import java.io.Serializable;
import java.util.UUID;
import org.opendaylight.controller.sal.core.api.AsyncRpcContext;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.RpcService;

public final class ExecuteAsyncRpc implements Serializable {
    private static final long serialVersionUID = 1L;
    private final AsyncRpcContext context;
    private final transient DataObject input;
    private final boolean source;

    private ExecuteAsyncRpc(AsyncRpcContext context, DataObject input, boolean source) {
        this.context = context;
        this.input = input;
        this.source = source;
    }

    public AsyncRpcContext getContext() {
        return context;
    }

    public DataObject getInput() {
        return input;
    }

    public boolean isSource() {
        return source;
    }

    public String getTransId() {
        return context.getTransId();
    }

    public String getActionId() {
        return context.getActionId();
    }

    public String getGtInstanceId() {
        return context.getGtInstanceId();
    }

    public Class<? extends RpcService> getRequestClass() {
        return context.getRequestClass();
    }

    public String getRequestMethod() {
        return context.getRequestMethod();
    }

    public static final class Builder {
        private final AsyncRpcContext context = new AsyncRpcContext();
        private final DataObject input;
        private boolean source;

        private Builder(DataObject input) {
            this.input = input;
            context.setUuid(UUID.randomUUID());
        }

        public static Builder create(DataObject input) {
            return new Builder(input);
        }

        public Builder transId(String value) {
            context.setTransId(value);
            return this;
        }

        public Builder actionId(String value) {
            context.setActionId(value);
            return this;
        }

        public Builder serviceId(String value) {
            context.setServiceId(value);
            return this;
        }

        public Builder seq(String value) {
            context.setSeq(value);
            return this;
        }

        public Builder source(boolean value) {
            this.source = value;
            return this;
        }

        public Builder requestClass(Class<? extends RpcService> value) {
            context.setRequestClass(value);
            return this;
        }

        public Builder requestMethod(String value) {
            context.setRequestMethod(value);
            return this;
        }

        public Builder gtInstanceId(String value) {
            context.setGtInstanceId(value);
            return this;
        }

        public ExecuteAsyncRpc build() {
            return new ExecuteAsyncRpc(context, input, source);
        }
    }
}
