/*
 * An immutable pair of transaction id and time limit, made through the nested Builder. Nothing is
 * checked: an unset id stays null and an unset limit stays 0.
 */
package com.huawei.controller.commit.manager.component.api;

/**
 * What every commit-manager request carries: the transaction id and its time limit.
 */
public final class CommitBaseInput {
    private final String transId;
    private final int timeOut;

    private CommitBaseInput(Builder builder) {
        this.transId = builder.transId;
        this.timeOut = builder.timeOut;
    }

    public String getTransId() {
        return transId;
    }

    public int getTimeOut() {
        return timeOut;
    }

    /**
     * Builder of the base input.
     */
    public static final class Builder {
        private String transId;
        private int timeOut;

        public Builder transId(String value) {
            this.transId = value;
            return this;
        }

        public Builder timeOut(int value) {
            this.timeOut = value;
            return this;
        }

        public CommitBaseInput build() {
            // Each build copies the builder's current values, so later setter calls do not change
            // inputs that were already built.
            return new CommitBaseInput(this);
        }
    }
}
