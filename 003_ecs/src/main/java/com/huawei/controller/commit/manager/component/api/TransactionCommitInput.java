/*
 * An immutable commit request made by its Builder: a CommitBaseInput naming the transaction, four
 * boolean options and a boxed serviceParallel option. The builder validates nothing, so unset
 * booleans are false, baseInput may be null and serviceParallel stays null unless it is set.
 */
package com.huawei.controller.commit.manager.component.api;

/**
 * Commits a commit-manager transaction, with its commit options.
 */
public final class TransactionCommitInput {
    /**
     * The same base type as TransactionEditInput, carrying the transaction id and time limit.
     */
    private final CommitBaseInput baseInput;
    private final boolean onlyService;
    private final boolean noNetwork;
    private final boolean noOverrideSource;
    private final boolean noRecordCommitHistory;
    /**
     * Boxed, so it has three states: true, false, or null when the caller did not set it.
     */
    private final Boolean serviceParallel;

    private TransactionCommitInput(Builder builder) {
        this.baseInput = builder.baseInput;
        this.onlyService = builder.onlyService;
        this.noNetwork = builder.noNetwork;
        this.noOverrideSource = builder.noOverrideSource;
        this.noRecordCommitHistory = builder.noRecordCommitHistory;
        this.serviceParallel = builder.serviceParallel;
    }

    public CommitBaseInput getBaseInput() {
        return baseInput;
    }

    public boolean isOnlyService() {
        return onlyService;
    }

    public boolean isNoNetwork() {
        return noNetwork;
    }

    public boolean isNoOverrideSource() {
        return noOverrideSource;
    }

    public boolean isNoRecordCommitHistory() {
        return noRecordCommitHistory;
    }

    public Boolean getServiceParallel() {
        return serviceParallel;
    }

    /**
     * Builder of a commit.
     */
    public static final class Builder {
        private CommitBaseInput baseInput;
        private boolean onlyService;
        private boolean noNetwork;
        private boolean noOverrideSource;
        private boolean noRecordCommitHistory;
        private Boolean serviceParallel;

        public Builder baseInput(CommitBaseInput value) {
            this.baseInput = value;
            return this;
        }

        public Builder onlyService(boolean value) {
            this.onlyService = value;
            return this;
        }

        public Builder noNetwork(boolean value) {
            this.noNetwork = value;
            return this;
        }

        public Builder noOverrideSource(boolean value) {
            this.noOverrideSource = value;
            return this;
        }

        public Builder noRecordCommitHistory(boolean value) {
            this.noRecordCommitHistory = value;
            return this;
        }

        public Builder serviceParallel(Boolean value) {
            this.serviceParallel = value;
            return this;
        }

        /**
         * Each call makes a new input from the builder's current values; changing the builder
         * afterwards leaves built inputs as they are.
         */
        public TransactionCommitInput build() {
            return new TransactionCommitInput(this);
        }
    }
}
