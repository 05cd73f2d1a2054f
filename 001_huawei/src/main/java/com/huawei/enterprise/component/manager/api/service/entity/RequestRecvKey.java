/*
 * Immutable holder of four string ids set once in the constructor. It does not override equals or
 * hashCode, so two keys with the same four values count as different map keys.
 */
package com.huawei.enterprise.component.manager.api.service.entity;

/**
 * The transaction, action, service and sequence a received request belongs to.
 */
public class RequestRecvKey {
    private final String transactionId;
    private final String actionId;
    private final String serviceId;
    private final String seq;

    public RequestRecvKey(String transactionId, String actionId, String serviceId, String seq) {
        this.transactionId = transactionId;
        this.actionId = actionId;
        this.serviceId = serviceId;
        this.seq = seq;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSeq() {
        return seq;
    }
}
