/*
 * Runs a method of a Groovy script held in a gnd package. It asks the package agent for gnd
 * packages matching the fixed vendor, device type and version values in Constants, takes the id of
 * the first match, and hands the script path, method name and arguments to the package engine.
 * Both services are fetched from ServiceBeanUtil on every call. A single eagerly created instance
 * is shared by all callers.
 */
package com.huawei.controller.nceip.snd.nokia.r16;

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
 * 实现ne请求grovvy方法。
 */
public final class GrovvyExecute {

    private static final Logger LOGGER = LoggerFactory.getLogger(GrovvyExecute.class);

    /**
     * Created at class load, so getInstance needs no locking; the class holds no other state.
     */
    private static volatile GrovvyExecute instance = new GrovvyExecute();

    private GrovvyExecute() {

    }

    /**
     * getInstance description：returns the singleton instance of GrovvyExecute.
     *
     * @return result
     */
    public static GrovvyExecute getInstance() {
        return instance;
    }

    /**
     * invoke description：invoke.
     *
     * @param context    context
     * @param path       path
     * @param methodName methodName
     * @param args       args
     */
    public void invoke(final AocContext context, final String path, final String methodName, final Object... args) {

        // Agent and engine failures are logged and passed on to the caller as unchecked exceptions.
        // An empty package list is logged and nothing is invoked.
        LOGGER.info("GrovvyExcoute, invoke{},{},{}", context.getDeviceType(), context.getDeviceVendor(),
            context.getDeviceVersion());
        PkgAgentBaseInfoService pkgAgentBaseInfoService = ServiceBeanUtil.getPkgAgentBaseInfoService();
        LOGGER.info("GrovvyExcoute, PkgAgentBaseInfoService{}", pkgAgentBaseInfoService);
        try {
            QueryBaseInfoListInput input = new QueryBaseInfoListInput();
            //1介质
            input.setPkgType("gnd");
            PkgAgentDeviceInfo pkgAgentDeviceInfo = new PkgAgentDeviceInfo();
            pkgAgentDeviceInfo.setDeviceType(Constants.GND_DEVICE_TYPE);
            // The version is sent as the pattern string .*16.*, not a concrete version, so the
            // query is not tied to the context's device version, which invoke only logs.
            pkgAgentDeviceInfo.setDeviceVersion(Constants.GND_DEVICE_VERSION);
            pkgAgentDeviceInfo.setVendor(Constants.GND_VENDOR);
            input.setDeviceInfo(pkgAgentDeviceInfo);
            //2获取对应的介质id
            List<PkgAgentBaseInfoEntity> pkgAgentBase = pkgAgentBaseInfoService.queryBaseInfoList(input);

            LOGGER.info("GrovvyExcoute, pkgAgentBase{}", pkgAgentBase);
            if (pkgAgentBase.isEmpty()) {
                LOGGER.info("GrovvyExcoute failed, no package found");
                return;
            }
            // When several packages match, only the first in the returned list is used.
            String pkgId = pkgAgentBase.get(0).getId();
            //3请求对应的GND执行grovvy脚本
            IPkgEngine pkgEngine = ServiceBeanUtil.getIPkgEngine();
            LOGGER.info("GrovvyExcoute, pkgEngine{}", pkgEngine);
            LOGGER.info("GrovvyExcoute, pkgId{}", pkgId);
            // The arguments are passed on unchanged; NetconfCliDriver passes the DiffDataInMsg as
            // the single argument.
            pkgEngine.invokeScriptMethod(pkgId, path, methodName, args);
        } catch (PkgAgentException | PkgEngineException e) {
            LOGGER.error("GrovvyExcoute failed", e);
            throw new IllegalStateException("GrovvyExcoute failed", e);
        }

    }
}
