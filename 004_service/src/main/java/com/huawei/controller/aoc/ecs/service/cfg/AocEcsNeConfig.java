/*
 * A serializable holder of gid, message id, node id, service id, context and execution units for
 * one element. All fields start null, and the setters store the references they are given without
 * copying. Unlike AocEcsConfig, the context has no default map and the execution list is not
 * copied.
 */
package com.huawei.controller.aoc.ecs.service.cfg;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * NE configuration handed to a device handler inside a transaction.
 */
public class AocEcsNeConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String gid;
    private String msgId;
    private String nodeId;
    private String serviceId;
    /**
     * Null until set, so a handler that reads it must cope with a missing map.
     */
    private Map<String, Serializable> context;
    private List<AocExcutionUnit<?>> excutions;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public Map<String, Serializable> getContext() {
        return context;
    }

    public void setContext(Map<String, Serializable> context) {
        this.context = context;
    }

    public List<AocExcutionUnit<?>> getExcutions() {
        return excutions;
    }

    /**
     * Keeps the caller's list, so later changes to that list show up here.
     */
    public void setExcutions(List<AocExcutionUnit<?>> excutions) {
        this.excutions = excutions;
    }
}
