/*
 * Builds the rule for executing a configuration RPC. It has a begin step run by
 * AocEcsExeCfgRpcAction and a finish step run by AocEcsExeCfgRpcFinishAction, with ExeCfgRpcToken
 * as the outcome type.
 */
package com.huawei.controller.aoc.ecs.unisouth.rule;

import ats.sop.exception.SopServiceException;
import ats.sop.view.FlowEntity;
import ats.sop.view.IRule;
import ats.sop.view.RuleEntity;
import ats.sop.view.StepEntity;

public class AocEcsExeCfgRpcRule implements IRule {

    public static final String EXE_RPC_BEGIN = "execute_rpc_begin";

    public static final String EXE_RPC_FINISH = "execute_rpc_finish";

    private static final long serialVersionUID = 3707288393255699085L;

    @Override
    public RuleEntity getRuleEntity() throws SopServiceException {
        RuleEntity rule = new RuleEntity(EXE_RPC_BEGIN, EXE_RPC_FINISH, ExeCfgRpcToken.class);
        rule.addStepEntity(new StepEntity(EXE_RPC_BEGIN, AocEcsExeCfgRpcAction.class));
        rule.addStepEntity(new StepEntity(EXE_RPC_FINISH, AocEcsExeCfgRpcFinishAction.class));

        // Both SUCCESS and FAIL lead from the begin step to the same finish step, so the finish
        // action follows either outcome.
        rule.addFlowEntity(new FlowEntity(EXE_RPC_BEGIN, EXE_RPC_FINISH, ExeCfgRpcToken.SUCCESS));
        rule.addFlowEntity(new FlowEntity(EXE_RPC_BEGIN, EXE_RPC_FINISH, ExeCfgRpcToken.FAIL));
        return rule;
    }
}
