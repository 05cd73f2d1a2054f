package com.huawei.controller.nceip.gnd.dasan.m3000.util;

import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocXmlDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.factory.AocDbHandlerFactory;

/**
 * Utility class to get AOC database handlers
 */
public class DbHandlerUtil {
    /**
     * get AOC db handler
     *
     * @param neId
     * @param txId
     * @return AocDbHandler
     */
    public AocDbHandler getAocDbHandler(String neId, String txId) {
        // A new factory is built on every call, so no factory state is shared between callers;
        // this method is an instance method, unlike its XML counterpart.
        return new AocDbHandlerFactory().getAocDbHandler(neId, txId);
    }

    /**
     * get AOC XML db handler
     *
     * @param neId
     * @param txId
     * @return AocXmlDbHandler
     */
    public static AocXmlDbHandler getAocXmlDbHandler(String neId, String txId) {
        // Static, so it can be called without a DbHandlerUtil instance; each call builds its own
        // factory.
        return new AocDbHandlerFactory().getAocXmlDbHandler(neId, txId);
    }
}
