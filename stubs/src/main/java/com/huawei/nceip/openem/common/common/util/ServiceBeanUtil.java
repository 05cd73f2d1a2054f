/*
 * Stand-in for the platform's service lookup of the openem drivers: platform services by type.
 */
package com.huawei.nceip.openem.common.common.util;

import com.huawei.ncecommon.aoc.component.pkg.agent.api.PkgAgentBaseInfoService;
import com.huawei.ncecommon.aoc.pkg.engine.api.IPkgEngine;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

public final class ServiceBeanUtil {
    private ServiceBeanUtil() {
    }

    public static <T> T getService(Class<T> type) {
        return SpringBaseUtil.getBean(type);
    }

    public static PkgAgentBaseInfoService getPkgAgentBaseInfoService() {
        return getService(PkgAgentBaseInfoService.class);
    }

    public static IPkgEngine getIPkgEngine() {
        return getService(IPkgEngine.class);
    }
}
