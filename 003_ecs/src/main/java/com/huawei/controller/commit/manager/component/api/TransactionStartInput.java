/*
 * Carries the common commit input for starting a transaction; the shown start method never reads
 * it and draws a fresh random id itself.
 */
package com.huawei.controller.commit.manager.component.api;

/**
 * Starts a commit-manager transaction.
 */
public class TransactionStartInput {
    private final CommitBaseInput baseInput;

    public TransactionStartInput(CommitBaseInput baseInput) {
        this.baseInput = baseInput;
    }

    public CommitBaseInput getBaseInput() {
        return baseInput;
    }
}
