/*
 * Keeps open transactions in memory as lists of edits keyed by a random id. Start registers an
 * empty list; edit checks one edit against the stored configuration and appends it; commit takes
 * the list out and writes each edit to the store in order; reset discards the list. The map is the
 * only shared state, so calls must come as start, any number of edits, then one commit or reset,
 * after which the id is unknown. Every returned future is already completed when the method
 * returns, and failures travel in the future rather than being thrown.
 */
package com.huawei.controller.commit.manager.component.impl;

import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.controller.commit.manager.component.api.ICommitManagerService;
import com.huawei.controller.commit.manager.component.api.TransactionCommitInput;
import com.huawei.controller.commit.manager.component.api.TransactionEditInput;
import com.huawei.controller.commit.manager.component.api.TransactionResetInput;
import com.huawei.controller.commit.manager.component.api.TransactionStartInput;
import com.huawei.controller.commit.manager.component.api.TransactionStartResult;
import com.huawei.ecs.transaction.compare.api.DataStoreUtil;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperationType;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.opendaylight.yangtools.yang.data.api.ModifyAction;
import org.springframework.stereotype.Service;

/**
 * The commit manager: a transaction collects edits (path, data, action) of the configuration store and
 * applies them at commit, in order; reset drops them. A create of a path that holds data and a delete of
 * a path that holds none are refused when edited.
 */
@Service
public class CommitManagerServiceImpl implements ICommitManagerService {
    /**
     * Message code used when a create names a path that already holds data.
     */
    private static final String DATA_EXIST = "publicinfocode.data.exist.0x00c80005";

    /**
     * Message code used when a delete names a path that holds no data.
     */
    private static final String DATA_NOT_EXIST = "publicinfocode.data.not.exist.0x00c8002e";

    /**
     * Maps each transaction id to its edits in arrival order; the concurrent map and copy-on-write
     * lists let different callers add edits while others iterate.
     */
    private final Map<String, List<TransactionEditInput>> transactions = new ConcurrentHashMap<>();

    @Override
    public CompletableFuture<TransactionStartResult> start(TransactionStartInput input) {
        String transId = UUID.randomUUID().toString();
        // The empty list marks the id as open; edit and commit both look it up here.
        transactions.put(transId, new CopyOnWriteArrayList<>());
        return CompletableFuture.completedFuture(new TransactionStartResult(transId));
    }

    @Override
    public CompletableFuture<Void> edit(TransactionEditInput input) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        List<TransactionEditInput> edits = transactions.get(input.getBaseInput().getTransId());
        // Only the stored configuration is consulted, not edits still pending, so a create and
        // then a delete of a new path in one transaction is refused at the delete.
        boolean exists = DataStoreUtil.getRdbConfig(input.getPath()) != null;
        // An id that was never started, or was already committed or reset, has no list and is
        // refused as invalid input.
        if (edits == null) {
            done.completeExceptionally(new AocEcsException("publicinfocode.input.para.invalid.0x00c80035",
                    "transId " + input.getBaseInput().getTransId()));
        } else if (input.getModifyAction() == ModifyAction.CREATE && exists) {
            done.completeExceptionally(new AocEcsException(DATA_EXIST, input.getPath().toString()));
        } else if (input.getModifyAction() == ModifyAction.DELETE && !exists) {
            done.completeExceptionally(new AocEcsException(DATA_NOT_EXIST, input.getPath().toString()));
        } else {
            // Other actions, such as merge or replace, are accepted with no existence check.
            edits.add(input);
            done.complete(null);
        }
        return done;
    }

    @Override
    public CompletableFuture<Void> commit(TransactionCommitInput input) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        // Removing before writing ends the transaction even if a write fails. An unknown id yields
        // null here; the loop then throws inside the try, so the future fails rather than the
        // call.
        List<TransactionEditInput> edits = transactions.remove(input.getBaseInput().getTransId());
        try {
            for (TransactionEditInput edit : edits) {
                // The action maps to the store's operation by enum name, so CREATE becomes
                // AocOperationType.CREATE; a name with no match throws and stops the loop, leaving
                // later edits unwritten. The last argument is the inverse of the input's
                // no-override-source flag.
                DataStoreUtil.saveToDbWithSourcePath(edit.getPath(), edit.getData(),
                        AocOperationType.valueOf(edit.getModifyAction().name()), null, null,
                        !input.isNoOverrideSource());
            }
            done.complete(null);
        } catch (Exception e) {
            done.completeExceptionally(e);
        }
        return done;
    }

    @Override
    public CompletableFuture<Void> reset(TransactionResetInput input) {
        // Removing an unknown id does nothing, so reset always completes normally.
        transactions.remove(input.getBaseInput().getTransId());
        return CompletableFuture.completedFuture(null);
    }
}
