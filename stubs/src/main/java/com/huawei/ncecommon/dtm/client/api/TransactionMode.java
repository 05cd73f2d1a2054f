/*
 * Stand-in for the distributed transaction client's TransactionMode.
 */
package com.huawei.ncecommon.dtm.client.api;

public enum TransactionMode {
    Three_Phrase
}
