/*
 * Exposes executeAnyRpc as an asynchronous RPC. Each call records the message id as the thread's
 * request id, starts an AocEcsExeCfgRpcRule instance through the base class and returns its future
 * at once. A callback on that future hands the outcome to DataManager under the same message id. A
 * thread waiting on a latch for that id can then pick up the result.
 */
package com.huawei.controller.aoc.ecs.unisouth;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.huawei.controller.aoc.ecs.necfg.mgr.DataManager;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsUnhandledException;
import com.huawei.controller.aoc.ecs.unisouth.rule.AocEcsExeCfgRpcRule;
import com.huawei.enterprise.component.manager.api.service.AbstractRpcServiceWithAction;
import com.huawei.enterprise.component.manager.api.service.ThreadContext;

import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.HuaweiAcIapiAocEcsExecuteAnyrpcService;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NBI Rpc implemation class.
 */
public class AocEcsExecuteAnyrpcServiceImpl extends AbstractRpcServiceWithAction
        implements HuaweiAcIapiAocEcsExecuteAnyrpcService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsExecuteAnyrpcServiceImpl.class);
    private static final long serialVersionUID = -1706896914879862182L;

    /**
     * constructor of AocEcsExecuteAnyrpcServiceImpl.
     *
     * @param serviceName servicename
     */
    public AocEcsExecuteAnyrpcServiceImpl(String serviceName) {
        super(serviceName);
    }

    @Override
    public Future<RpcResult<ExecuteAnyRpcOutput>> executeAnyRpc(ExecuteAnyRpcInput input) {
        LOGGER.info("begin to executeAnyRpc async,msgId={}.", input.getMessageId());
        // 设置MsgID(RequestID)
        ThreadContext.setReqID(input.getMessageId());
        @SuppressWarnings("unchecked")
        Future<RpcResult<ExecuteAnyRpcOutput>> ft = (Future) this.createAndStartGtInstance(AocEcsExeCfgRpcRule.class, input);
        // directExecutor runs the callback on the thread that completes the future, with no
        // hand-off to a pool.
        Futures.addCallback((ListenableFuture) ft, new AocAnyRpcFutureCallback(input), MoreExecutors.directExecutor());
        return ft;
    }


    @Override
    protected String getComponentName() {
        return "AOC_ECS";
    }

    /**
     * Reads only the message id of the input, which it uses to find the latch and the result slot
     * in DataManager.
     */
    private static class AocAnyRpcFutureCallback implements FutureCallback<RpcResult<?>> {
        ExecuteAnyRpcInput input;

        private AocAnyRpcFutureCallback(ExecuteAnyRpcInput input) {
            this.input = input;
        }

        @Override
        public void onFailure(Throwable throwable) {
            LOGGER.error("fail to do executeAnyRpc async,msgId={}.", input.getMessageId());
            Throwable e;
            // Errors and other non-Exception throwables are wrapped in AocEcsUnhandledException.
            // The stored result is therefore either the original Exception or that wrapper.
            if (throwable instanceof Exception) {
                e = (Exception) throwable;
            } else {
                e = new AocEcsUnhandledException(throwable);
            }

            // Nothing is stored when no latch is registered for this id. The result is put before
            // the latch is counted down so that the woken waiter finds it, and getAndRemoveLatch
            // both fetches the latch and takes it out of DataManager.
            if (DataManager.getLatch(input.getMessageId()) != null) {
                DataManager.putResult(input.getMessageId(), e);
                DataManager.getAndRemoveLatch(input.getMessageId()).countDown();
            }
        }

        @Override
        public void onSuccess(RpcResult<?> result) {
            // Follows the same order as onFailure: the RpcResult is stored first, then the waiter
            // is released.
            if (DataManager.getLatch(input.getMessageId()) != null) {
                DataManager.putResult(input.getMessageId(), result);
                DataManager.getAndRemoveLatch(input.getMessageId()).countDown();
            }
        }
    }
}
