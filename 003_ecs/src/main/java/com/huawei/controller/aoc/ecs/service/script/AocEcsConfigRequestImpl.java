/*
 * Carries one configuration request for an ECS script: the target node, a gid, the operation type,
 * the XML request body, a YANG path string and an optional change item. It can be built from a
 * generated Cfgs entry, whose numeric opcode is mapped to an AocOperType, or from plain strings,
 * where the operation is given by its name. Setters can change the node, body, path and change
 * item afterwards.
 */
package com.huawei.controller.aoc.ecs.service.script;

import com.huawei.aoc.common.api.AocOperType;
import com.huawei.aoc.core.model.ChangeItem;
import com.huawei.controller.aoc.ecs.service.api.AocEcsConfigRequest;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.config.data.config.data.Cfgs;

/**
 * AocEcsConfigRequestImpl
 * 
 * 
 */
public class AocEcsConfigRequestImpl implements AocEcsConfigRequest {

    String nodeId;
    
    AocOperType operType;
    
    String request;
    
    String gid;
    
    String ypath;

	/**
	 * Neither constructor sets it, so it stays null until setChangeItem() is called.
	 */
	ChangeItem<?, ?> changeItem;

    /**
     * @param singleConfig
     */
    public AocEcsConfigRequestImpl(String nodeId, String gid, Cfgs singleConfig, String ypath) {
        this.nodeId = nodeId;
        // The Cfgs entry must carry an opcode, since its integer value is read directly and mapped
        // through forValue.
        this.operType = AocOperType.forValue(singleConfig.getOpcode().getIntValue());
        this.request = singleConfig.getXmldata();
        this.gid = gid;
        this.ypath = ypath;
    }

	/**
	 * @param nodeId
	 * @param gid
	 * @param operType
	 * @param xmlData
	 * @param ypath
	 */
	public AocEcsConfigRequestImpl(String nodeId, String gid, String operType, String xmlData, String ypath) {
		this.nodeId = nodeId;
		// A null name leaves operType null and is never passed to valueOf; a non-null name is
		// resolved by valueOf.
		this.operType = operType != null ? AocOperType.valueOf(operType) : null;
        this.request = xmlData;
        this.gid = gid;
        this.ypath = ypath;
	}

	/**
     * 
     * @see com.huawei.controller.aoc.ecs.service.api.AocEcsConfigRequest#getRequest()
     */
    @Override
    public String getRequest() {
        return this.request;
    }
    


	/**
	 * @return the ypath
	 */
	public String getYpath() {
		return ypath;
	}

	/**
     * 
     * @see com.huawei.controller.aoc.ecs.service.api.AocEcsConfigRequest#getNodeId()
     */
    @Override
    public String getNodeId() {
        return this.nodeId;
    }
    /** 
    * @return gid 
    * @see com.huawei.controller.aoc.ecs.service.api.AocEcsConfigRequest#getGid()
    */
    public String getGid() {
        return gid;
    }
    
    /**
     * 
     * @see com.huawei.controller.aoc.ecs.service.api.AocEcsConfigRequest#getChangeItem()
     */
    public ChangeItem<?, ?> getChangeItem() {
        return this.changeItem;
    }

	@Override
	public AocOperType getOperType() {
		return operType;
	}

	@Override
	public String toString() {
		// Prints only the length of the body, not the XML itself; StringUtils.length gives 0 for a
		// null request, e.g. AocEcsConfigRequestImpl [request.length=0, nodeId=n1].
		return "AocEcsConfigRequestImpl [request.length=" + StringUtils.length(request) + "," + " nodeId=" + nodeId + "]";
	}
	/**
	 * 
	 * set nodeId
	 * @param string string
	 */
	public void setNodeId(String string) {
		this.nodeId = string;
	}
	/**
	 * 
	 * set request
	 * @param string string
	 */
	public void setRequest(String string) {
		this.request = string;
	}
	/**
	 * 
	 * set ypath
	 * @param string string
	 */
	public void setYpath(String string) {
		this.ypath = string;
	}

	/**
	 * @param changeItem the changeItem to set
	 */
	public void setChangeItem(ChangeItem<?, ?> changeItem) {
		this.changeItem = changeItem;
	}
	
	
    
}
