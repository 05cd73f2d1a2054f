/*
 * Stand-in for the south transaction API's TransactionResult: what a transaction phase did on an element.
 */
package com.huawei.ecs.transaction.api;

public class TransactionResult {
    private final String neId;
    private final String gid;
    private final int applied;

    public TransactionResult(String neId, String gid, int applied) {
        this.neId = neId;
        this.gid = gid;
        this.applied = applied;
    }

    public String getNeId() {
        return neId;
    }

    public String getGid() {
        return gid;
    }

    /** Number of operations the phase applied to the element. */
    public int getApplied() {
        return applied;
    }
}
