/*
 * Converts the outcomes of a batch of RPCs, each given as a TransformEntry, into one ActionRet.
 */
package com.huawei.enterprise.component.manager.api.service;

import ats.sop.view.ActionRet;
import ats.sop.view.ITokenJudge;

import java.util.Collection;

public interface Transform<E extends ITokenJudge<E>> {

    public abstract ActionRet<E> transform(Collection<TransformEntry> rpcResults) throws Exception;
}
