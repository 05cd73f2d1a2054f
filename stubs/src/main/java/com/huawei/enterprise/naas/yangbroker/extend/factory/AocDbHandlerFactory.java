/*
 * Stand-in for the yang broker's factory of data-store handles: one handle per element and
 * transaction.
 */
package com.huawei.enterprise.naas.yangbroker.extend.factory;

import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocXmlDbHandler;

public class AocDbHandlerFactory {
    public AocDbHandler getAocDbHandler(String neId, String transactionId) {
        return getAocXmlDbHandler(neId, transactionId);
    }

    public AocXmlDbHandler getAocXmlDbHandler(String neId, String transactionId) {
        return new AocXmlDbHandler() {
            @Override
            public String getNeId() {
                return neId;
            }

            @Override
            public String getTransactionId() {
                return transactionId;
            }
        };
    }
}
