/*
 * Sends an asynchronous RPC reply to the actor that asked for it, with no sender attached. When
 * there is no actor to reply to, it logs a warning instead of sending.
 */
package com.huawei.controller.aoc.ecs.service.msg;

import akka.actor.ActorRef;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AsyncMsgReplier
 * 
 * 
 */
public final class AsyncMsgReplier {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(AsyncMsgReplier.class);
    
    /**
     * 
     * construct
     */
    private AsyncMsgReplier() {
        
    }
    
    /**
     * @param source the reply source
     * @param reply the reply instance
     * 
     */
    public static void asyncResponse(final ActorRef source, final ExecuteAsyncRpcReply<?> reply) {
        
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("asyncResponse source={} ,reply's boolean value is {}", source, null == reply);
        }
        
        if (null != source) {
            // With noSender(), the receiving actor has no sender reference it could use to answer
            // this code.
            source.tell(reply, ActorRef.noSender());
        } else if (LOGGER.isWarnEnabled()) {
            LOGGER.warn("ActorRef source is null");
        }
        
    }
    
}
