/*
 * Static shortcuts that build a new AocDbHandlerFactory on each call and ask it for an
 * AocDbHandler or AocXmlDbHandler bound to the given network element id and transaction id. The
 * private constructor keeps the class from being instantiated.
 */
package com.huawei.controller.nceip.gnd.nokia.r15.util;

import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocXmlDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.factory.AocDbHandlerFactory;

public final class DbHandlerUtil {

    private DbHandlerUtil() {
    }

    public static AocDbHandler getAocDbHandler(String neId, String txId) {
        return new AocDbHandlerFactory().getAocDbHandler(neId, txId);
    }

    public static AocXmlDbHandler getAocXmlDbHandler(String neId, String txId) {
        return new AocDbHandlerFactory().getAocXmlDbHandler(neId, txId);
    }
}
