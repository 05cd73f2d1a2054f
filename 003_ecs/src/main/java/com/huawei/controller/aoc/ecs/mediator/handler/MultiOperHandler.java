/*
 * Turns a multi-oper request into a NetconfRpcImpl, runs it through the statically injected
 * IAtomicOperations, and answers with an already completed future. Until setAtomicOperations has
 * been called, every request fails with a BaseException result instead of reaching the operations.
 * A reply string becomes the output data of a successful result, and a BaseException becomes a
 * failed result carrying one error.
 */
package com.huawei.controller.aoc.ecs.mediator.handler;

import com.google.common.util.concurrent.Futures;
import com.huawei.controller.ecs.atomic.api.IAtomicOperations;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import java.util.Collections;
import java.util.concurrent.Future;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.MultiOperInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.MultiOperOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.operation.rev180628.MultiOperOutputBuilder;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;

/**
 * multi-oper: wraps the input as an atomic RPC and runs it through the atomic operations.
 */
public class MultiOperHandler {
    /**
     * The timeout used when the input gives none; it is passed unchanged to the rpc.
     */
    private static final int DEFAULT_TIMEOUT = 60000;

    /**
     * Static, so one injected instance serves every handler object.
     */
    private static IAtomicOperations atomicOperations;

    public static void setAtomicOperations(IAtomicOperations operations) {
        atomicOperations = operations;
    }

    public Future<RpcResult<MultiOperOutput>> handler(MultiOperInput input) {
        NetconfRpcImpl rpc = new NetconfRpcImpl();
        rpc.setDeviceId(input.getNodeId());
        rpc.setMsgid(input.getMsgid());
        rpc.setContent(input.getData());
        // A null timeout falls back to 60000. Any given value, including zero, is used unchanged.
        rpc.setTimeout(input.getTimeout() == null ? DEFAULT_TIMEOUT : input.getTimeout());
        AocEcsRpcResult<MultiOperOutput> result;
        try {
            // The missing dependency is reported through the catch below, so the caller gets a
            // failed result rather than an exception.
            if (atomicOperations == null) {
                throw new BaseException("publicinfocode.service.abnormal.0x00c80012", "IAtomicOperations");
            }
            String reply = atomicOperations.execute(rpc);
            result = new AocEcsRpcResult<>(true, new MultiOperOutputBuilder().setData(reply).build());
        } catch (BaseException e) {
            result = new AocEcsRpcResult<>(false, null);
            // The error code becomes the application tag, with tag "operation-failed", severity
            // ERROR and type APPLICATION. The exception is kept as the cause.
            result.addErrors(Collections.singletonList(new AocEcsRpcResult.RpcErrorImpl(e.getErrorCode(),
                    "operation-failed", null, RpcError.ErrorSeverity.ERROR, e.getMessage(),
                    RpcError.ErrorType.APPLICATION, e)));
        }
        // Both paths return a completed future. Exceptions other than BaseException are not caught
        // here and leave the method.
        return Futures.immediateFuture(result);
    }
}
