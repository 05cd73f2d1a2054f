/*
 * Runs a configuration script for one node and path, then turns the script's template output into
 * device configuration. scriptConfigProccess builds a per-call config service with the stored
 * driver and stops early when the script result says SKIP or carries no template XML. Otherwise it
 * hands that XML to AocEcsScriptXMLProc for parsing, storing and sending. The static
 * getAocEcsScriptDriver looks up the driver registered for a node and path, and returns null when
 * the lookup throws.
 */
package com.huawei.controller.aoc.ecs.service.script;

import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.service.api.AocEcsCmd;
import com.huawei.controller.aoc.ecs.service.driver.AocEcsScriptDriver;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocEcsScriptService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsScriptService.class);
    private AocEcsScriptDriver scriptDriver;

    public AocEcsScriptService(AocEcsScriptDriver driver) {
        this.scriptDriver = driver;
    }

    public void scriptConfigProccess(String nodeId, String gid, InstanceIdentifier<?> path, String operType,
                                     String xmlData, String sourcePath, Boolean isOverride) throws BaseException {
        try {
            // script call
            AocEcsScriptConfigService scriptService = new AocEcsScriptConfigService(nodeId, gid, path, operType,
                    xmlData, scriptDriver);
            // The result has two parts that are checked in turn: a script command tested against
            // SKIP, and the template XML text that is processed afterwards.
            AocEcsConfigScriptResult configScriptResult = scriptService.configHandle();
            // xml command proccess
            if (AocEcsCmd.SKIP == configScriptResult.getGroovyResult()) {
                LOGGER.info("skip");
                return;
            }
            String pathStr = path.toString();
            //xml command proccess
            if (null == configScriptResult.getVtlResult()) {
                LOGGER.info("serviceProccess", "Aoc ecs exec single script return null xml! nodeId={}, ypath={}",
                        nodeId, pathStr);
                return;
            }

            // Source path and override are used only by the source-path and diff send modes. A
            // null override becomes false in the constructor.
            AocEcsScriptXMLProc xmlproc = new AocEcsScriptXMLProc(nodeId, gid, sourcePath, isOverride);
            xmlproc.procVtlXmlPacket(configScriptResult.getVtlResult());
        } catch (BaseException e) {
            LOGGER.error("", e);
            throw e;
        } catch (Exception e) {
            LOGGER.error("", e);
            // Any other exception is wrapped, so callers of this method only ever see
            // BaseException.
            throw new AocEcsException("publicinfocode.catch.exception.0x00c80007", e, e.getClass().getName());
        }
    }

    public static AocEcsScriptDriver getAocEcsScriptDriver(String nodeId, InstanceIdentifier<?> path)
            throws BaseException {
        AocEcsScriptDriver scriptDriver = null;
        try {
            // A lookup failure is logged and swallowed, so callers must handle a null driver.
            scriptDriver = BusinessHandlerMgr.getRegistriedScript(nodeId, path);
        } catch (BaseException e) {
            LOGGER.error("", e);
        }

        return scriptDriver;
    }

    public static void scriptQueryProcess() {
    }

}
