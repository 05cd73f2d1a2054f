/*
 * Contract for handlers that take an asynchronous RPC message and answer the given sender actor.
 */
package com.huawei.controller.aoc.ecs.service.handler.async;

import akka.actor.ActorRef;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;

public interface AocAsyncRequestHandler {
    /**
     * Handle Async Request
     */
    void handle(ExecuteAsyncRpc msg, ActorRef sender) throws Exception;
}
