/*
 * A serializable request bean that carries a whole configuration for one element. Its context
 * starts as an empty HashMap, every other reference field starts null and timeOut starts at 0. The
 * execution list is copied on set and returned as-is on get.
 */
package com.huawei.controller.aoc.ecs.service.cfg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Request of the in-process config API: execution units for one NE, run as one transaction.
 */
public class AocEcsConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private String msgId;
    private String nodeId;
    private String serviceName;
    private String sourcePath;
    private int timeOut;
    /**
     * Boolean wrappers, so each of these three flags can be null as well as true or false.
     */
    private Boolean needWriteDB;
    private Boolean override;
    private Boolean useDtp;
    /**
     * Starts empty so a caller can put entries without setting a map; setContext can still replace
     * it with null.
     */
    private Map<String, Serializable> context = new java.util.HashMap<>();
    /**
     * Null until setExcutions is called; toString counts null as 0 units.
     */
    private List<AocExcutionUnit<?>> excutions;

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

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public Boolean getNeedWriteDB() {
        return needWriteDB;
    }

    public void setNeedWriteDB(Boolean needWriteDB) {
        this.needWriteDB = needWriteDB;
    }

    public Boolean getOverride() {
        return override;
    }

    public void setOverride(Boolean override) {
        this.override = override;
    }

    public Boolean getUseDtp() {
        return useDtp;
    }

    public void setUseDtp(Boolean useDtp) {
        this.useDtp = useDtp;
    }

    public Map<String, Serializable> getContext() {
        return context;
    }

    public void setContext(Map<String, Serializable> context) {
        this.context = context;
    }

    /**
     * Returns the stored list itself, so changes to it show up in this request.
     */
    public List<AocExcutionUnit<?>> getExcutions() {
        return excutions;
    }

    public void setExcutions(List<? extends AocExcutionUnit<?>> excutions) {
        // The copy widens List<? extends ...> to the field's type and keeps later changes to the
        // caller's list out of this request; null stays null.
        this.excutions = excutions == null ? null : new ArrayList<>(excutions);
    }

    @Override
    public String toString() {
        // Prints the number of units rather than the units, e.g. "excutions=2" for two and
        // "excutions=0" when none are set.
        return "AocEcsConfig[msgId=" + msgId + ", nodeId=" + nodeId + ", serviceName=" + serviceName
                + ", timeOut=" + timeOut + ", excutions=" + (excutions == null ? 0 : excutions.size()) + "]";
    }
}
