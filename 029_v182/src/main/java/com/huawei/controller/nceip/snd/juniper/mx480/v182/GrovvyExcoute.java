/*
 * Runs a method of a Groovy script held in a deployed package. invoke looks up packages of type
 * gnd for a fixed vendor, device type and version, takes the first result's id, and hands that id,
 * the script path, the method name and the arguments to the package engine. Both services are
 * fetched from ServiceBeanUtil on each call. A checked BaseException from the lookup or the engine
 * is logged and rethrown unchecked, so callers such as NetconfDriver.postSyncFromNe need no
 * handler.
 */
package com.huawei.controller.nceip.snd.juniper.mx480.v182;

import com.huawei.ncecommon.aoc.component.pkg.agent.api.PkgAgentBaseInfoService;
import com.huawei.ncecommon.aoc.pkg.agent.common.element.PkgAgentDeviceInfo;
import com.huawei.ncecommon.aoc.pkg.agent.common.element.QueryBaseInfoListInput;
import com.huawei.ncecommon.aoc.pkg.agent.common.entity.PkgAgentBaseInfoEntity;
import com.huawei.ncecommon.aoc.pkg.engine.api.IPkgEngine;
import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BaseRuntimeException;
import com.huawei.nceip.openem.common.common.util.ServiceBeanUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GrovvyExcoute {
    private static final Logger LOGGER =
            LoggerFactory.getLogger(GrovvyExcoute.class);

    /**
     * Created eagerly at class load and never reassigned, so getInstance always returns the same
     * object, which holds no state of its own.
     */
    private static volatile GrovvyExcoute instance = new GrovvyExcoute();

    private GrovvyExcoute() {
    }

    public static GrovvyExcoute getInstance() {
        return instance;
    }

    /**
     *  执行方法
     *
     * @param context
     *            request context
     * @param path
     *            获取的对象路径
     * @param methodName
     *            方法名称
     * @param args
     *            参数
     */
    public void invoke(AocContext context,
                       String path, String methodName, Object... args) {

        // The context's device fields are only logged; the package query below is built from
        // Constants, not from them.
        Object[] objs = new Object[]{context.getDeviceType(),context.getDeviceVendor(), context.getDeviceVersion() };
        LOGGER.info("GrovvyExcoute, invoke{}", objs);
        PkgAgentBaseInfoService pkgAgentBaseInfoService =
                ServiceBeanUtil.getPkgAgentBaseInfoService();
        LOGGER.info("GrovvyExcoute, PkgAgentBaseInfoService{}", pkgAgentBaseInfoService);
        try {
            QueryBaseInfoListInput input = new QueryBaseInfoListInput();
            input.setPkgType("gnd");

            PkgAgentDeviceInfo pkgAgentDeviceInfo = new PkgAgentDeviceInfo();
            pkgAgentDeviceInfo.setDeviceType(Constants.GND_DEVICE_TYPE);
            pkgAgentDeviceInfo.setDeviceVersion(Constants.GND_DEVICE_VERSION);
            pkgAgentDeviceInfo.setVendor(Constants.GND_VENDOR);
            input.setDeviceInfo(pkgAgentDeviceInfo);

            List<PkgAgentBaseInfoEntity> pkgAgentBase =
                    pkgAgentBaseInfoService.queryBaseInfoList(input);
            LOGGER.info("GrovvyExcoute, pkgAgentBase{}", pkgAgentBase);
            // Takes the first match; an empty result is logged and nothing is invoked.
            if (pkgAgentBase.isEmpty()) {
                LOGGER.info("GrovvyExcoute failed, no package found");
                return;
            }
            // When several packages match, only the first in the returned order is used.
            String pkgId = pkgAgentBase.get(0).getId();
            IPkgEngine pkgEngine = ServiceBeanUtil.getIPkgEngine();
            LOGGER.info("GrovvyExcoute, pkgEngine{}", pkgEngine);
            LOGGER.info("GrovvyExcoute, pkgId{}", pkgId);
            pkgEngine.invokeScriptMethod(pkgId, path, methodName, args);
        } catch (BaseException ex) {
            LOGGER.error("Grovvy Excute failed", ex);
            // Wrapping keeps the cause while letting invoke declare no checked exception.
            throw new BaseRuntimeException(ex);
        }
    }
}
