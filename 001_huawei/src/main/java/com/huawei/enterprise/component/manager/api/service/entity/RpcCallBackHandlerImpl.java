/*
 * Keeps one RequestContext per RequestSendKey in a concurrent map and completes it from
 * asynchronous RPC replies. getReuqest creates a context on first use, addResponse registers each
 * sequence, and handlerExecuteAsyncRpcReply records every reply in its context. On the reply that
 * finishes a context, the handler removes the context, loads the global transaction instance,
 * refreshes that instance's runtime state, and sends the target actor a workflow message. That
 * message is built from the Transform's result over all outputs. If the transform throws, the
 * handler sends a stop message, or, when the global transaction is already rolling back or
 * committing, an active message with a default token.
 */
package com.huawei.enterprise.component.manager.api.service.entity;

import akka.actor.ActorRef;

import ats.Ats;
import ats.message.IMessageCallback;
import ats.sop.view.ActionRet;
import ats.sop.view.ITokenJudge;
import ats.util.debug.AssertProvider;

import com.google.common.util.concurrent.SettableFuture;
import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtmadapter.workflow.entity.GtAbstractInstance;
import com.huawei.controller.gtmadapter.workflow.entity.WorkFlowActiveMessage;
import com.huawei.controller.gtmadapter.workflow.entity.WorkFlowStopMessage;
import com.huawei.controller.gtmadapter.workflow.util.GtInstanceUtil;
import com.huawei.enterprise.component.manager.api.ComponentService;
import com.huawei.enterprise.component.manager.api.ComponentStorage;
import com.huawei.enterprise.component.manager.api.service.Transform;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RpcCallBackHandlerImpl implements RpcCallBackHandler
{
    private static final Logger LOG = LoggerFactory.getLogger(RpcCallBackHandlerImpl.class);

    /**
     * Shared across the threads that register requests and the threads that deliver replies.
     */
    private final Map<RequestSendKey, RequestContext<?>> responses =
            new ConcurrentHashMap<RequestSendKey, RequestContext<?>>();

    /**
     * Returns any existing context and ignores transform in that case. transform must be non-null
     * only when a new context has to be created, and it is cast unchecked to Transform<E>.
     */
    @SuppressWarnings("unchecked")
    public <E extends ITokenJudge<E>, R extends DataObject> RequestContext<?> getReuqest(String transId,
            String actionId, String serviceId, Transform<?> transform)
    {
        RequestSendKey requestKey = new RequestSendKey(transId, actionId, serviceId);
        RequestContext<?> context = responses.get(requestKey);
        if(context == null)
        {
            if (transform == null)
            {
                throw new IllegalStateException("transform is null.");
            }
            context = new RequestContext<E>((Transform<E>)transform);
            responses.put(requestKey, context);
        }
        return context;
    }

    @Override
    public void addResponse(RequestContext<?> requestContext, String seq)
    {

        requestContext.addRequestNode(seq);
    }

    @Override
    public RequestContext<?> getRequestContext(RequestSendKey requestSendKey)
    {

        return this.responses.get(requestSendKey);
    }

    @Override
    public void removeRequestContext(RequestSendKey requestKey)
    {

        this.responses.remove(requestKey);
    }

    /**
     * Returns true for a reply that matches a stored context, whether or not the batch is
     * complete. Returns false for any other message, for a reply with no context, and when the
     * finished batch's instance cannot be found.
     */
    @Override
    public boolean handlerExecuteAsyncRpcReply(Serializable asyncMsg,
                                            ActorRef sender,
                                            ActorRef target)
    {
        // A reply whose ids match no context, for example one arriving after its batch finished,
        // drops through to the warning branch below.
        if (asyncMsg instanceof ExecuteAsyncRpcReply 
                && null != getRequestContext(new RequestSendKey(((ExecuteAsyncRpcReply) asyncMsg).getContext().getTransId(), 
                ((ExecuteAsyncRpcReply) asyncMsg).getContext().getActionId(), 
                ((ExecuteAsyncRpcReply) asyncMsg).getContext().getServiceId())))
        {
            LOG.debug("ExecuteAsyncRpcReply");
            @SuppressWarnings("unchecked")
            ExecuteAsyncRpcReply<?> reply = (ExecuteAsyncRpcReply<?>)asyncMsg;
            String transactionId = reply.getContext().getTransId();
            String gtInstanceId = reply.getContext().getGtInstanceId();
            String actionId = reply.getContext().getActionId();
            String serviceId = reply.getContext().getServiceId();
            String seq = reply.getContext().getSeq();
            if (LOG.isDebugEnabled())
            {
                LOG.debug("Async rpc call back, from:{}, to:{}, gtInstId:{}, gid:{}, serviceId:{}, actionId:{}, "
                        + "seq:{},sender={},target={}",
                        target,
                        reply.getContext().getRequestClass(),
                        gtInstanceId,
                        transactionId,
                        serviceId,
                        actionId,
                        seq,
                        sender,
                        target);
            }
            RequestSendKey requestKey =
                    new RequestSendKey(transactionId, actionId, serviceId);
            RequestContext<?> requestContext =getRequestContext(requestKey);
            // Records this reply and learns whether every registered seq now has a result.
            boolean allResponsed = checkResponsed(reply, seq, requestContext);
            
            IMessageCallback feedBack = null;
            if(allResponsed)
            {
                LOG.debug("all request have been responsed.");
                // Removed before the workflow message is built, so later replies under the same
                // key find no context.
                responses.remove(requestKey);
                GtAbstractInstance gtInstance = GtInstanceUtil.getGtInstance(transactionId, gtInstanceId);
                if(null == gtInstance)
                {
                    LOG.error("handlerExecuteAsyncRpcReply gtInstance null,gid={},gtInstanceId={}", 
                            transactionId,gtInstanceId);
                    // The context is already gone at this point, so no message is sent for this
                    // batch.
                    return false;
                }
                String taskInstId = updateProperty(sender, target, gtInstanceId,
                        gtInstance);
                feedBack = getMessageCallback(actionId, requestContext, gtInstance,
                        taskInstId);
                // The message goes to target with the reply's sender as its sender.
                target.tell(feedBack, sender);
            }
            
            return true;
        }
        else
        {
            if (asyncMsg instanceof ExecuteAsyncRpcReply)
            {
                LOG.warn("RequestContext is null: from:{}, to:{}, sender:{}",
                        target, asyncMsg, sender);
            }
            else
            {
                LOG.debug("Not msg of ExecuteAsyncRpcReply, target={}, sender={}",
                        target,
                        sender);
            }
        }
        return false;
    }

    /**
     * Feeds every collected output, in registration order, to the context's Transform. A thrown
     * exception is recorded on the instance and does not propagate.
     */
    @SuppressWarnings("rawtypes")
    private IMessageCallback getMessageCallback(String actionId,
            RequestContext<?> requestContext, GtAbstractInstance gtInstance,
            String taskInstId)
    {
        Transform t = requestContext.getTransform();
        IMessageCallback feedBack = null;
        long traceId =
                GtInstanceUtil
                        .getTraceIdByGtId(gtInstance
                                .getTransId());
        try
        {
            ActionRet<?> ar = t.transform(requestContext.
                    getOutputs()); 
            feedBack = new WorkFlowActiveMessage(taskInstId, actionId, ar, gtInstance, 
                    traceId);     
            
        }
        catch(Exception e)
        {
            gtInstance.addException(e);
        
            LOG.error("{} error", t, e);
            Status s = GlobalTransMgr.getStatus(gtInstance.getTransId());
            // Any status other than ROLLBACK or COMMIT stops the workflow. In those two states the
            // workflow instead continues with the default token for the currently active token
            // class.
            if (Status.ROLLBACK != s &&
                    Status.COMMIT != s)
            {
                feedBack = new WorkFlowStopMessage(taskInstId, actionId, gtInstance, traceId);
            }
            else
            {
                Class<?> dTokenCls = gtInstance.getCurActiveTokenClass();
                ActionRet<?> ar = new ActionRet((ITokenJudge) ActionRet.getDefaultToken(dTokenCls));
                feedBack = new WorkFlowActiveMessage(taskInstId,
                        actionId, ar, gtInstance, traceId);
            }
        }
        return feedBack;
    }

    /**
     * Reuses the future stored for this instance id, or a fresh SettableFuture if none exists. It
     * then asserts that the component has an Ats, passes target, future and Ats to the instance,
     * and stores the instance's future result under its instance id. Finally it saves the workflow
     * instance and returns that instance's id.
     */
    private String updateProperty(ActorRef sender, ActorRef target, String gtInstanceId,
            GtAbstractInstance gtInstance)
    {
        Future<?> future = GtInstanceUtil.getFuture(gtInstanceId);
        if (null == future)
        {
            future = SettableFuture.create();
        }          
        Ats ats = getComponentAts(gtInstance.getCompName());
        AssertProvider.atsAssert(ats != null);
        gtInstance.updateMutable(target, future, ats);
        GtInstanceUtil.putFuture(
                gtInstance.getInstanceId(),
                gtInstance.getFutureResult());
        String taskInstId = gtInstance.getInst().getId();
        LOG.info("target:{}, sender:{},instanceId={},"
                + "componentName={},workflow={}",
                target, sender, taskInstId,
                gtInstance.getCompName(), ats.getWorkFlow());
        gtInstance.getWorkflow().saveInst(
                gtInstance.getInst());
        return taskInstId;
    }

    /**
     * Any exception thrown by reply.get() is captured and passed on as the reply's error, so a
     * failed call still finishes its node.
     */
    private boolean checkResponsed(
            ExecuteAsyncRpcReply<?> reply, String seq,
            RequestContext<?> requestContext)
    {
        RpcResult<?> rpcResult = null;
        Exception excption = null;
        try
        {
            rpcResult = (RpcResult<?>)reply.get();
        }
        catch (Exception e)
        {
            excption = e;
        }

        return requestContext.removeRequestNode(seq
                , rpcResult, excption);
    }

    @Override
    public ActorRef getSource()
    {

        // Always null.
        return null;
    }
    
    /**
     * Asserts that the component name resolves to a registered component before it reads the Ats.
     */
    private Ats getComponentAts(String compName)
    {
        ComponentService componentService = 
                ComponentStorage.getInstance()
                .getComponentByComponentName(compName);
        AssertProvider.atsAssert(componentService != null);
        return componentService.getAts();
    }

  
}
