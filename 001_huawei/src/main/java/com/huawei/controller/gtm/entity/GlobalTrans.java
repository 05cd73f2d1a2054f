/*
 * Holds one transaction's fixed data: gid, the originating request, and trace, parent and own span
 * ids. It also holds three mutable fields written by the manager: status, which starts at INIT,
 * and the commit and rollback flags, which start false. GlobalTransMgr creates instances in
 * newGlobalTrans and sets the flags in dbCommitE and dbRollbackE.
 */
package com.huawei.controller.gtm.entity;

import java.io.Serializable;
import org.apache.commons.lang3.StringUtils;

/**
 * A global transaction as the manager keeps it: its phase, whether commit or rollback was
 * recorded, and its call chain (trace, parent span and own span ids as numeric strings, "0" for
 * none).
 *
 * @param <T> input type
 */
public class GlobalTrans<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String gid;
    private final GtRequest request;
    private final String traceId;
    private final String parentSpanId;
    private final String spanId;
    /**
     * Volatile, so a value written on one thread is seen by later readers on others without
     * locking. Each field is written on its own, with no combined update.
     */
    private volatile Status status = Status.INIT;
    private volatile Boolean commitCalled = Boolean.FALSE;
    private volatile Boolean rollbackCalled = Boolean.FALSE;

    public GlobalTrans(String gid, GtRequest request, String traceId, String parentSpanId, String spanId) {
        this.gid = gid;
        this.request = request;
        this.traceId = traceId;
        this.parentSpanId = parentSpanId;
        this.spanId = spanId;
    }

    public String getGid() {
        return gid;
    }

    public GtRequest getRequest() {
        return request;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getParentSpanId() {
        return parentSpanId;
    }

    public String getSpanId() {
        return spanId;
    }

    /**
     * "123" gives true and "0" (no call chain) gives false. Null or "" gives false because
     * isNumeric rejects them. A digit string beyond long range makes Long.parseLong throw
     * NumberFormatException.
     */
    public boolean hasValidTraceId() {
        return StringUtils.isNumeric(traceId) && Long.parseLong(traceId) > 0;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Boolean getCommitCalled() {
        return commitCalled;
    }

    public void setCommitCalled(Boolean commitCalled) {
        this.commitCalled = commitCalled;
    }

    public Boolean getRollbackCalled() {
        return rollbackCalled;
    }

    public void setRollbackCalled(Boolean rollbackCalled) {
        this.rollbackCalled = rollbackCalled;
    }
}
