package com.huawei.controller.nceip.snd.nokia.r15;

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
 * GrovvyExecute For supply Runtime script execute
 */
public final class GrovvyExecute {
    private static final Logger LOGGER = LoggerFactory.getLogger(GrovvyExecute.class);

    /**
     * The instance is created eagerly when the class loads and is never reassigned, so every
     * caller shares this single stateless object.
     */
    private static volatile GrovvyExecute instance = new GrovvyExecute();

    /**
     * Method: GrovvyExecute <br>
     * Description: private
     */
    private GrovvyExecute() {
    }

    /**
     * Method: getInstance <br>
     * Description: static GrovvyExecute getInstance() <br>
     *
     * @return GrovvyExecute
     */
    public static GrovvyExecute getInstance() {
        return instance;
    }

    /**
     * Method: invoke <br>
     * Description: void invoke(AocContext context, String path, String methodName, Object... args) <br>
     *
     * @param context    context
     * @param path       path
     * @param methodName method name
     * @param args       args
     */
    public void invoke(AocContext context, String path, String methodName, Object... args) {
        // Only the context is logged; the package is chosen from the constants below, not from the
        // device fields of the context.
        LOGGER.info("GrovvyExcoute, invoke{},{},{}", context.getDeviceType(), context.getDeviceVendor(), context.getDeviceVersion());
        PkgAgentBaseInfoService pkgAgentBaseInfoService = ServiceBeanUtil.getPkgAgentBaseInfoService();
        LOGGER.info("GrovvyExcoute, PkgAgentBaseInfoService{}", pkgAgentBaseInfoService);
        try {
            /* 构建接口所需入参 */
            QueryBaseInfoListInput input = new QueryBaseInfoListInput();
            // gnd 类型标识
            input.setPkgType("gnd");
            // The package lookup is keyed by a fixed vendor, type and version pattern, so every
            // call resolves to the same package.
            PkgAgentDeviceInfo pkgAgentDeviceInfo = new PkgAgentDeviceInfo();
            // 设备类型标识
            pkgAgentDeviceInfo.setDeviceType(Constants.GND_DEVICE_TYPE);
            // 设备版本标识
            pkgAgentDeviceInfo.setDeviceVersion(Constants.GND_DEVICE_VERSION);
            // 厂商标识
            pkgAgentDeviceInfo.setVendor(Constants.GND_VENDOR);
            input.setDeviceInfo(pkgAgentDeviceInfo);
            /* 获取到的可用包信息 */
            List<PkgAgentBaseInfoEntity> pkgAgentBase = pkgAgentBaseInfoService.queryBaseInfoList(input);
            LOGGER.info("GrovvyExcoute, pkgAgentBase{}", pkgAgentBase);
            /* 获取包 id */
            if (pkgAgentBase.isEmpty()) {
                LOGGER.info("GrovvyExcoute failed, no package found");
                return;
            }
            String pkgId = pkgAgentBase.get(0).getId();
            IPkgEngine pkgEngine = ServiceBeanUtil.getIPkgEngine();
            LOGGER.info("GrovvyExcoute, pkgEngine{}", pkgEngine);
            LOGGER.info("GrovvyExcoute, pkgId{}", pkgId);
            // The path and method name are passed to the engine unchanged, for example
            // SYNC_SYNC_L3VPN with "excute".
            pkgEngine.invokeScriptMethod(pkgId, path, methodName, args);
        } catch (PkgAgentException | PkgEngineException e) {
            // Agent and engine failures are logged and passed on to the caller as unchecked exceptions.
            LOGGER.error("GrovvyExcoute failed", e);
            throw new IllegalStateException("GrovvyExcoute failed", e);
        }
    }
}
