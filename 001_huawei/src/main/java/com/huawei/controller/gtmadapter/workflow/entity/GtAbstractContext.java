/*
 * Adds two pieces of runtime state to AContext: a concurrent map from scheduler id to a pending
 * block action id, which pickBlockActionId hands out once, and an OutputJudge. Both are transient,
 * so readObject recreates them empty after deserialization.
 */
package com.huawei.controller.gtmadapter.workflow.entity;

import ats.sop.view.AContext;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

public class GtAbstractContext extends AContext {

    private static final long serialVersionUID = -4219929758631901157L;

    private transient Map<String, String> blockActionIdMap = new ConcurrentHashMap<>();
    private transient OutputJudge outputJudge = new OutputJudge();

    public void putBlockActionId(String schedulerId, String blockActionId) {
        // ConcurrentHashMap rejects nulls, so a null scheduler id or block action id throws
        // NullPointerException.
        blockActionIdMap.put(schedulerId, blockActionId);
    }

    @Nullable
    public String pickBlockActionId(String schedulerId) {
        // Removing while reading means a second pick for the same scheduler id yields null.
        return blockActionIdMap.remove(schedulerId);
    }

    @SuppressWarnings("unchecked")
    public OutputJudge getOutputJudge() {
        return outputJudge;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        blockActionIdMap = new ConcurrentHashMap<>();
        outputJudge = new OutputJudge();
    }
}
