/*
 * Stand-in for an installed package as the package agent lists it.
 */
package com.huawei.ncecommon.aoc.pkg.agent.common.entity;

public class PkgAgentBaseInfoEntity {
    private final String id;

    public PkgAgentBaseInfoEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "PkgAgentBaseInfoEntity{" + id + "}";
    }
}
