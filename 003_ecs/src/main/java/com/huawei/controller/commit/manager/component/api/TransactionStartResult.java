package com.huawei.controller.commit.manager.component.api;

/**
 * The id of a started commit-manager transaction.
 */
public class TransactionStartResult {
    private final String transId;

    /**
     * A random UUID string that edit, commit and reset take back as the transaction id.
     */
    public TransactionStartResult(String transId) {
        this.transId = transId;
    }

    public String getTransId() {
        return transId;
    }
}
