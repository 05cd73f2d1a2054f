package com.huawei.controller.nceip.gnd.juniper.mx480.v171.util;

import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocXmlDbHandler;
import com.huawei.enterprise.naas.yangbroker.extend.factory.AocDbHandlerFactory;

/**
 * Each call builds a new AocDbHandlerFactory and returns the handler it gives for neId and txId.
 * Only the XML variant is static.
 */
public class DbHandlerUtil {

    /**
     * 根据网元ID（neId）获取全局区通道句柄
     *
     * @param neId NetconfId;
     * @param txId 事务ID或随机字符串
     * @return AocDbHandler(全局区通道句柄)
     */
    public AocDbHandler getAocDbHandler(String neId, String txId) {
        return new AocDbHandlerFactory().getAocDbHandler(neId, txId);
    }

    /**
     * 根据网元ID（neId）获取全局区通道句柄
     *
     * @param neId NetconfId;
     * @param txId 事务ID或随机字符串
     * @return AocXmlDbHandler(全局区通道句柄)
     */
    public static AocXmlDbHandler getAocXmlDbHandler(String neId, String txId) {
        return new AocDbHandlerFactory().getAocXmlDbHandler(neId, txId);
    }
}
