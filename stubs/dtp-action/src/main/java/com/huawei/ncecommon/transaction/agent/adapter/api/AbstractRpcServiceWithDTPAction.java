/*
 * Stand-in for the transaction agent adapter's AbstractRpcServiceWithDTPAction: an RPC service whose
 * requests run as distributed (DTP) transactions. In this one-process build a distributed
 * transaction is a global transaction of the GTM, with the cohorts that its actions register. It is a
 * module of its own because it extends 001's AbstractRpcServiceWithAction, which stubs cannot see.
 */
package com.huawei.ncecommon.transaction.agent.adapter.api;

import com.google.common.util.concurrent.SettableFuture;
import com.huawei.enterprise.component.manager.api.service.AbstractRpcServiceWithAction;
import java.io.Serializable;

public abstract class AbstractRpcServiceWithDTPAction extends AbstractRpcServiceWithAction {
    private static final long serialVersionUID = 1L;

    public AbstractRpcServiceWithDTPAction(String name) {
        super(name);
    }

    protected final <R> SettableFuture<R> createAndStartDtInstance(Class<?> ruleClass, Serializable params) {
        return createAndStartGtInstance(ruleClass, params);
    }
}
