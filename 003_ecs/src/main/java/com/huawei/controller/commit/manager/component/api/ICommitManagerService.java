package com.huawei.controller.commit.manager.component.api;

import java.util.concurrent.CompletableFuture;

/**
 * The commit manager: a transaction of edits on the configuration store, committed or reset as one.
 */
public interface ICommitManagerService {
    /**
     * Edit and commit identify their transaction by the transId in their base input.
     */
    CompletableFuture<TransactionStartResult> start(TransactionStartInput input);

    CompletableFuture<Void> edit(TransactionEditInput input);

    CompletableFuture<Void> commit(TransactionCommitInput input);

    CompletableFuture<Void> reset(TransactionResetInput input);
}
