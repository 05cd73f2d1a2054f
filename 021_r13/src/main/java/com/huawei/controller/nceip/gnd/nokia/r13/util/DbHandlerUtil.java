package com.huawei.controller.nceip.gnd.nokia.r13.util;

import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocXmlDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.factory.AocDbHandlerFactory;

public final class DbHandlerUtil {

    private DbHandlerUtil() {
    }

    /**
     * 获取aoc的aocDbHandler实例
     *
     * @param neId 网元id
     * @param txId 事务id
     * @return 数据库操作实例
     */
    public static AocDbHandler getAocDbHandler(String neId, String txId) {
        // A new factory per call; handlers are neither cached nor shared.
        return new AocDbHandlerFactory().getAocDbHandler(neId, txId);
    }

    /**
     * 获取aoc的aocXmlDbHandler实例
     *
     * @param neId 网元id
     * @param txId 事务id
     * @return 数据库操作实例
     */
    public static AocXmlDbHandler getAocXmlDbHandler(String neId, String txId) {
        // Same as above but returns the XML handler for the same network element and transaction.
        return new AocDbHandlerFactory().getAocXmlDbHandler(neId, txId);
    }
}
