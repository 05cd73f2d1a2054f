/*
 * Contract for creating, looking up and discarding request contexts keyed by transaction, action
 * and service ids, and for consuming asynchronous RPC replies that fill those contexts.
 */
package com.huawei.enterprise.component.manager.api.service.entity;

import akka.actor.ActorRef;

import ats.sop.view.ITokenJudge;

import com.huawei.enterprise.component.manager.api.service.Transform;

import java.io.Serializable;

import org.opendaylight.yangtools.yang.binding.DataObject;

public interface RpcCallBackHandler
{

    <E extends ITokenJudge<E>, R extends DataObject> RequestContext<?> getReuqest(String transId,
            String actionId, String serviceId, Transform<?> transform);
    

    void addResponse(RequestContext<?> requestContext, String seq);

    RequestContext<?> getRequestContext(RequestSendKey requestSendKey);

    void removeRequestContext(RequestSendKey requestKey);

    /**
     * Returns whether the message was taken as a reply to a known context.
     */
    boolean handlerExecuteAsyncRpcReply(Serializable asyncMsg,
                                     ActorRef sender, ActorRef target);
    ActorRef getSource();
}
