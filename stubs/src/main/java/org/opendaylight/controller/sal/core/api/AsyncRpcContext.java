/*
 * Stand-in for the platform fork's asynchronous RPC context: which transaction, action, service,
 * instance and sequence a request belongs to, and what it calls. Replies carry it back.
 */
package org.opendaylight.controller.sal.core.api;

import java.io.Serializable;
import java.util.UUID;
import org.opendaylight.yangtools.yang.binding.RpcService;

public class AsyncRpcContext implements Serializable {
    private boolean source;

    private static final long serialVersionUID = 1L;
    private UUID uuid;
    private String transId;
    private String serviceId;
    private String actionId;
    private String gtInstanceId;
    private String seq;
    private Class<? extends RpcService> requestClass;
    private String requestMethod;

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getGtInstanceId() {
        return gtInstanceId;
    }

    public void setGtInstanceId(String gtInstanceId) {
        this.gtInstanceId = gtInstanceId;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public Class<? extends RpcService> getRequestClass() {
        return requestClass;
    }

    public void setRequestClass(Class<? extends RpcService> requestClass) {
        this.requestClass = requestClass;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public boolean isSource() {
        return source;
    }

    public void setSource(boolean source) {
        this.source = source;
    }
}
