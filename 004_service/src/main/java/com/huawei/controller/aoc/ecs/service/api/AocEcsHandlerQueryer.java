/*
 * Lookup contract keyed by NE id. It resolves the handler class for an NE and vendor, a script
 * driver for a method QName or an instance path, the NE's domain and short-path flag, and a
 * YangInstanceIdentifier from a namespace and local name.
 */
package com.huawei.controller.aoc.ecs.service.api;

import com.huawei.controller.aoc.ecs.service.driver.AocEcsScriptDriver;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;

/**
 * 查询AocEcsHandler
 */
public interface AocEcsHandlerQueryer {
    /**
     *查询AocEcsHandler
     *
     *
     * @param neId String
     * @param vendor String
     * @return Class<?>
     * @throws BaseException BaseException
     */
    Class<?> getClassByNeid(String neId, String vendor) throws BaseException;

    /**
     * This is the only lookup here that declares no checked exception.
     */
    AocEcsScriptDriver getScriptByMethodQName(String neId, String qName);

    AocEcsScriptDriver getScriptByNeid(String neId, InstanceIdentifier<?> path) throws BaseException;

    String getDomainByNeid(String neId) throws BaseException;

    boolean isShortPathByNeid(String neId) throws BaseException;

    YangInstanceIdentifier getYangInstanceIdentifier(String neId, String namespace, String localName)
            throws BaseException;
}
