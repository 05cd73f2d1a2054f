/*
 * Stand-in for the platform's package engine: runs a method of a script held in an installed package.
 */
package com.huawei.ncecommon.aoc.pkg.engine.api;

import java.util.Map;

import com.huawei.ncecommon.aoc.pkg.engine.api.exception.PkgEngineException;

public interface IPkgEngine {
    Object invokeScriptMethod(String pkgId, String scriptPath, String methodName, Object... args)
            throws PkgEngineException;

    String mergeTemplateScript(String pkgId, String templatePath, Map<String, Object> context)
            throws PkgEngineException;
}
