/*
 * Declares three asynchronous entry points of the execution service: applying a configuration,
 * reading one typed path, and running an RPC from its generated input. Each returns a Future and
 * may throw BaseException before one is returned.
 */
package com.huawei.controller.aoc.ecs.service.cfg;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import java.util.concurrent.Future;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.execute.anyrpc.rev171222.ExecuteAnyRpcOutput;
import org.opendaylight.yangtools.yang.binding.DataObject;

/**
 * In-process config API of the execution service.
 */
public interface IAocEcsConfigService {
    Future<AocEcsResult> executeConfiguration(AocEcsConfig config) throws BaseException;

    <T extends DataObject> Future<T> queryConfiguration(AocEcsQuery<T> query) throws BaseException;

    Future<ExecuteAnyRpcOutput> executeRpc(ExecuteAnyRpcInput input) throws BaseException;
}
