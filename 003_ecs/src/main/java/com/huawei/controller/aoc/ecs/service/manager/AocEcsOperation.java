/*
 * A mutable holder that implements AocOperation with three values: an operation type, a YANG
 * instance path and a normalized data node. Callers fill it through the setters, and consumers
 * read it back through the interface getters. Nothing is checked or copied, so each getter returns
 * null until its setter has run.
 */
package com.huawei.controller.aoc.ecs.service.manager;

import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation;
import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperationType;

import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

/**
 * AocEcsOperation
 * 
 * 
 */
public class AocEcsOperation implements AocOperation {

    /**
     * Package-private, like ypath and data, so other classes in this package can read or write it
     * directly and bypass the setters.
     */
    AocOperationType opType;

    YangInstanceIdentifier ypath;
    
    NormalizedNode<?,?> data;

    /**
     * @param op
     */
    public void setOperationType(AocOperationType op) {
        this.opType = op;
    }

    /**
     * @param path
     */
    public void setPath(YangInstanceIdentifier path) {
        this.ypath = path;
    }

    /**
     * 
     * @see com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation#getOperationType()
     */
    public AocOperationType getOperationType() {
        return this.opType;
    }

    /**
     * 
     * @see com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation#getPath()
     */
    public YangInstanceIdentifier getPath() {
        return this.ypath;
    }
    /**
     * 
     * @see com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation#getData()
     */
    @Override
    public NormalizedNode<?, ?> getData() {
        return this.data;
    }

    /**
     * @param data the data to set
     */
    public void setData(NormalizedNode<?, ?> data) {
        this.data = data;
    }

	
}
