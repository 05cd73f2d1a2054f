/*
 * Runs a named method of a script held in a package found through the package agent service.
 * invoke first queries for packages of type "gnd" matching the fixed vendor, device type and
 * version in Constants. It takes the id of the first result and hands the script path, method name
 * and arguments to the package engine. The single instance is created eagerly and holds no state,
 * so calls do not depend on one another. The device details in the context are only logged and
 * play no part in choosing the package.
 */
package com.huawei.controller.nceip.snd.tellabs.r8600;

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
 * groovy脚本调用类
 *
 */
public final class GrovvyExecute {

    private static final Logger LOGGER = LoggerFactory.getLogger(GrovvyExecute.class);

    /**
     * Created when the class loads and never reassigned in this class, so getInstance needs no
     * locking.
     */
    private static volatile GrovvyExecute instance = new GrovvyExecute();

    private GrovvyExecute() {
    }

    /**
     * 获取GrovvyExecute实例
     *
     * @return GrovvyExecute
     */
    public static GrovvyExecute getInstance() {

        return instance;
    }

    /**
     * 调用Grovvy脚本
     *
     * @param context    context
     * @param path       路径
     * @param methodName 方法名字
     * @param args       参数数组
     */
    public void invoke(AocContext context, String path, String methodName, Object... args) {
        // The context must be non-null, because its getters are called before anything else.
        LOGGER.info("GrovvyExcoute, invoke{},{},{}", context.getDeviceType(), context.getDeviceVendor(),
                context.getDeviceVersion());
        // Both service beans are looked up on every call rather than cached in a field.
        PkgAgentBaseInfoService pkgAgentBaseInfoService = ServiceBeanUtil.getPkgAgentBaseInfoService();
        LOGGER.info("GrovvyExcoute, PkgAgentBaseInfoService{}", pkgAgentBaseInfoService);

        try {
            QueryBaseInfoListInput input = new QueryBaseInfoListInput();
            input.setPkgType("gnd");

            PkgAgentDeviceInfo pkgAgentDeviceInfo = new PkgAgentDeviceInfo();
            // The device info comes from Constants rather than from the context, so every call
            // resolves to the same package whatever the device.
            pkgAgentDeviceInfo.setDeviceType(Constants.GND_DEVICE_TYPE);
            pkgAgentDeviceInfo.setDeviceVersion(Constants.GND_DEVICE_VERSION);
            pkgAgentDeviceInfo.setVendor(Constants.GND_VENDOR);

            input.setDeviceInfo(pkgAgentDeviceInfo);
            List<PkgAgentBaseInfoEntity> pkgAgentBase = pkgAgentBaseInfoService.queryBaseInfoList(input);
            LOGGER.info("GrovvyExcoute, pkgAgentBase{}", pkgAgentBase);
            // Takes the first matching package; an empty result is logged and nothing is invoked.
            if (pkgAgentBase.isEmpty()) {
                LOGGER.info("GrovvyExcoute failed, no package found");
                return;
            }
            // When several packages match, the order of the returned list decides which one runs.
            String pkgId = pkgAgentBase.get(0).getId();
            // The engine is fetched only after a package id is known, so an empty query never
            // touches it.
            IPkgEngine pkgEngine = ServiceBeanUtil.getIPkgEngine();
            LOGGER.info("GrovvyExcoute, pkgEngine{}", pkgEngine);

            LOGGER.info("GrovvyExcoute, pkgId{}", pkgId);
            // Failures from the lookup or the script are logged and passed on to the caller as
            // unchecked exceptions.
            pkgEngine.invokeScriptMethod(pkgId, path, methodName, args);
        } catch (PkgAgentException | PkgEngineException e) {
            LOGGER.error("GrovvyExcoute failed", e);
            throw new IllegalStateException("GrovvyExcoute failed", e);
        }
    }
}
