/*
 * Carries one RPC request for an ECS script: the target node, the request text and the RPC type.
 * It cannot change once built, because every field is private and there are no setters.
 */
package com.huawei.controller.aoc.ecs.service.script;

import com.huawei.controller.aoc.ecs.service.api.AocEcsRpcRequest;
import com.huawei.controller.aoc.ecs.service.api.AocEcsRpcType;

/**
 * AocEcsRpcRequestImpl
**/
public class AocEcsRpcRequestImpl implements AocEcsRpcRequest {
    
    private String nodeId;
    
    private String request;
    
    private AocEcsRpcType rpcType;
   
    /**
     * @param nodeId
     * @param request
     * @param rpcType
     */
    public AocEcsRpcRequestImpl(String nodeId, String request, String rpcType) {
        this.nodeId = nodeId;
        this.request = request;
        // The type arrives as a constant name; null stays null, and any other string is resolved
        // by valueOf.
        this.rpcType = rpcType != null ? AocEcsRpcType.valueOf(rpcType) : null;
    }

	/**
     * 
     * @see com.huawei.controller.aoc.ecs.service.api.AocEcsRpcRequest#getNodeId()
     */
    @Override
    public String getNodeId() {
        return this.nodeId;
    }


    /**
     * 
     * @see com.huawei.controller.aoc.ecs.service.api.AocEcsRpcRequest#getRequest()
     */
	@Override
	public String getRequest() {
		return this.request;
	}


    /**
     * 
     * @see com.huawei.controller.aoc.ecs.service.api.AocEcsRpcRequest#getRpcType()
     */
	@Override
	public AocEcsRpcType getRpcType() {
        return this.rpcType;
	}

}
