/*
 * Final step of the exe-cfg RPC workflow: for each phase it reports to the OutputJudge either an
 * exception or a success RpcResult. That result is built from the ExecuteAnyrpcOutput that
 * AocEcsExeCfgRpcAction's transform saved in the "root" context of gid. The outcomes of run,
 * precommit and rollback are checked first. Commit clears the deliver exception and always
 * delivers the output.
 */
package com.huawei.controller.aoc.ecs.unisouth.rule;

import com.huawei.controller.aoc.ecs.service.exception.AocEcsInternalException;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtmadapter.workflow.entity.OutputJudge;
import com.huawei.enterprise.component.manager.api.service.AbstractFinishAction;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExecuteAnyrpcOutput;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocEcsExeCfgRpcFinishAction extends AbstractFinishAction<ExeCfgRpcToken> {

    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsExeCfgRpcFinishAction.class);

    private static final long serialVersionUID = -8442851169060048182L;

    public AocEcsExeCfgRpcFinishAction() {
        super();
    }

    @Override
    protected void finishRun(OutputJudge outputJudge, boolean isSuccFinish, Throwable exception) {
        LOGGER.info("finishRun, isSuccFinish:{}, exception:{}", isSuccFinish, exception);
        commonExecute(outputJudge, isSuccFinish, exception, true);
    }

    @Override
    protected void finishPreCommit(OutputJudge outputJudge, boolean isSuccFinish, Throwable exception) {
        LOGGER.info("finishPreCommit, isSuccFinish:{}, exception:{}", isSuccFinish, exception);
        commonExecute(outputJudge, isSuccFinish, exception, true);
    }

    @Override
    protected void finishCommit(OutputJudge outputJudge, boolean isSuccFinish, Throwable exception) {
        LOGGER.info("finishCommit isSuccFinish:{}, exception:{}", isSuccFinish, exception);
        // Passing false makes the commit phase deliver a success result even when isSuccFinish is
        // false or an exception is given.
        commonExecute(outputJudge, isSuccFinish, exception, false);
    }

    @Override
    protected void finishRollback(OutputJudge outputJudge, boolean isSuccFinish, Throwable exception) {
        LOGGER.info("finishRollback isSuccFinish:{}, exception:{}", isSuccFinish, exception);
        commonExecute(outputJudge, isSuccFinish, exception, true);
    }

    private void commonExecute(OutputJudge outputJudge, boolean isSuccFinish, Throwable exception,
        boolean checkException) {
        // When checking, a given exception takes priority over the flag, and a failure without an
        // exception gets a generic internal error. In both cases no RpcResult is delivered.
        if (checkException) {
            if (exception != null) {
                outputJudge.setDeliverException(exception);
                return;
            } else if (!isSuccFinish) {
                LOGGER.error("action failed!!!");
                outputJudge.setDeliverException(new AocEcsInternalException("publicinfocode.internal.err.0x00c80018"));
                return;
            }
        } else {
            outputJudge.setDeliverException(null);
        }

        ExecuteAnyRpcOutputBuilder builder = new ExecuteAnyRpcOutputBuilder();
        // If the context or the stored output is missing, only an error is logged, and a success
        // result is still delivered, built from an empty builder.
        if (GlobalTransMgr.getContext(gid, "root") != null) {
            // The cast depends on the action's transform storing only ExecuteAnyrpcOutput under
            // this key.
            Object obj= GlobalTransMgr.getContext(gid, "root").getCtxMap().get("ExecuteAnyrpcOutput");
            if (obj != null) {
                ExecuteAnyrpcOutput output = (ExecuteAnyrpcOutput) obj;
                builder = new ExecuteAnyRpcOutputBuilder(output);
            } else {
                LOGGER.error("ExecuteAnyrpcOutput is null!!!");
            }
        } else {
            LOGGER.error("root service context is null!!!");
        }
        outputJudge.setDeliverRpcResult(RpcResultBuilder.success(builder.build()).build());
    }

    @Override
    protected String getComponentName() {
     return "AOC_ECS";
    }
}
