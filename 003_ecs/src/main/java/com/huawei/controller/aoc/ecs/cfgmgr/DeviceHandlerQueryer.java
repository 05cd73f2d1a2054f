/*
 * Answers per-NE driver questions by fetching the DriverService or NormalizedNodeTransformer bean
 * from Spring on every call. It covers the Java implementation class registered for a service
 * name, script drivers found by QName or by binding path, the driver domain, and a
 * binding-independent path for a namespace and local name. Lookup misses are logged and return
 * null rather than throwing. The Preconditions checks throw NullPointerException when a required
 * argument is null. isShortPathByNeid builds on getDomainByNeid, and both script lookups share
 * getAocEcsScriptDriver to turn a CommonDriver into an AocEcsScriptDriver.
 */
package com.huawei.controller.aoc.ecs.cfgmgr;

import com.google.common.base.Preconditions;
import com.huawei.controller.aoc.ecs.service.api.AocEcsHandlerQueryer;
import com.huawei.controller.aoc.ecs.service.driver.AocEcsScriptDriver;
import com.huawei.controller.aoc.ecs.unisouth.UniSouthServiceUtil;
import com.huawei.controller.ecs.driver.api.CommonDriver;
import com.huawei.controller.ecs.driver.api.DriverService;
import com.huawei.controller.ecs.driver.api.DriverXPath;
import com.huawei.controller.ecs.driver.api.ServiceMap;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import com.huawei.netconf.driver.api.NormalizedNodeTransformer;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设备的实现类查询
 *
 */
public final class DeviceHandlerQueryer implements AocEcsHandlerQueryer {

    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceHandlerQueryer.class);

    /**
     * 根据设备的类型，追加功能实现代码
     * 
     * @param neId
     *            neId
     * @param serviceName
     *            serviceName
     * @return Class<?>
     */
    @Override
    public Class<?> getClassByNeid(String neId, String serviceName) {
        // Only null is rejected here; an empty string passes through to the driver lookup.
        Preconditions.checkNotNull(neId, "param neId is empty");
        Preconditions.checkNotNull(serviceName, "param serviceName is empty");

        // The bean is looked up again on each call and is not cached, so the lookup reflects
        // whatever the Spring context holds at that moment.
        DriverService driverService = SpringBaseUtil.getBean(DriverService.class);

        if (null != driverService) {
            Map<String, ServiceMap> maps = driverService.getServiceMaps(neId);
            ServiceMap sm = maps.get(serviceName);

            // 仅当servicemap存在且实现方式为java时返回实现类
            if (null != sm && sm.getImplType().equalsIgnoreCase("java")) {
                return sm.getImplClass();
            }
        } else {
            LOGGER.error("Failed to get DriverService ,result is null");
        }
        // Reached both when the bean is missing and when no Java mapping exists, so a missing bean
        // is logged twice.
        LOGGER.error("Failed to get service impl class by NE id={},service Name={}", neId, serviceName);

        return null;
    }

    @Override
    public AocEcsScriptDriver getScriptByMethodQName(String neId, String qName) {
        Preconditions.checkNotNull(neId, "param neId is empty");
        Preconditions.checkNotNull(qName, "param qName is empty");

        DriverService driverService = SpringBaseUtil.getBean(DriverService.class);

        if (driverService != null) {
            CommonDriver commonDriver =
                    driverService.getModelMapCommonDriver(neId, new DriverXPath(QName.create(qName)));
            if (commonDriver != null) {
                return getAocEcsScriptDriver(commonDriver);
            }
        }
        LOGGER.error("Failed to get service impl class by NE id={}, qname={}", neId, qName);

        return null;
    }

    /**
     * 根据设备的类型，追加功能实现脚本代码
     * 
     * @param neId
     *            neId
     * @param path
     *            path
     * @return AocEcsScriptDriver
     */
    @Override
    public AocEcsScriptDriver getScriptByNeid(String neId, InstanceIdentifier<?> path) throws BaseException {
        Preconditions.checkNotNull(neId, "param neId is empty");
        Preconditions.checkNotNull(path, "param path is empty");

        DriverService driverService = SpringBaseUtil.getBean(DriverService.class);

        if (driverService != null) {
            // The binding path is converted into a YangInstanceIdentifier for this NE before it is
            // matched against the driver's model map.
            YangInstanceIdentifier ypath = UniSouthServiceUtil.getYangPath(path, neId);
            CommonDriver commonDriver = driverService.getModelMapCommonDriver(neId, new DriverXPath(ypath));
            if (commonDriver != null) {
                return getAocEcsScriptDriver(commonDriver);
            }
        }
        LOGGER.error("Failed to get service impl class by NE id={}, ypath={}", neId, path);

        return null;
    }

    /**
     * 根据驱动信息构造脚本驱动
     *
     * @param commonDriver
     *            commonDriver
     * @return com.huawei.controller.aoc.ecs.service.driver.AocEcsScriptDriver
     */
    private AocEcsScriptDriver getAocEcsScriptDriver(CommonDriver commonDriver) {
        // The package id, when present, overrides the module id and marks the driver as coming
        // from AOC. For example, pkgId "p1" with moduleId "m1" gives module "p1" and fromAOC true,
        // while a null pkgId gives "m1" and false.
        AocEcsScriptDriver aocEcsScriptDriver = new AocEcsScriptDriver();
        aocEcsScriptDriver
                .setModuleId(commonDriver.getPkgId() != null ? commonDriver.getPkgId() : commonDriver.getModuleId());
        aocEcsScriptDriver.setScript(commonDriver.getScript());
        aocEcsScriptDriver.setTemplate(commonDriver.getTemplate());
        aocEcsScriptDriver.setFromAOC(commonDriver.getPkgId() != null);
        return aocEcsScriptDriver;
    }

    @Override
    public String getDomainByNeid(String neId) throws BaseException {
        // A blank id returns null before any bean is consulted.
        if (StringUtils.isBlank(neId)) {
            LOGGER.error("Failed to getDomainByNeid for neId={}", neId);
            return null;
        }
        DriverService ds = SpringBaseUtil.getBean(DriverService.class);
        if (null != ds) {
            String domain = ds.getDomainId(neId);
            // A blank domain is treated the same as a missing one and ends in the null return with
            // a warning.
            if (!StringUtils.isBlank(domain)) {
                LOGGER.debug("getDomainByNeid success, neId={} domain={}", neId, domain);
                return domain;
            }
        }
        LOGGER.warn("Failed to get domain by NE id={}", neId);
        return null;
    }

    /**
     * 如果驱动包的domainId存在，且不为空，则无需增加节点
     * 
     * @param neId
     *            neId
     * @return true or false
     */
    @Override
    public boolean isShortPathByNeid(String neId) throws BaseException {
        // getDomainByNeid never returns a blank string, so this check comes down to whether a
        // domain was found at all.
        String domain = getDomainByNeid(neId);
        if (StringUtils.isBlank(domain)) {
            LOGGER.debug("Failed to isShortPathByNeid, neId={} return domain={}", neId, domain);
            return false;
        }
        LOGGER.info("device driver domain is exist! neId={} domain={}", neId, domain);
        return true;
    }

    /**
     * 增加bi走biPath
     * 
     * @param neId
     *            neId
     * @param namespace
     *            namespace
     * @param localName
     *            localName
     * @return YangInstanceIdentifier
     */
    @Override
    public YangInstanceIdentifier getYangInstanceIdentifier(String neId, String namespace, String localName)
            throws BaseException {

        // Any blank argument returns null without consulting the transformer.
        if (StringUtils.isBlank(neId) || StringUtils.isBlank(namespace) || StringUtils.isBlank(localName)) {
            LOGGER.error("[getYangInstanceIdentifier]Failed, neId={} namespace={} localName={}", neId, namespace,
                    localName);
            return null;
        }

        NormalizedNodeTransformer trans = SpringBaseUtil.getBean(NormalizedNodeTransformer.class);

        if (null == trans) {
            LOGGER.error("[getYangInstanceIdentifier]Failed, service not find, neId={} namespace={} localName={}",
                    neId, namespace, localName);
            return null;
        }

        // The path is built without module revisions, and whatever the transformer returns,
        // including null, is logged and handed back unchanged.
        YangInstanceIdentifier path = trans.toBIWithoutRevision(neId, namespace, localName);
        LOGGER.info("[getYangInstanceIdentifier] driver return path={}, neId={}", path, neId);

        return path;
    }

}
