/*
 * Stand-in for the atomic component's IAtomicOperations: sends a raw RPC to an element and returns its reply.
 */
package com.huawei.controller.ecs.atomic.api;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

public interface IAtomicOperations {
    String execute(EcsAtomicRpcInput input) throws BaseException;
}
