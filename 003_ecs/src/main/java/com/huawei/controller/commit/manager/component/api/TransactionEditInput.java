/*
 * An immutable edit request built by its Builder: the transaction it belongs to, a YANG instance
 * path, the normalized data at that path and the ModifyAction to apply. Values are copied at
 * build() without checks, so any of them may be null.
 */
package com.huawei.controller.commit.manager.component.api;

import org.opendaylight.yangtools.yang.data.api.ModifyAction;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

/**
 * One edit in a commit-manager transaction: data at a path and how it changes the store.
 */
public final class TransactionEditInput {
    /**
     * Identifies, through its transId, which transaction this edit belongs to.
     */
    private final CommitBaseInput baseInput;
    private final YangInstanceIdentifier path;
    /**
     * The wildcard generics accept any kind of normalized node, such as a leaf, container or list.
     */
    private final NormalizedNode<?, ?> data;
    private final ModifyAction modifyAction;

    private TransactionEditInput(Builder builder) {
        this.baseInput = builder.baseInput;
        this.path = builder.path;
        this.data = builder.data;
        this.modifyAction = builder.modifyAction;
    }

    public CommitBaseInput getBaseInput() {
        return baseInput;
    }

    public YangInstanceIdentifier getPath() {
        return path;
    }

    public NormalizedNode<?, ?> getData() {
        return data;
    }

    public ModifyAction getModifyAction() {
        return modifyAction;
    }

    /**
     * Builder of an edit.
     */
    public static final class Builder {
        private CommitBaseInput baseInput;
        private YangInstanceIdentifier path;
        private NormalizedNode<?, ?> data;
        private ModifyAction modifyAction;

        public Builder baseInput(CommitBaseInput value) {
            this.baseInput = value;
            return this;
        }

        public Builder path(YangInstanceIdentifier value) {
            this.path = value;
            return this;
        }

        public Builder data(NormalizedNode<?, ?> value) {
            this.data = value;
            return this;
        }

        public Builder modifyAction(ModifyAction value) {
            this.modifyAction = value;
            return this;
        }

        /**
         * Every call makes a separate input, so one builder can be adjusted and built again for
         * the next edit.
         */
        public TransactionEditInput build() {
            return new TransactionEditInput(this);
        }
    }
}
