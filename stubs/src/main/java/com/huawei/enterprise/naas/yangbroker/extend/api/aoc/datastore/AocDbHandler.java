/*
 * Stand-in for the yang broker's data-store handle of one element within one transaction.
 */
package com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore;

public interface AocDbHandler {
    String getNeId();

    String getTransactionId();
}
