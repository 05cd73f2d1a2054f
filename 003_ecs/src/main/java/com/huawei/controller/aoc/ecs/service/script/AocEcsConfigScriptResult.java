/*
 * Collects what one config-script run produced: the command the script returned, its option data
 * and, when a template was merged, the merged text. groovyResult and vtlResult are also public
 * fields, so they can be set without the setters.
 */
package com.huawei.controller.aoc.ecs.service.script;

import com.huawei.controller.aoc.ecs.service.api.AocEcsCmd;

/**
 * AocEcsConfigScriptResult
 * 
 * 
 */
public class AocEcsConfigScriptResult {
	public AocEcsCmd groovyResult;
	private String optiondata;
	public String vtlResult;
	public void setOptionData(String optiondatavalue) {
		optiondata=optiondatavalue;
	}
	public String getOptionData() {
		return optiondata;
	}
	public AocEcsCmd getGroovyResult() {
		return groovyResult;
	}
	public void setGroovyResult(AocEcsCmd groovyResult) {
		this.groovyResult = groovyResult;
	}
	public String getVtlResult() {
		return vtlResult;
	}
	public void setVtlResult(String vtlResult) {
		this.vtlResult = vtlResult;
	}
}
