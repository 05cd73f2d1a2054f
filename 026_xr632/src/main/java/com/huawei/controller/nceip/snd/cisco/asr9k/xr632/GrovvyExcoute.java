/*
 * Finds the gnd package for one fixed device identity and asks the package engine to run a script
 * method from it. Each call fetches the package agent service and the engine through
 * ServiceBeanUtil, queries for matching packages, and passes the first package's id with the path,
 * method name and arguments to invokeScriptMethod. Nothing is returned, so the caller learns
 * neither the script's result nor whether it ran.
 */
package com.huawei.controller.nceip.snd.cisco.asr9k.xr632;

import com.huawei.ncecommon.aoc.component.pkg.agent.api.PkgAgentBaseInfoService;
import com.huawei.ncecommon.aoc.pkg.agent.common.element.PkgAgentDeviceInfo;
import com.huawei.ncecommon.aoc.pkg.agent.common.element.QueryBaseInfoListInput;
import com.huawei.ncecommon.aoc.pkg.agent.common.entity.PkgAgentBaseInfoEntity;
import com.huawei.ncecommon.aoc.pkg.agent.common.exception.PkgAgentException;
import com.huawei.ncecommon.aoc.pkg.engine.api.IPkgEngine;
import com.huawei.ncecommon.aoc.pkg.engine.api.exception.PkgEngineException;
import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs a method of a Groovy script of the gnd package installed for the ASR9K on IOS XR 6.3.2.
 */
public final class GrovvyExcoute {
    private static final Logger LOGGER = LoggerFactory.getLogger(GrovvyExcoute.class);

    private static final GrovvyExcoute INSTANCE = new GrovvyExcoute();

    private GrovvyExcoute() {
    }

    public static GrovvyExcoute getInstance() {
        return INSTANCE;
    }

    /**
     * Runs methodName of the script at path (relative to the package) with args; failures are logged.
     */
    public void invoke(AocContext context, String path, String methodName, Object... args) {
        // The context only feeds this log line; a null context throws NullPointerException here,
        // before any lookup.
        LOGGER.info("GrovvyExcoute invoke {} for {},{},{}", path, context.getDeviceType(), context.getDeviceVendor(),
                context.getDeviceVersion());
        PkgAgentBaseInfoService pkgAgentBaseInfoService = ServiceBeanUtil.getPkgAgentBaseInfoService();
        try {
            QueryBaseInfoListInput input = new QueryBaseInfoListInput();
            input.setPkgType("gnd");
            PkgAgentDeviceInfo deviceInfo = new PkgAgentDeviceInfo();
            // The query identity is fixed and does not come from the context, so every call
            // targets the same package whatever device the context names.
            deviceInfo.setDeviceType("ASR9K");
            deviceInfo.setDeviceVersion("IOSXRVersion6.3.2");
            deviceInfo.setVendor("Cisco");
            input.setDeviceInfo(deviceInfo);
            List<PkgAgentBaseInfoEntity> packages = pkgAgentBaseInfoService.queryBaseInfoList(input);
            if (packages.isEmpty()) {
                LOGGER.info("GrovvyExcoute failed, no package found");
                return;
            }
            IPkgEngine pkgEngine = ServiceBeanUtil.getIPkgEngine();
            // When several packages match, the first in the returned order is used.
            pkgEngine.invokeScriptMethod(packages.get(0).getId(), path, methodName, args);
        } catch (PkgAgentException | PkgEngineException e) {
            LOGGER.error("GrovvyExcoute failed", e);
        }
    }
}
