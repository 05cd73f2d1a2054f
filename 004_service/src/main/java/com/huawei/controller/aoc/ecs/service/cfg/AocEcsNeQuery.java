/*
 * A serializable holder for one query: the node id, the path, a long timeout and a context map.
 * Every reference field starts null and the timeout starts at 0.
 */
package com.huawei.controller.aoc.ecs.service.cfg;

import java.io.Serializable;
import java.util.Map;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

/**
 * Query handed to a device handler: one path of an NE, with the time left in milliseconds.
 */
public class AocEcsNeQuery<T extends DataObject> implements Serializable {
    private static final long serialVersionUID = 1L;

    private String nodeId;
    private InstanceIdentifier<T> path;
    private long timeOut;
    /**
     * Null until set; the setter stores the given map itself.
     */
    private Map<String, Serializable> context;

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
     * The path is accepted with any type and cast to T without a check, because generics are
     * erased; a mismatch only shows as ClassCastException where a caller later uses a T.
     */
    @SuppressWarnings("unchecked")
    public void setPath(InstanceIdentifier<?> path) {
        this.path = (InstanceIdentifier<T>) path;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public Map<String, Serializable> getContext() {
        return context;
    }

    public void setContext(Map<String, Serializable> context) {
        this.context = context;
    }
}
