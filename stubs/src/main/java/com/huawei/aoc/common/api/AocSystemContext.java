/*
 * Stand-in for the AOC common API's AocSystemContext: the data store handle of one transaction.
 */
package com.huawei.aoc.common.api;

import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocSystemDbHandler;

public interface AocSystemContext {
    AocSystemDbHandler getDbHandler();
}
