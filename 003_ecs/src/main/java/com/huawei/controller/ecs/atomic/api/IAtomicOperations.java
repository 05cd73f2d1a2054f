package com.huawei.controller.ecs.atomic.api;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

/**
 * Atomic operations on an element: sends a raw RPC and returns the element's reply.
 */
public interface IAtomicOperations {
    String execute(EcsAtomicRpcInput input) throws BaseException;
}
