/*
 * Bundles the AOC context with one kind of request (config, query or RPC), chosen by the
 * constructor used; the other two request fields stay null. Scripts receive this object and read
 * the request through the matching getter, so a config script that calls getQueryRequest() gets
 * null. It also hands out an XML device handler on demand.
 */
package com.huawei.controller.aoc.ecs.service.script;

import com.huawei.aoc.common.api.AocContext;
import com.huawei.controller.aoc.ecs.service.api.AocEcsConfigRequest;
import com.huawei.controller.aoc.ecs.service.api.AocEcsContext;
import com.huawei.controller.aoc.ecs.service.api.AocEcsQueryRequest;
import com.huawei.controller.aoc.ecs.service.api.AocEcsRpcRequest;
import com.huawei.controller.aoc.ecs.service.api.AocEcsXmlDeviceHandler;

/**
 * AocEcsContextImpl
 * 
 * 
 */
public class AocEcsContextImpl implements AocEcsContext {
    
    /**
     * All three request kinds share this context, and setAocContext() can replace it later.
     */
    private AocContext aocContext;
    
    private AocEcsConfigRequest aocEcsConfigRequest;

    private AocEcsQueryRequest aocEcsQueryRequest;
    
    private AocEcsRpcRequest aocEcsRpcRequest;

    /**
     * @param aocContext
     * @param aocEcsConfigRequest
     */
    public AocEcsContextImpl(AocContext aocContext,
            AocEcsConfigRequest aocEcsConfigRequest) {
        this.aocContext = aocContext;
        this.aocEcsConfigRequest = aocEcsConfigRequest;
    }
    
    

    /**
	 * @param aocContext
	 * @param aocEcsQueryRequest
	 */
	public AocEcsContextImpl(AocContext aocContext, AocEcsQueryRequest aocEcsQueryRequest) {
		this.aocContext = aocContext;
        this.aocEcsQueryRequest = aocEcsQueryRequest;
	}


	/**
	 * No setter exists for the RPC request, so this constructor is the only way to supply one.
	 */
	public AocEcsContextImpl(AocContext aocContext, AocEcsRpcRequest aocEcsRpcRequest) {
		this.aocContext = aocContext;
        this.aocEcsRpcRequest = aocEcsRpcRequest;
	}

	/**
     * 
     * @see com.huawei.controller.aoc.ecs.service.api.AocEcsContext#getAocContext()
     */
    @Override
    public AocContext getAocContext() {
        return this.aocContext;
    }

    /**
     * 
     * @see com.huawei.controller.aoc.ecs.service.api.AocEcsContext#getConfigRequest()
     */
    @Override
    public AocEcsConfigRequest getConfigRequest() {
        return this.aocEcsConfigRequest;
    }

    /**
     * 
     * @see com.huawei.controller.aoc.ecs.service.api.AocEcsContext#getQueryRequest()
     */
    @Override
    public AocEcsQueryRequest getQueryRequest() {
        return this.aocEcsQueryRequest;
    }

    /**
     * 
     * @see com.huawei.controller.aoc.ecs.service.api.AocEcsContext#getXmlDriverHander()
     */
    @Override
    public AocEcsXmlDeviceHandler getXmlDriverHander() {
		// Builds a new handler on every call, so state kept in one returned handler is not seen
		// through the next call.
		return new AocEcsXmlDeviceHandlerImpl();
    }
    
    @Override
	public AocEcsRpcRequest getRpcRequest() {
		return this.aocEcsRpcRequest;
	}

	@Override
    public String toString() {
        // Reports only whether aocContext is null, e.g. aocContext=-null is false, and relies on
        // each request's own toString for the rest.
        return "AocEcsContext [aocContext=-null is " + (aocContext == null) + ", aocEcsConfigRequest="
                + aocEcsConfigRequest + ", aocEcsQueryRequest=" + aocEcsQueryRequest + "]";
    }

	/**
	 * @param aocContext the aocContext to set
	 */
	public void setAocContext(AocContext aocContext) {
		this.aocContext = aocContext;
	}

	/**
	 * @param aocEcsConfigRequest the aocEcsConfigRequest to set
	 */
	public void setAocEcsConfigRequest(AocEcsConfigRequest aocEcsConfigRequest) {
		// If this is called on an object built for a query, the query request stays in place, so
		// both getters then return values.
		this.aocEcsConfigRequest = aocEcsConfigRequest;
	}

	/**
	 * @param aocEcsQueryRequest the aocEcsQueryRequest to set
	 */
	public void setAocEcsQueryRequest(AocEcsQueryRequest aocEcsQueryRequest) {
		this.aocEcsQueryRequest = aocEcsQueryRequest;
	}
    
    
    
    

}
