package com.huawei.controller.commit.manager.component.api;

/**
 * Drops a commit-manager transaction and its edits.
 */
public class TransactionResetInput {
    private final CommitBaseInput baseInput;

    /**
     * Reset reads only the transaction id of the base input.
     */
    public TransactionResetInput(CommitBaseInput baseInput) {
        this.baseInput = baseInput;
    }

    public CommitBaseInput getBaseInput() {
        return baseInput;
    }
}
