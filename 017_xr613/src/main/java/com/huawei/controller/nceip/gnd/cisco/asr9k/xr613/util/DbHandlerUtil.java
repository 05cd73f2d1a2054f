/*
 * Obtains AOC datastore handlers for a given host and session by delegating to
 * AocDbHandlerFactory, creating a new factory on every call; the class holds no state between
 * calls.
 */
package com.huawei.controller.nceip.gnd.cisco.asr9k.xr613.util;

import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocXmlDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.factory.AocDbHandlerFactory;

public class DbHandlerUtil {

    /**
     * An instance method, unlike the XML variant below, so callers need a DbHandlerUtil object to
     * use it.
     */
    public AocDbHandler getAocDbHandler(String host, String sessionId){
        return new AocDbHandlerFactory().getAocDbHandler(host, sessionId);
    }

    public static AocXmlDbHandler getAocXmlDbHandler(String host, String sessionId){
        return new AocDbHandlerFactory().getAocXmlDbHandler(host, sessionId);
    }
}
