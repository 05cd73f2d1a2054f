/*
 * Stand-in for an installed package as the package agent lists it.
 */
package com.huawei.ncecommon.aoc.pkg.agent.common.entity;

import com.huawei.ncecommon.aoc.pkg.agent.common.element.PkgAgentHookInfo;
import java.util.ArrayList;
import java.util.List;

public class PkgAgentBaseInfoEntity {
    private final String id;
    private final List<PkgAgentHookInfo> hookInfoList = new ArrayList<>();

    public PkgAgentBaseInfoEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<PkgAgentHookInfo> getHookInfoList() {
        return hookInfoList;
    }

    @Override
    public String toString() {
        return "PkgAgentBaseInfoEntity{" + id + "}";
    }
}
