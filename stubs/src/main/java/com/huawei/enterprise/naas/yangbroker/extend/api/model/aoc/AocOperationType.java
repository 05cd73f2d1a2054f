/*
 * Stand-in for the yang broker's AocOperationType: how an operation changes the data store.
 */
package com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc;

public enum AocOperationType {
    CREATE, MERGE, REPLACE, DELETE
}
