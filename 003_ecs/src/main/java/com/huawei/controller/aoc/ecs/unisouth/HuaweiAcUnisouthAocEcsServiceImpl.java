/*
 * Implements the unisouth ECS RPC interface by handing each call to its handler and wrapping the
 * outcome in a future. A successful output goes into an already completed future with a success
 * RpcResult, and a BaseException is turned into the failed result built by
 * UniSouthServiceUtil.buildResult, so callers see errors through the future instead of a thrown
 * exception. All work runs on the caller's thread before the future is returned. queryAbilities
 * does no work and reports an empty output.
 */
package com.huawei.controller.aoc.ecs.unisouth;

import com.google.common.util.concurrent.Futures;
import com.huawei.controller.aoc.ecs.service.exception.AocEcsException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.AnyRpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.AnyRpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataConfigInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataConfigOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataQueryInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.DataQueryOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.HuaweiAcUnisouthAocEcsService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.QueryAbilitiesOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.QueryAbilitiesOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.YangDataConfigInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.unisouth.aoc.ecs.rev170504.YangDataConfigOutput;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * unisouth interface
 */
public class HuaweiAcUnisouthAocEcsServiceImpl implements HuaweiAcUnisouthAocEcsService {
    private static final Logger LOGGER = LoggerFactory.getLogger(HuaweiAcUnisouthAocEcsServiceImpl.class);

    /**
     * Only BaseException is caught; any other runtime exception from the handler escapes the
     * method instead of reaching the future.
     */
    @Override
    public Future<RpcResult<AnyRpcOutput>> anyRpc(AnyRpcInput input) {
        try {
            AnyRpcOutput anyRpcOutput = AnyRpcHandler.handler(input);
            return Futures.immediateFuture(RpcResultBuilder.success(anyRpcOutput).build());
        } catch (BaseException e) {
            return UniSouthServiceUtil.buildResult(e);
        }
    }

    @Override
    public Future<RpcResult<DataConfigOutput>> dataConfig(DataConfigInput input) {
        try {
            DataConfigOutput dataConfigOutput = DataConfigHandler.handler(input);
            return Futures.immediateFuture(RpcResultBuilder.success(dataConfigOutput).build());
        } catch (BaseException e) {
            return UniSouthServiceUtil.buildResult(e);
        }
    }

    @Override
    public Future<RpcResult<DataQueryOutput>> dataQuery(DataQueryInput input) {
        try {
            DataQueryOutput dataQueryOutput = DataQueryHandler.handler(input);
            return Futures.immediateFuture(RpcResultBuilder.success(dataQueryOutput).build());
        } catch (BaseException e) {
            return UniSouthServiceUtil.buildResult(e);
        }
    }

    @Override
    public Future<RpcResult<QueryAbilitiesOutput>> queryAbilities() {
        // Returns an output with no fields set, without consulting any handler.
        return Futures.immediateFuture(RpcResultBuilder.success(new QueryAbilitiesOutputBuilder().build()).build());
    }

    @Override
    public Future<RpcResult<YangDataConfigOutput>> yangDataConfig(YangDataConfigInput input) {
        try {
            // The null check is done here, inside the try, so a null input reaches the caller as a
            // failed RpcResult, like any other BaseException.
            if (null == input) {
                LOGGER.error("dataQuery err, input is invalid");
                throw new AocEcsException("publicinfocode.input.para.invalid.0x00c80035", new String[] {
                        "input" });
            }

            // Runs synchronously; the returned future is already complete.
            YangDataConfigOutput output = YangDataConfigHandler.handler(input);
            return Futures.immediateFuture(RpcResultBuilder.success(output).build());
        } catch (BaseException e) {
            return UniSouthServiceUtil.buildResult(e);
        }
    }
}
