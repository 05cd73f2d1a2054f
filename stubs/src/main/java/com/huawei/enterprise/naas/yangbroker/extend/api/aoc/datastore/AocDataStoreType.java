/*
 * Stand-in for the yang broker's AocDataStoreType: the data store a read addresses.
 */
package com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore;

public enum AocDataStoreType {
    RUNNING_CONFIGURATION, OPERATIONAL
}
