/*
 * Shared state is set up in activate(). The workflow engine (ats) and the actor are created first
 * and then read by receive(). The services map fills as subclasses call registerRpcService. Reply
 * bookkeeping is all delegated to one RpcCallBackHandlerImpl, and this class only forwards the
 * RpcCallBackHandler calls to it. Subclasses supply the name, version, start and stop hooks, and
 * process0 for messages the activator does not consume.
 */
package com.huawei.enterprise.component.manager;

import akka.actor.ActorContext;
import akka.actor.ActorRef;
import ats.Ats;
import ats.message.IMessageCallback;
import ats.message.MessageInput;
import ats.sop.view.ITokenJudge;
import com.huawei.enterprise.component.manager.api.ComponentService;
import com.huawei.enterprise.component.manager.api.ComponentStorage;
import com.huawei.enterprise.component.manager.api.service.Transform;
import com.huawei.enterprise.component.manager.api.service.entity.RequestContext;
import com.huawei.enterprise.component.manager.api.service.entity.RequestSendKey;
import com.huawei.enterprise.component.manager.api.service.entity.RpcCallBackHandler;
import com.huawei.enterprise.component.manager.api.service.entity.RpcCallBackHandlerImpl;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.RpcService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import standin.gtm.ActorHost;

/**
 * Base of a component's activator (a Spring bean). On start the component gets its actor and
 * workflow engine, is listed in {@link ComponentStorage}, and {@link #initial()} runs; the RPC
 * services it registers go to the platform's RPC registry. Its actor runs workflow messages,
 * gathers asynchronous replies to requests sent from the component, and hands any other message to
 * {@link #process0}.
 */
public abstract class AbstractHWActivator implements ComponentService, RpcCallBackHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractHWActivator.class);

    @Resource(name = "bindingRpcRegistry")
    private RpcProviderRegistry rpcRegistry;

    private final RpcCallBackHandler replies = new RpcCallBackHandlerImpl();

    /**
     * Keyed by the service interface. A second registration of the same interface replaces the
     * first in this map.
     */
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ActorRef actor;

    private Ats ats;

    /**
     * Starts the component as the platform does once its bean is ready.
     */
    @PostConstruct
    public void activate() {
        ats = new Ats(getComponentName());
        // receive is the actor's handler, and it reads the ats and actor fields, so both are
        // assigned here before components can be found by name.
        actor = ActorHost.newActor(this::receive);
        // Listed before initial() runs, so lookups by component name already find this component
        // during initialisation.
        ComponentStorage.getInstance().addComponent(this);
        LOGGER.info("component {} {} starts", getComponentName(), version());
        initial();
    }

    @PreDestroy
    public void deactivate() {
        // The subclass hook runs while the component is still listed; it is unlisted afterwards.
        close();
        ComponentStorage.getInstance().removeComponent(this);
    }

    public abstract void initial();

    public abstract void close();

    @Override
    public abstract String getComponentName();

    public abstract String version();

    protected abstract void process0(ActorContext actorContext, Object message, ActorRef sender) throws Exception;

    protected <T extends RpcService> void registerRpcService(Class<T> serviceInterface, T implementation) {
        // Added to the platform registry first, then remembered so getComponentService can return
        // the implementation by interface.
        rpcRegistry.addRpcImplementation(serviceInterface, implementation);
        services.put(serviceInterface, implementation);
    }

    private void receive(ActorContext actorContext, Object message, ActorRef sender) throws Exception {
        // Workflow callbacks run with a MessageInput carrying this component's engine.
        if (message instanceof IMessageCallback) {
            ((IMessageCallback) message).run(MessageInput.newBuilder().ats(ats).build());
        } else if (!(message instanceof Serializable) || !handlerExecuteAsyncRpcReply((Serializable) message,
                sender, actor)) {
            // Reached for non-serializable messages and for serializable ones that the reply
            // handler did not claim (returned false).
            process0(actorContext, message, sender);
        }
    }

    @Override
    public ActorRef getActor() {
        return actor;
    }

    @Override
    public Ats getAts() {
        return ats;
    }

    @Override
    public RpcProviderRegistry getAsyncServiceSession() {
        return rpcRegistry;
    }

    @Override
    public Object getComponentService(Class<?> serviceInterface) {
        // Returns null for an interface never registered through registerRpcService.
        return services.get(serviceInterface);
    }

    @Override
    public ActorRef getSource() {
        // The same actor as getActor(); replies are routed back to it.
        return actor;
    }

    @Override
    public <E extends ITokenJudge<E>, R extends DataObject> RequestContext<?> getReuqest(String transId,
            String actionId, String serviceId, Transform<?> transform) {
        return replies.getReuqest(transId, actionId, serviceId, transform);
    }

    @Override
    public void addResponse(RequestContext<?> requestContext, String seq) {
        replies.addResponse(requestContext, seq);
    }

    @Override
    public RequestContext<?> getRequestContext(RequestSendKey requestSendKey) {
        return replies.getRequestContext(requestSendKey);
    }

    @Override
    public void removeRequestContext(RequestSendKey requestKey) {
        replies.removeRequestContext(requestKey);
    }

    @Override
    public boolean handlerExecuteAsyncRpcReply(Serializable asyncMsg, ActorRef sender, ActorRef target) {
        // The actor passes itself as the target. The boolean result decides whether receive()
        // still calls process0.
        return replies.handlerExecuteAsyncRpcReply(asyncMsg, sender, target);
    }
}
