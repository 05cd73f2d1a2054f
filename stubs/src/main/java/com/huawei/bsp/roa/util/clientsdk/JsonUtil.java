/*
 * Stand-in for the ROA client SDK's JSON helper: the same serialisation as the platform's JsonUtil.
 */
package com.huawei.bsp.roa.util.clientsdk;

public final class JsonUtil extends com.huawei.bsp.biz.util.JsonUtil {
    private JsonUtil() {
    }
}
