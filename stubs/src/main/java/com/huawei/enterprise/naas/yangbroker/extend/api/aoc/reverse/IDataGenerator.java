/*
 * Stand-in for the yang broker's IDataGenerator: the operations that undo an operation.
 */
package com.huawei.enterprise.naas.yangbroker.extend.api.aoc.reverse;

import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation;
import java.util.List;

public interface IDataGenerator {
    List<AocOperation> generateReversOperations(String txId, AocOperation operation);

    List<AocOperation> generateReversOperations(String txId, AocOperation operation, String neId);
}
