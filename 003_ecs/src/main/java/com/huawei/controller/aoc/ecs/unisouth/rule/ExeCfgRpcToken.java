/*
 * Outcome tokens for the configuration RPC rule, with logic that folds many results into one.
 */
package com.huawei.controller.aoc.ecs.unisouth.rule;

import ats.sop.view.ITokenJudge;

import java.util.Collection;

public enum ExeCfgRpcToken implements ITokenJudge<ExeCfgRpcToken> {

    SUCCESS,

    FAIL;

    @Override
    public boolean isFailed(ExeCfgRpcToken token) {
        return token == FAIL;
    }

    @Override
    public ExeCfgRpcToken judge(Collection<ExeCfgRpcToken> tokens) {
        for (ExeCfgRpcToken token : tokens) {
            if (FAIL == token) {
                return FAIL;
            }
        }
        return SUCCESS;
    }

    @Override
    public ExeCfgRpcToken getDefault() {
        return SUCCESS;
    }
}
