/*
 * Singleton that handles asynchronous RPC messages given with their sender actor, answering each
 * through AsyncMsgReplier with a failed reply built on the incoming message's context.
 */
package com.huawei.controller.aoc.ecs.msg;

import akka.actor.ActorRef;

import com.huawei.controller.aoc.ecs.service.msg.AsyncMsgReplier;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AocEcsMsgReceive {

    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsMsgReceive.class);

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static AocEcsMsgReceive instance = new AocEcsMsgReceive();

    private AocEcsMsgReceive() {
    }

    public static AocEcsMsgReceive getInstance() {
        return instance;
    }

    public void processMsg(
            ExecuteAsyncRpcReply<?> msg, ActorRef sender, ActorRef aocRef) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("AocEcs receive msg, method={}", msg.getContext().getRequestMethod());
        }

        // Every received message is answered with a failed reply.
        boolean exceptionCase = true;
        if (exceptionCase) {
            // Reuses the incoming message's context so the sender can match this failure to its
            // own request.
            ExecuteAsyncRpcReply<Exception> reply = ExecuteAsyncRpcReply.Builder.failed(msg.getContext(), new Exception("Error happend when AocEcs received")).build();
            AsyncMsgReplier.asyncResponse(sender, reply);
        }
    }

}
