/*
 * Outcome token for the top-level rule; only FAIL counts as failed, and SUCCESS is the default.
 */
package com.huawei.controller.gtmadapter.workflow.control;

import ats.sop.view.ITokenJudge;

import java.util.Collection;

public enum GtTopSopToken implements ITokenJudge<GtTopSopToken> {
    INVALID, SUCCESS, FAIL;

    @Override
    public boolean isFailed(GtTopSopToken callBackJudge) {
        return callBackJudge == FAIL;
    }

    /**
     * Fails if any of the tokens failed
     */
    @Override
    public GtTopSopToken judge(Collection<GtTopSopToken> tokens) {
        // An empty collection, or one holding only SUCCESS or INVALID tokens, yields SUCCESS.
        for (GtTopSopToken token : tokens) {
            if (FAIL == token) {
                return FAIL;
            }
        }

        return SUCCESS;
    }

    @Override
    public GtTopSopToken getDefault() {
        return SUCCESS;
    }
}
