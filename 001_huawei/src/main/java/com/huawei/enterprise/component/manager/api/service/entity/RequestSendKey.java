/*
 * Immutable value key made of a transaction id, an action id and a service id, used to look up the
 * request context for a batch. Equality and hashing cover all three fields, and each field may be
 * null: two null fields count as equal and a null field hashes as 0. Because of this, a key
 * rebuilt from a reply's ids finds the context stored under a key built earlier.
 */
package com.huawei.enterprise.component.manager.api.service.entity;

public class RequestSendKey
{

    private final String transactionId;

    private final String actionId;

    private final String serviceId;

    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((actionId == null) ? 0 : actionId.hashCode());
        result = prime * result + ((transactionId == null) ? 0 : transactionId.hashCode());
        result = prime * result + ((serviceId == null) ? 0 : serviceId.hashCode());
        return result;
    }

    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof RequestSendKey)) return false;

        RequestSendKey that = (RequestSendKey) object;

        if (transactionId != null ? !transactionId.equals( that.transactionId) : that.transactionId != null) return false;
        if (actionId != null ? !actionId.equals( that.actionId) : that.actionId != null) return false;
        if (serviceId != null ? !serviceId.equals( that.serviceId) : that.serviceId != null) return false;

        return true;

    }

    public RequestSendKey(String transactionId, String actionId, String serviceId)
    {

        this.transactionId = transactionId;
        this.actionId = actionId;
        this.serviceId = serviceId;
    }

    public String getTransactionId()
    {

        return this.transactionId;
    }

    public String getActionId()
    {

        return this.actionId;
    }

    public String getServiceId()
    {

        return this.serviceId;
    }

}
