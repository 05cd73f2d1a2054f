/*
 * Two-valued outcome token for transaction steps; a group of tokens counts as FAIL as soon as any
 * one of them is FAIL.
 */
package com.huawei.controller.aoc.ecs.necfg.cfgimpl;

import ats.sop.view.ITokenJudge;

import java.util.Collection;

public enum BooleanToken implements ITokenJudge<BooleanToken>{
	SUCCESS,
	FAIL;

	@Override
	public boolean isFailed(BooleanToken token) {
		// Checks only the argument; the constant this is called on plays no part.
		return (token == FAIL);
	}

	@Override
	public BooleanToken judge(Collection<BooleanToken> tokenColl) {
		// Returns FAIL at the first FAIL found. An empty collection, or one holding only SUCCESS
		// or null entries, gives SUCCESS.
		for (BooleanToken token : tokenColl) {
			if (FAIL == token) {
				return FAIL;
			}
		}

		return SUCCESS;
	}

	@Override
	public BooleanToken getDefault() {
		return SUCCESS;
	}
}
