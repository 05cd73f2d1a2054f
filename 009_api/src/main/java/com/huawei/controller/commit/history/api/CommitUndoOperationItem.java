/*
 * Record of one undo step for a transaction, holding element sequence, undo operation, path,
 * position, data and document, with Lombok value equality and toString.
 */
package com.huawei.controller.commit.history.api;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class CommitUndoOperationItem {
    private int sequence;
    private String transId;
    private int eleSeq;
    private String undoOperation;
    private String undoPath;
    private String position;
    private String undoData;
    private String undoDoc;
    private String neId;
}
