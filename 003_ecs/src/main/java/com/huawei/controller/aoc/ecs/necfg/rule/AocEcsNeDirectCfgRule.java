/*
 * Declares a two-step workflow rule: a device configuration step runs first, then a finish step.
 * Both outcome tokens of the first step lead to the second step.
 */
package com.huawei.controller.aoc.ecs.necfg.rule;

import ats.sop.exception.SopServiceException;
import ats.sop.view.FlowEntity;
import ats.sop.view.IRule;
import ats.sop.view.RuleEntity;
import ats.sop.view.StepEntity;

import com.huawei.controller.aoc.ecs.necfg.cfgimpl.AocCfgDeviceService;
import com.huawei.controller.aoc.ecs.necfg.cfgimpl.BooleanToken;
import com.huawei.controller.aoc.ecs.necfg.cfgimpl.NeCfgFinish;

public class AocEcsNeDirectCfgRule implements IRule {
    public static final String NE_CFG = "ne_cfg_step";
    public static final String NE_FINISH = "ne_finish_step";
    private static final long serialVersionUID = -3691820707721522501L;

    @Override
    public RuleEntity getRuleEntity() throws SopServiceException {
        RuleEntity rule = new RuleEntity(NE_CFG, NE_FINISH, BooleanToken.class);
        rule.addStepEntity(new StepEntity(NE_CFG, AocCfgDeviceService.class));
        rule.addStepEntity(new StepEntity(NE_FINISH, NeCfgFinish.class));
        // SUCCESS and FAIL both route to NE_FINISH, so NeCfgFinish is reached on either outcome of
        // AocCfgDeviceService; only the token value differs between the two flows.
        rule.addFlowEntity(new FlowEntity(NE_CFG, NE_FINISH, BooleanToken.SUCCESS));
        rule.addFlowEntity(new FlowEntity(NE_CFG, NE_FINISH, BooleanToken.FAIL));
        return rule;
    }
}
