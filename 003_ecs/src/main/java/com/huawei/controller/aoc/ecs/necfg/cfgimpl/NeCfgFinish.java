/*
 * Reports the outcome of a configuration workflow phase to the caller through an OutputJudge. Each
 * phase callback logs its flags and hands them to commonExecute. Run, pre-commit and rollback turn
 * a thrown exception or an unsuccessful finish into a delivered exception and stop there. Commit
 * skips that check. When no failure is delivered, an RPC success result is built whose context is
 * copied from the ExcuteConfigurationOutput kept in the root global transaction context for gid,
 * when one is present.
 */
package com.huawei.controller.aoc.ecs.necfg.cfgimpl;

import com.huawei.controller.aoc.ecs.service.exception.AocEcsInternalException;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsUnhandledException;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtmadapter.workflow.entity.OutputJudge;
import com.huawei.enterprise.component.manager.api.service.AbstractFinishAction;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.ExcuteConfigurationOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExcuteConfigurationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.context.Context;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NeCfgFinish extends AbstractFinishAction<BooleanToken> {

    private static final Logger LOGGER = LoggerFactory.getLogger(NeCfgFinish.class);

    private static final long serialVersionUID = -6399747131953277848L;

    @Override
    protected void finishRun(OutputJudge outputJudge, final boolean isSuccFinish, final Throwable exception) {
        LOGGER.info("finishRun, isSuccFinish:{}, exception:{}", isSuccFinish, exception);
        commonExecute(outputJudge, isSuccFinish, exception, true);
    }

    @Override
    protected void finishPreCommit(OutputJudge outputJudge, final boolean isSuccFinish, final Throwable exception) {
        LOGGER.info("finishPreCommit, isSuccFinish:{}, exception:{}", isSuccFinish, exception);
        commonExecute(outputJudge, isSuccFinish, exception, true);
    }

    /**
     * Commit passes false, so a commit phase always ends by clearing the delivered exception and
     * delivering a success result, whatever isSuccFinish and exception hold.
     */
    @Override
    protected void finishCommit(OutputJudge outputJudge, final boolean isSuccFinish, final Throwable exception) {
        LOGGER.info("finishCommit isSuccFinish:{}, exception:{}", isSuccFinish, exception);
        commonExecute(outputJudge, isSuccFinish, exception, false);
    }

    @Override
    protected void finishRollback(OutputJudge outputJudge, final boolean isSuccFinish, final Throwable exception) {
        LOGGER.info("finishRollback isSuccFinish:{}, exception:{}", isSuccFinish, exception);
        commonExecute(outputJudge, isSuccFinish, exception, true);
    }

    private void commonExecute(OutputJudge outputJudge, boolean isSuccFinish, Throwable exception, boolean checkException) {
        if (checkException) {
            // A non-null exception wins over isSuccFinish: it is delivered unchanged and no RPC
            // result is set.
            if (exception != null) {
                outputJudge.setDeliverException(exception);
                return;
            }

            // A failure reported without an exception is wrapped in an internal exception carrying
            // the 0x00c80007 code and a "WorkFlow Fail." cause.
            if (!isSuccFinish) {
                outputJudge.setDeliverException(new AocEcsInternalException("publicinfocode.catch.exception.0x00c80007",
                        new AocEcsUnhandledException("WorkFlow Fail.")));
                return;
            }
        } else {
            // Clears any exception set earlier on this judge, so the success result below is what
            // the caller receives.
            outputJudge.setDeliverException(null);
        }

        ExcuteConfigurationOutputBuilder builder = new ExcuteConfigurationOutputBuilder();
        // Context stays null when there is no root context or no stored output; the success result
        // then carries a null context.
        Context context = null;
        if (null != GlobalTransMgr.getContext(gid, "root")) {
            // The stored value is cast to ExcuteConfigurationOutput, so anything else stored under
            // this key fails with a ClassCastException.
            Object obj = GlobalTransMgr.getContext(gid, "root").getCtxMap().get("ExcuteConfigurationOutput");
            if (null != obj) {
                context = ((ExcuteConfigurationOutput) obj).getContext();
                LOGGER.debug("deliver rpcResult's context  is null = {}", null == context);
            }
        }
        builder.setContext(context);
        outputJudge.setDeliverRpcResult(RpcResultBuilder.success(builder.build()).build());
    }

    @Override
    protected String getComponentName() {
        return "AOC_ECS";
    }

}
