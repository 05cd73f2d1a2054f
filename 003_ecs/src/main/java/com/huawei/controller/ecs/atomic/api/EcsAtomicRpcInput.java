package com.huawei.controller.ecs.atomic.api;

/**
 * An atomic (raw) RPC for one element: its content and how long to wait.
 */
public interface EcsAtomicRpcInput {
    String getDeviceId();

    String getMsgid();

    String getContent();

    int getTimeOut();
}
