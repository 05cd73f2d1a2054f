/* Stand-in for the tracing library's per-thread call-chain context (trace, parent and span id). */
package com.huawei.talc.impl;

public class TalcThreadCtxExchange {
    private long traceID;
    private long parentID;
    private long spanID;
    private boolean sampling;

    public void set2InitStatus() {
        traceID = 0L;
        parentID = 0L;
        spanID = 0L;
        sampling = false;
    }

    public long getTraceID() {
        return traceID;
    }

    public void setTraceID(long traceID) {
        this.traceID = traceID;
    }

    public long getParentID() {
        return parentID;
    }

    public void setParentID(long parentID) {
        this.parentID = parentID;
    }

    public long getSpanID() {
        return spanID;
    }

    public void setSpanID(long spanID) {
        this.spanID = spanID;
    }

    public boolean getSampling() {
        return sampling;
    }

    public void setSampling(boolean sampling) {
        this.sampling = sampling;
    }
}
