package com.huawei.controller.nceip.gnd.ubiquoss.e7124.util;

import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocXmlDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.factory.AocDbHandlerFactory;

/**
 * <p><b>Title:</b>DbHandlerUtil</p>
 * <p><b>Description:</b>数据库处理工具类 </p>
 */
public class DbHandlerUtil {
    /**
     * oc数据库句柄
     *
     * @param neId neId
     * @param txId txId
     * @return AocDbHandler
     */
    public AocDbHandler getAocDbHandler(String neId, String txId) {
        // A new factory is built on every call and nothing is cached here, so each call asks the
        // factory afresh for the handler bound to this neId and txId.
        return new AocDbHandlerFactory().getAocDbHandler(neId, txId);
    }

    /**
     * 获取Xml数据库句柄
     *
     * @param neId neId
     * @param txId txId
     * @return AocXmlDbHandler
     */
    public static AocXmlDbHandler getAocXmlDbHandler(String neId, String txId) {
        // Static, unlike the method above, so callers need no DbHandlerUtil instance; it likewise
        // builds a fresh factory per call.
        return new AocDbHandlerFactory().getAocXmlDbHandler(neId, txId);
    }

}
