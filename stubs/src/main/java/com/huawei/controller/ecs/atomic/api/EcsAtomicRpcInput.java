/*
 * Stand-in for the atomic component's EcsAtomicRpcInput: a raw RPC for one element, its content and how long to wait.
 */
package com.huawei.controller.ecs.atomic.api;

public interface EcsAtomicRpcInput {
    String getDeviceId();

    String getMsgid();

    String getContent();

    int getTimeOut();
}
