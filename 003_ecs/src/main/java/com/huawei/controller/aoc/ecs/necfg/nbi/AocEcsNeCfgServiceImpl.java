/*
 * Serves the execute-configuration RPC by starting the direct configuration rule as either a
 * distributed or a plain transaction, and returns that transaction's future. A callback on the
 * future hands the RPC result, or the failure, to DataManager under the input's message id. It
 * does so only when a latch was registered for that id, and then counts the latch down and removes
 * it.
 */
package com.huawei.controller.aoc.ecs.necfg.nbi;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.huawei.controller.aoc.ecs.necfg.mgr.DataManager;
import com.huawei.controller.aoc.ecs.necfg.rule.AocEcsNeDirectCfgRule;
import com.huawei.controller.aoc.ecs.necfg.util.DtpUtil;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsUnhandledException;
import com.huawei.enterprise.component.manager.api.service.ThreadContext;
import com.huawei.ncecommon.transaction.agent.adapter.api.AbstractRpcServiceWithDTPAction;

import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.ExcuteConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.ExcuteConfigurationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.cfg.rev170922.HuaweiAcIapiAocEcsExecuteCfgService;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocEcsNeCfgServiceImpl extends AbstractRpcServiceWithDTPAction
        implements HuaweiAcIapiAocEcsExecuteCfgService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsNeCfgServiceImpl.class);

    private static final long serialVersionUID = 8098306679724141671L;

    /**
     * Creates an instance of AocEcsNeCfgServiceImpl.
     * 
     * @param appname
     * name passed on to the parent service
     */
    public AocEcsNeCfgServiceImpl(String appname) {
        super(appname);
    }

    @Override
    protected String getComponentName() {
        return "AOC_ECS";
    }

    /**
     * DTP is used only when configuration enables it and the input does not explicitly say false.
     * For example, a null flag with configuration enabled gives DTP, while an explicit false never
     * does.
     */
    private static boolean useDtp(ExcuteConfigurationInput input) {
        return !Boolean.FALSE.equals(input.isUseDtp()) && DtpUtil.useDtpFromCfg();
    }

    @Override
    public Future<RpcResult<ExcuteConfigurationOutput>> excuteConfiguration(ExcuteConfigurationInput input) {
        LOGGER.info("begin to do excuteConfiguration async,msgId={}.", input.getMsgid());
        // Tags the current thread's request context with the message id before the transaction
        // starts.
        ThreadContext.setReqID(input.getMsgid());
        Future<RpcResult<ExcuteConfigurationOutput>> ft =
                useDtp(input) ? super.createAndStartDtInstance(AocEcsNeDirectCfgRule.class, input)
                        : super.createAndStartGtInstance(AocEcsNeDirectCfgRule.class, input);
        // The cast goes through Object because the declared future type cannot be cast straight to
        // a wildcard ListenableFuture. The direct executor runs the callback on whichever thread
        // completes the future.
        Futures.addCallback((ListenableFuture<RpcResult<?>>) (Object) ft, new AocEcsNeFutureCallback(input),
                MoreExecutors.directExecutor());

        // The same future is returned, so the RPC caller receives the result regardless of whether
        // a latch waiter exists.
        return ft;
    }

    /**
     * Hands the outcome of the RPC to a thread waiting on the latch of the message id.
     */
    private static class AocEcsNeFutureCallback implements FutureCallback<RpcResult<?>> {
        ExcuteConfigurationInput input;

        private AocEcsNeFutureCallback(ExcuteConfigurationInput input) {
            this.input = input;
        }

        @Override
        public void onFailure(Throwable t) {
            LOGGER.error("fail to do excuteConfiguration async,msgId={}.", input.getMsgid(), t);
            Throwable e;
            // Throwables that are not Exceptions are wrapped in AocEcsUnhandledException before
            // being stored.
            if (t instanceof Exception) {
                e = (Exception) t;
            } else {
                e = new AocEcsUnhandledException(t);
            }
            // Without a registered latch nobody is waiting, so the outcome is not stored. Storing
            // before counting down lets the released waiter find the result, and removing the
            // latch stops a later callback for the same id from storing again.
            if (DataManager.getLatch(input.getMsgid()) != null) {
                DataManager.putResult(input.getMsgid(), e);
                DataManager.getAndRemoveLatch(input.getMsgid()).countDown();
            }
        }

        @Override
        public void onSuccess(RpcResult<?> result) {
            // Same handshake as the failure path, with the RpcResult itself as the stored value.
            if (DataManager.getLatch(input.getMsgid()) != null) {
                DataManager.putResult(input.getMsgid(), result);
                DataManager.getAndRemoveLatch(input.getMsgid()).countDown();
            }
        }

    }

}
