/*
 * Groups the operations committed under one transaction id with network element, service point,
 * comment and author metadata. The operation list is created once in the constructor and is never
 * replaced. setCommitOperations appends to it, and getCommitOperations returns that same list, so
 * callers see and can change the stored operations.
 */
package com.huawei.controller.commit.history.api;

import java.util.ArrayList;
import java.util.List;

public class CommitSequence {
    private String transactionId;
    private String neId;
    private String servicePoint;
    private String comment;
    private String author;
    private final List<ICommitOperation> commitOperations;

    public CommitSequence(String transactionId) {
        this.transactionId = transactionId;
        this.commitOperations = new ArrayList<>();
    }

    /**
     * Appends each given element in order, so calling with [a] and then [b] leaves [a, b]; a null
     * or empty argument leaves the list unchanged.
     */
    public void setCommitOperations(List<ICommitOperation> commitOperations) {
        if (commitOperations == null || commitOperations.isEmpty()) {
            return;
        }

        commitOperations.forEach(this.commitOperations::add);
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public String getNeId() {
        return this.neId;
    }

    public String getServicePoint() {
        return this.servicePoint;
    }

    public String getComment() {
        return this.comment;
    }

    public String getAuthor() {
        return this.author;
    }

    public List<ICommitOperation> getCommitOperations() {
        return this.commitOperations;
    }

    public void setTransactionId(final String transactionId) {
        this.transactionId = transactionId;
    }

    public void setNeId(final String neId) {
        this.neId = neId;
    }

    public void setServicePoint(final String servicePoint) {
        this.servicePoint = servicePoint;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public void setAuthor(final String author) {
        this.author = author;
    }

}
