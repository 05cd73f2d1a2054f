/*
 * Mutable bean that carries a caller's request into GlobalTransMgr.newGlobalTrans, which keeps it
 * inside the new GlobalTrans. The entry class name and message id appear in the manager's creation
 * log line.
 */
package com.huawei.controller.gtm.entity;

import java.io.Serializable;

/**
 * Request for a new global transaction.
 */
public class GtRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    private String entryClassName;
    private String moduleName;
    private Serializable input;
    /**
     * Stays 0 when never set.
     */
    private long timeOutInMs;
    private String msgId;
    /**
     * Decides the call chain. newGlobalTrans joins the trace only when this is a digit string
     * above zero; otherwise all three ids of the transaction are "0".
     */
    private String traceId;

    public String getEntryClassName() {
        return entryClassName;
    }

    public void setEntryClassName(String entryClassName) {
        this.entryClassName = entryClassName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public Serializable getInput() {
        return input;
    }

    public void setInput(Serializable input) {
        this.input = input;
    }

    public long getTimeOutInMs() {
        return timeOutInMs;
    }

    public void setTimeOutInMs(long timeOutInMs) {
        this.timeOutInMs = timeOutInMs;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
