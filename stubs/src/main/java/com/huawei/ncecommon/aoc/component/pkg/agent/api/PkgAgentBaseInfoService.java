/*
 * Stand-in for the platform's package agent: lists the installed driver packages that fit a query.
 */
package com.huawei.ncecommon.aoc.component.pkg.agent.api;

import com.huawei.ncecommon.aoc.pkg.agent.common.element.QueryBaseInfoListInput;
import com.huawei.ncecommon.aoc.pkg.agent.common.entity.PkgAgentBaseInfoEntity;
import com.huawei.ncecommon.aoc.pkg.agent.common.exception.PkgAgentException;

import java.util.List;

public interface PkgAgentBaseInfoService {
    List<PkgAgentBaseInfoEntity> queryBaseInfoList(QueryBaseInfoListInput input) throws PkgAgentException;
}
