/*
 * Stand-in for the south transaction API's OperationEntry: one change and the changes that undo it.
 */
package com.huawei.ecs.transaction.api;

import com.huawei.enterprise.naas.ecs.uni.driver.api.DomConfigData;
import java.util.List;

public class OperationEntry {
    private final DomConfigData doData;
    private final List<DomConfigData> undoData;

    public OperationEntry(DomConfigData doData, List<DomConfigData> undoData) {
        this.doData = doData;
        this.undoData = undoData;
    }

    public DomConfigData getDoData() {
        return doData;
    }

    public List<DomConfigData> getUndoData() {
        return undoData;
    }
}
