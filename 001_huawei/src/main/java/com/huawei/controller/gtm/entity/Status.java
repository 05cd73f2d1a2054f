package com.huawei.controller.gtm.entity;

/**
 * Phase of a global transaction.
 */
public enum Status {
    /**
     * The manager keeps only the latest phase, so a transaction whose commit failed still reads
     * COMMIT.
     */
    INIT, RUN, PRECOMMIT, COMMIT, ROLLBACK
}
