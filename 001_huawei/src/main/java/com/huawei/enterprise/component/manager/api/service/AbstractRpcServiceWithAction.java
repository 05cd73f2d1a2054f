/*
 * Asynchronous RPC service base that routes incoming actor messages and starts global-transaction
 * instances whose outcome comes back as a SettableFuture. Request-context bookkeeping and async
 * reply handling go to one RpcCallBackHandlerImpl per service. process() runs message callbacks
 * directly and lets the delegate consume replies. For an ExecuteAsyncRpc it stores the transaction
 * id, action id, service id and sequence with DispatchTransactionUtil before the superclass
 * handles it. createAndStartGtInstance reads DispatchTransactionUtil's global transaction id. With
 * none it opens a new global transaction under a root instance; otherwise it joins the existing
 * one through a future instance cached per sequence.
 */
package com.huawei.enterprise.component.manager.api.service;

import akka.actor.ActorContext;
import akka.actor.ActorRef;

import ats.Ats;
import ats.message.IMessageCallback;
import ats.message.MessageInput;
import ats.sop.view.ITokenJudge;

import com.google.common.util.concurrent.SettableFuture;
import com.huawei.controller.gtm.entity.Context;
import com.huawei.controller.gtm.entity.GtRequest;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.controller.gtmadapter.workflow.entity.GtAbstractServiceContext;
import com.huawei.controller.gtmadapter.workflow.entity.GtFutureInstance;
import com.huawei.controller.gtmadapter.workflow.entity.GtRootInstance;
import com.huawei.controller.gtmadapter.workflow.service.GtCallback;
import com.huawei.controller.gtmadapter.workflow.service.executor.GtFutureServiceExecutor;
import com.huawei.controller.gtmadapter.workflow.service.executor.GtRootServiceExecutor;
import com.huawei.enterprise.component.manager.api.ComponentService;
import com.huawei.enterprise.component.manager.api.ComponentStorage;
import com.huawei.enterprise.component.manager.api.service.entity.RequestContext;
import com.huawei.enterprise.component.manager.api.service.entity.RequestSendKey;
import com.huawei.enterprise.component.manager.api.service.entity.RpcCallBackHandler;
import com.huawei.enterprise.component.manager.api.service.entity.RpcCallBackHandlerImpl;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;
import com.huawei.talc.impl.TalcMgr;
import com.huawei.talc.impl.TalcThreadCtxExchange;

import java.io.Serializable;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.controller.md.sal.binding.api.AbstractAsyncRpcService;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** 
* @Description: 这个是处理message类型
*/
public abstract class AbstractRpcServiceWithAction extends AbstractAsyncRpcService implements RpcCallBackHandler {

    private static final long serialVersionUID = 1L;

    private static final Logger LOG = LoggerFactory.getLogger(AbstractRpcServiceWithAction.class);
    
    /**
     * Each service instance owns its own handler, so request contexts are not shared between
     * services through this field.
     */
    private final RpcCallBackHandler delegate = new RpcCallBackHandlerImpl();
    
    public AbstractRpcServiceWithAction(String name) {
        super(name);
    }
    /**
     * 
     * 构造函数.
     * @param name name
     * @param desc desc
     */
    public AbstractRpcServiceWithAction(String name, String desc) {
        super(name, desc);
    }
    
    @Override
    public <E extends ITokenJudge<E>,R extends DataObject> RequestContext<?> getReuqest(String transId, String actionId,
            String serviceId, Transform<?> transform) {
        
        // These overrides only forward to the handler; the service itself adds actor message
        // routing on top.
        return delegate.getReuqest(transId, actionId, serviceId, transform);
    }
    
    @Override
    public void addResponse(RequestContext<?> requestContext, String seq) {
        delegate.addResponse(requestContext, seq);
    }
    
    @Override
    public RequestContext<?> getRequestContext(RequestSendKey requestSendKey) {
        return delegate.getRequestContext(requestSendKey);
    }
    

    /**
     * 处理AsyncRpcReply消息,处理sal callback的RequestContext
     */
    @Override
    public boolean handlerExecuteAsyncRpcReply(Serializable asyncMsg,ActorRef sender,ActorRef target) {
        return delegate.handlerExecuteAsyncRpcReply(asyncMsg, sender,target);
    }
    

    @Override
    public void removeRequestContext(RequestSendKey requestKey) {
        delegate.removeRequestContext(requestKey);
    }

    
    /**
     * MessageProcessor的process接口.
     * 
     * @param actorRefFactory actorRefFactory.
     * @param asyncMsg asyncMsg.
     * @param sender sender.
     */
    @Override
    public void process(final ActorContext actorRefFactory,final Serializable asyncMsg,final ActorRef sender) {
        // This branch only logs; the routing below checks the message type again.
        if (asyncMsg instanceof ExecuteAsyncRpc) {
            LOG.debug("{}, receive message:transaction={}, service={}, actionId={}",this.getClass().getName(),
                    ((ExecuteAsyncRpc) asyncMsg).getGtInstanceId(),
                    ((ExecuteAsyncRpc) asyncMsg).getContext().getServiceId(),
                    ((ExecuteAsyncRpc) asyncMsg).getActionId());
        }
        
        try {
            
            // The callback runs on this thread with the Ats of the component named by
            // getComponentName(). A BaseException from the callback is logged, and the message
            // counts as handled.
            if (asyncMsg instanceof IMessageCallback) {
                LOG.debug("iMessage");
                try {
                    ((IMessageCallback) asyncMsg).run(MessageInput
                        .newBuilder()
                        .ats(ComponentStorage.getInstance()
                                .getComponentByComponentName(getComponentName()).getAts())
                        .build());
                } catch (BaseException e) {
                 LOG.error("Fail to deal with IMessageCallback",e);
                }
            }else if (!delegate.handlerExecuteAsyncRpcReply(asyncMsg, sender, this.getActor())) {
                if (asyncMsg instanceof ExecuteAsyncRpc) {
                    LOG.debug("ExecuteAsyncRpc");
                    
                    // The context is stored before super.process runs the RPC, so that
                    // DispatchTransactionUtil lookups made while the RPC is processed can see
                    // these values.
                    storageRequestContext((ExecuteAsyncRpc) asyncMsg);
                    super.process(actorRefFactory, asyncMsg, sender);
                } else {
                  super.process(actorRefFactory,asyncMsg,sender);
                }
            }
            
         } catch (Exception e) {
             // Every exception from routing is logged and swallowed, so nothing escapes process();
             // a null message is logged with a null class.
             LOG.error("Fail to process with message:[{}], from:{}",(null == asyncMsg)?null:asyncMsg.getClass(),sender,e);
         }
    }
    
    /**
     * Name used to look up this service's ComponentService in ComponentStorage, for message
     * callbacks and for GT instances.
     */
    protected abstract String getComponentName();
   
    
    /**
     * 保存请求上下文到当前线程.
     */
    private void storageRequestContext(ExecuteAsyncRpc msg) {
        // Stores the RPC's transaction id, action id, service id and sequence number; getServiceId
        // and the future-instance branch of createAndStartGtInstance read them back.
        DispatchTransactionUtil.storageRequestContext(
                msg.getTransId(),
                msg.getActionId(),
                msg.getContext().getServiceId(),
                msg.getContext().getSeq());
    }
    
    
    
    /**
     * 
     * 创建并执行一个gT事务实例，回滚使用同一个类.
     * 
     * @param serviceRuleClass
     *            参数说明
     * @param params
     *            参数说明
     * @return return.
     */
    protected final <R> SettableFuture<R> createAndStartGtInstance(final Class<?> serviceRuleClass,
            final Serializable params) {
        // The same class serves as both rule and compensation, with no callback.
        return createAndStartGtInstance(serviceRuleClass, serviceRuleClass, params);
    }
    
    /**
     * 
     * 创建并执行一个gT事务实例，赋值当前线程的activeGtInstanceId.
     * 
     * @param serviceRuleClass
     *            Cannot be Null
     * @param params
     *            Cannot be Null
     * @param gtCallback
     *            参数说明
     * @return return
     */
    protected final <R> SettableFuture<R> createAndStartGtInstance(final Class<?> serviceRuleClass,
            final Serializable params, final GtCallback gtCallback) {
        return createAndStartGtInstance(serviceRuleClass, serviceRuleClass, params, gtCallback);
    }
    
    /**
     * 
     * 创建并执行一个gT事务实例，赋值当前线程的activeGtInstanceId.
     * 
     * @param ruleClass
     *            Cannot be Null
     * @param compensateClass
     *            Cannot be Null
     * @param params
     *            Cannot be Null
     * @param gtCallback
     *            参数说明
     * @param <R>
     *            参数说明
     * @return 返回说明
     */
    protected final <R> SettableFuture<R> createAndStartGtInstance(final Class<?> ruleClass,
            final Class<?> compensateClass, final Serializable params, final GtCallback gtCallback) {
        // A failed component lookup is reported through the returned future rather than thrown.
        ComponentService component =  ComponentStorage.getInstance()
                    .getComponentByComponentName(getComponentName());
        SettableFuture<R> result = SettableFuture.<R>create();
        
        if (null == component){
            result.setException(new BusinessException("publicinfocode.input.para.invalid.0x00c80035"
                    ,new String[] {"componentService"}));
            return result;
        }
        
        Ats ats = component.getAts();
        String  gid = DispatchTransactionUtil.getGlobalTransaction();
        String  compName = component.getComponentName();
        LOG.debug("createAndStartGtInstance for {}", compName);
        try {
            
            // A blank id means no global transaction is active here, so a new root transaction is
            // opened; otherwise the call joins the existing one as a nested future instance.
            if (StringUtils.isBlank(gid)){
                GtRequest request = setupGtrRequest(ruleClass, params);
                gid = GlobalTransMgr.newGlobalTrans(request);
               
                // A blank id from GlobalTransMgr means no transaction could be allocated; the
                // future fails and no instance is created.
                if (StringUtils.isBlank(gid)) {
                    result.setException(new BusinessException("Database exception or too many active transactions",
                            new String[] { "Could not apply new GtId from GTM Module" }));
                    
                    return result;
                }

                GtRootInstance<?> rootInst = new GtRootInstance<>(compName,ats, 
                        gid, "root" ,
                        params, ruleClass, compensateClass);
                rootInst.setCallback(gtCallback);
                
                LOG.debug("rootInst.exec");
                // The result future is handed to the instance together with this actor; this
                // method itself completes it only on the failure paths.
                rootInst.updateMutable(this.getActor(), result, ats);
                GtRootServiceExecutor.exec(rootInst);
                
            }else {   
                String serviceId = DispatchTransactionUtil.getServiceId();
                String seq = DispatchTransactionUtil.getSeq();
                LOG.debug("futureInst:gid={},serviceId={},seq{}", gid,serviceId,seq);
                
                // Future instances are cached in the service context keyed by sequence, so a
                // repeated call for the same gid, serviceId and seq reuses and re-executes the
                // same instance.
                GtFutureInstance<?> futureInst =  getFurtureInstance(gid, serviceId, seq);
                
                if (futureInst == null) {
                    LOG.info("new futureInst, gid:{}, serviceId:{}, seq:{}", gid,serviceId,seq);
                    
                    futureInst = new GtFutureInstance<>(compName,ats, 
                            gid, serviceId ,seq ,params, ruleClass, compensateClass);
                    setFurtureInstance(gid, serviceId, seq, futureInst);
                }
                
                LOG.debug("futureInst.exec");
                futureInst.updateMutable(this.getActor(), result, ats);
                GtFutureServiceExecutor.exec(futureInst);
            }
        }catch(BaseException e){
            // Only a BaseException becomes a failed future; other exceptions propagate to the
            // caller.
            result.setException(e);
        }
        
        return result;
    }

    
    /**
     * 
     * 创建并执行一个gT事务实例，不带回调.
     * 
     * @param ruleClass
     *            Cannot be Null
     * @param compensateClass
     *            Cannot be Null
     * @param params
     *            Cannot be Null
     * @param <R>
     *            参数说明
     * @return 返回说明
     */
    protected final <R> SettableFuture<R> createAndStartGtInstance(final Class<?> ruleClass,
            final Class<?> compensateClass,final Serializable params ) {
        // Passes a null callback.
        return this.createAndStartGtInstance(ruleClass, compensateClass, params, null);
    }
    
  private GtFutureInstance<?> getFurtureInstance(String gid, final String serviceId, final String seq) {
      Context<?> context = GtAbstractServiceContext.getContext(gid, serviceId);
      
      GtFutureInstance<?> futureInst = null;
      // With no context map there is no cache, and null is returned so that the caller builds a
      // fresh instance.
      if (context.getCtxMap() != null) {
          futureInst = (GtFutureInstance<?>) context.getCtxMapValue(seq);
      }
      
      return futureInst;
  }
  
    private void setFurtureInstance(String gid, final String serviceId, final String seq, GtFutureInstance<?> futureInst) {
      Context<?> context = GtAbstractServiceContext.getContext(gid, serviceId);
      // The instance is saved only when the map exists, and the updated context is then written
      // back through GlobalTransMgr. With no map nothing is cached, so each call makes a new
      // instance.
      if (context.getCtxMap() != null) {
          context.getCtxMap().put(seq, futureInst);
          GlobalTransMgr.setContext(gid, serviceId, context);
      }
  }
    
    
    /**
     * 
     * 设置下发请求信息.
     * 
     * @param serviceRuleClass
     *            serviceRuleClass
     * @param params
     *            params
     * @return 请求信息
     */
    private GtRequest setupGtrRequest(final Class<?> serviceRuleClass, final Serializable params){
        try {
            LOG.debug("rootInst:");
            GtRequest gtr = new GtRequest();
            // The rule class supplies the entry class name and, through its package, the module
            // name.
            gtr.setEntryClassName(serviceRuleClass.getName());
            gtr.setModuleName(serviceRuleClass.getPackage().getName());
            gtr.setInput( params );
            
            
            String msgid = ThreadContext.getReqID();
            LOG.info("getReqID {}",msgid);
            
            ThreadContext.TransTimeOut tout = ThreadContext.getTransTimeOUt();
            // The timeout is copied only when the thread context sets one.
            if (tout != null)
                gtr.setTimeOutInMs(tout.getTimeoutInMs());
            
            // When the thread context has no request id, an id of the form Random:<uuid> is used,
            // so every GT request carries a message id.
            if (msgid == null || msgid.isEmpty()) {
                msgid = "Random:" + UUID.randomUUID().toString();
            }
            
            gtr.setMsgId(msgid);
            
            //set Trace ID
            TalcThreadCtxExchange ctx = 
                    (TalcThreadCtxExchange) TalcMgr.getInstance().getThreadLocal().get();
            // A trace id of 0 is treated as absent and is not copied.
            if (ctx != null && 0 != ctx.getTraceID()) {
                gtr.setTraceId(String.valueOf(ctx.getTraceID()));
            }
            return gtr;
        } finally {
            // The thread context is cleared even if building fails, so its request id and timeout
            // apply to at most one new global transaction.
            ThreadContext.remove();
        }
    }
    
    
    @Override
    public ActorRef getSource() {
        return getActor();
    }

    /**
     * Returns the same id that createAndStartGtInstance uses to choose between a root instance and
     * a future instance.
     */
    protected String getTransactionId() {
        return DispatchTransactionUtil.getGlobalTransaction();
    }
    
    protected String getServiceId() {
        return DispatchTransactionUtil.getServiceId();
    }
    
}
