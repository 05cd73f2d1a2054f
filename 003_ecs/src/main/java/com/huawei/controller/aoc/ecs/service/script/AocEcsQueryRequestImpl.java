/*
 * Carries one query request for an ECS script: the target node, a YANG path string and the query
 * type. The constructor stores all three as given, with no checks, and setters can replace each
 * one afterwards.
 */
package com.huawei.controller.aoc.ecs.service.script;

import com.huawei.aoc.common.api.AocQueryType;
import com.huawei.controller.aoc.ecs.service.api.AocEcsQueryRequest;

/**
 * AocEcsQueryRequestImpl
 * 
 * 
 */
public class AocEcsQueryRequestImpl implements AocEcsQueryRequest {
    
    String nodeId;
    
    /**
     * Holds the path as a string; the query service fills it with the URL it converts from the
     * query item's ypath.
     */
    String ypath;
    
    AocQueryType aocQueryType;
    
    
    /**
     * @param nodeId
     * @param ypath
     * @param aocQueryType
     */
    public AocEcsQueryRequestImpl(String nodeId, String ypath, AocQueryType aocQueryType) {
        this.nodeId = nodeId;
        this.ypath = ypath;
        this.aocQueryType = aocQueryType;
    }

    /**
     * Reads the fields through the getters, and null fields print as the word null, e.g.
     * AocEcsQueryRequestImpl(nodeId=n1, ypath=null, aocQueryType=null).
     */
    @Override
	public String toString() {
		return "AocEcsQueryRequestImpl(nodeId=" + this.getNodeId() + ", ypath=" + this.getYpath()
				+ ", aocQueryType=" + this.getAocQueryType() + ")";
	}

	/**
     * 
     * @see com.huawei.controller.aoc.ecs.service.api.AocEcsQueryRequest#getNodeId()
     */
    @Override
    public String getNodeId() {
        return this.nodeId;
    }

    /**
     * 
     * @see com.huawei.controller.aoc.ecs.service.api.AocEcsQueryRequest#getYpath()
     */
    @Override
    public String getYpath() {
        return this.ypath;
    }

    /**
     * 
     * @see com.huawei.controller.aoc.ecs.service.api.AocEcsQueryRequest#getAocQueryType()
     */
    @Override
    public AocQueryType getAocQueryType() {
        return this.aocQueryType;
    }


	/**
	 * @param nodeId the nodeId to set
	 */
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}


	/**
	 * @param ypath the ypath to set
	 */
	public void setYpath(String ypath) {
		this.ypath = ypath;
	}


	/**
	 * @param aocQueryType the aocQueryType to set
	 */
	public void setAocQueryType(AocQueryType aocQueryType) {
		this.aocQueryType = aocQueryType;
	}
    
    
    

}
