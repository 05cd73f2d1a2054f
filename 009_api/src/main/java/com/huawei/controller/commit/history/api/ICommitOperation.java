/*
 * Pairs one operation with the list of operations that undo it.
 */
package com.huawei.controller.commit.history.api;

import com.huawei.ncecommon.aoc.operation.AocBaseOperation;

import java.util.List;

public interface ICommitOperation {

    AocBaseOperation getOperation();

    List<AocBaseOperation> getUndoOperations();

}
