/*
 * Runs a named method of a script held in the gnd driver package for DASAN M3000 devices. invoke
 * gets the package agent service and queries base info for that fixed device. It takes the first
 * entry's id, then hands the id, script path, method name and arguments to the package engine.
 * Agent and engine exceptions are logged and swallowed, so callers get neither a result nor an
 * error signal.
 */
package com.huawei.controller.nceip.snd.dasan.m3000;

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

public final class GrovvyExcoute {
    private static final Logger LOGGER = LoggerFactory.getLogger(GrovvyExcoute.class);
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static volatile GrovvyExcoute instance = new GrovvyExcoute();

    private GrovvyExcoute() {
    }

    public static GrovvyExcoute getInstance() {
        return instance;
    }

    /**
     * 执行groovy脚本
     *
     * @param path              groovy文件的相对路径 全局唯一
     * @param methodName        groovy脚本中的方法名
     * @param args              groovy脚本中接收的参数
     */
    public void invoke(AocContext context, String path, String methodName, Object... args) {
        Object[] objs = new Object[]{context.getDeviceType(), context.getDeviceVendor(), context.getDeviceVersion()};
        LOGGER.info("GrovvyExcoute, invoke{}", objs);
        //获取服务实例
        PkgAgentBaseInfoService pkgAgentBaseInfoService = ServiceBeanUtil.getPkgAgentBaseInfoService();
        //获取驱动包标识，用于查询service的其他接口
        LOGGER.info("GrovvyExcoute, PkgAgentBaseInfoService{}", pkgAgentBaseInfoService);
        try {
            QueryBaseInfoListInput input=new QueryBaseInfoListInput();
            //包类型 这点非常重要
            input.setPkgType("gnd");
            //设备信息
            PkgAgentDeviceInfo pkgAgentDeviceInfo=new PkgAgentDeviceInfo();
            // The device filter is fixed rather than taken from the context, so every call
            // resolves the same package whatever device the context describes; the context only
            // feeds the first log line.
            pkgAgentDeviceInfo.setDeviceType("M3000");
            pkgAgentDeviceInfo.setDeviceVersion("*");
            pkgAgentDeviceInfo.setVendor("DASAN");
            input.setDeviceInfo(pkgAgentDeviceInfo);
            List<PkgAgentBaseInfoEntity> pkgAgentBase = pkgAgentBaseInfoService.queryBaseInfoList(input);
            LOGGER.info("GrovvyExcoute, pkgAgentBase{}", pkgAgentBase);
            // An empty result list makes get(0) throw IndexOutOfBoundsException, which the catch
            // below does not cover, so it reaches the caller.
            String pkgId=pkgAgentBase.get(0).getId();
            //获取groovy脚本引擎
            IPkgEngine pkgEngine = ServiceBeanUtil.getIPkgEngine();
            LOGGER.info("GrovvyExcoute, pkgEngine{}", pkgEngine);
            LOGGER.info("GrovvyExcoute, pkgId{}", pkgId);
            // Any value the script method returns is dropped, since invoke is void.
            pkgEngine.invokeScriptMethod(pkgId, path, methodName,args);
        } catch (PkgAgentException | PkgEngineException e) {
            LOGGER.error("GrovvyExcoute failed", e);
        }
    }

}
