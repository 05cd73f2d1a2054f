/*
 * Carries the parameters of one configuration read as a serializable bean: the element id, the
 * typed path to read, a service name, a time-out and a context map. The query's type parameter
 * fixes the data type that the read is expected to return.
 */
package com.huawei.controller.aoc.ecs.service.cfg;

import java.io.Serializable;
import java.util.Map;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

/**
 * Query of the in-process config API: the data of one path of an NE.
 */
public class AocEcsQuery<T extends DataObject> implements Serializable {
    private static final long serialVersionUID = 1L;

    private String nodeId;
    private InstanceIdentifier<T> path;
    private String serviceName;
    private int timeOut;
    /**
     * Starts as an empty mutable map, so callers can put entries without a null check; setContext
     * replaces it and keeps a null if given one.
     */
    private Map<String, Serializable> context = new java.util.HashMap<>();

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public InstanceIdentifier<T> getPath() {
        return path;
    }

    /**
     * Accepts a path of any type and casts it unchecked to the query's type, so a mismatch is not
     * caught here and shows only where a value is used as T.
     */
    @SuppressWarnings("unchecked")
    public void setPath(InstanceIdentifier<?> path) {
        this.path = (InstanceIdentifier<T>) path;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public Map<String, Serializable> getContext() {
        return context;
    }

    public void setContext(Map<String, Serializable> context) {
        this.context = context;
    }
}
