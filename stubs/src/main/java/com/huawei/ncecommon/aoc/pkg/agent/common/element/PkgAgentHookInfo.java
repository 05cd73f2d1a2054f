/*
 * Stand-in for the package agent's PkgAgentHookInfo: a hook a package declares (its type, key, and
 * the kind and name of the class that implements it).
 */
package com.huawei.ncecommon.aoc.pkg.agent.common.element;

public class PkgAgentHookInfo {
    private final String hookType;
    private final String hookKey;
    private final String implClassType;
    private final String implClassName;

    public PkgAgentHookInfo(String hookType, String hookKey, String implClassType, String implClassName) {
        this.hookType = hookType;
        this.hookKey = hookKey;
        this.implClassType = implClassType;
        this.implClassName = implClassName;
    }

    public String getHookType() {
        return hookType;
    }

    public String getHookKey() {
        return hookKey;
    }

    public String getImplClassType() {
        return implClassType;
    }

    public String getImplClassName() {
        return implClassName;
    }
}
