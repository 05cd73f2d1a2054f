/*
 * Assembles the response of an ECS run RPC in a RunOutputBuilder. init copies the identifying
 * fields of the RunInput and sets the default "0"/"SUCCESS" result. addSubOutput appends one
 * result per configuration command, and setErrorInfo overrides the overall code. Calling build
 * runs init again, so it restores the default code while keeping the sub-results already added.
 */
package com.huawei.controller.aoc.ecs.service.wrapper;

import com.huawei.controller.aoc.ecs.service.api.AocEcsWrapper;

import java.util.ArrayList;
import java.util.List;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.aoc.ecs.output.Suboutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.aoc.ecs.output.SuboutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.config.data.config.data.Cfgs;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocEcsRpcRunOutput implements AocEcsWrapper {
	private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsRpcRunOutput.class);

    /**
     * Starts without a suboutput list; the first addSubOutput creates it.
     */
    RunOutputBuilder rb = new RunOutputBuilder();

    public AocEcsRpcRunOutput(RunInput input){
    	init(input);
    }

    @Override
    public RunOutput build(RunInput input) {
    	init(input);
        return rb.build();
    }

    @Override
    public void setDefaultRetCodeAndMsg(){
    	rb.setReturnCode(getDefaultReturnCode());
    	rb.setReturnMessage(getDefaultReturnMessage());
    }

    @Override
    public String getDefaultReturnCode() {
        return "0";
    }

    @Override
    public String getDefaultReturnMessage() {
        return "SUCCESS";
    }

    /**
     * Adds a per-command result for the cmdid of singleConfig, carrying optiondata alongside the
     * code and message. A null list is replaced by a new one before appending.
     */
    public void addSubOutput(Cfgs singleConfig,String errCode,String errMsg,String optiondata){
        SuboutputBuilder suboutputBuilder = new SuboutputBuilder();
        suboutputBuilder.setCmdid(singleConfig.getCmdid());
        suboutputBuilder.setSubCode(errCode);
        suboutputBuilder.setSubMessage(errMsg);
        suboutputBuilder.setSubOptiondata(optiondata);
        if(null==rb.getSuboutput()) {
        	LOGGER.info("getSuboutput is null");
            rb.setSuboutput(new ArrayList<>());
        }
        List<Suboutput> suboutput = rb.getSuboutput();
        suboutput.add(suboutputBuilder.build());
    }

    /**
     * Copies six identifying fields and then resets the code and message, so any earlier
     * setErrorInfo is lost.
     */
    private void init(RunInput input){
    	rb.setGid(input.getGid());
    	rb.setServiceid(input.getServiceid());
    	rb.setMessageid(input.getMessageid());
    	rb.setModuleClassName(input.getModuleClassName());
    	rb.setXattribute(input.getXattribute());
    	rb.setNodeId(input.getNodeId());
    	setDefaultRetCodeAndMsg();
    }

    public void setErrorInfo(String code,String msg){
    	rb.setReturnCode(code);
    	rb.setReturnMessage(msg);
    }

	/**
	 * Returns the shared RunOutputBuilder itself, so changes made through it show up in later
	 * builds.
	 */
	public RunOutputBuilder getQb() {
		return rb;
	}

	/**
	 * Replacing the builder discards the identifiers and sub-results held by the previous one.
	 */
	public void setQb(RunOutputBuilder qb) {
		this.rb = qb;
	}

	/**
	 * Leaves the builder empty, with no identifiers or return code, until build or the setters
	 * fill it.
	 */
	public AocEcsRpcRunOutput(){
    }
}
