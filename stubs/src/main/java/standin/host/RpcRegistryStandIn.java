/*
 * Stand-in for the platform's binding RPC registry (bean "bindingRpcRegistry"): keeps the RPC
 * implementations that the parts register, in memory, and hands them out by their service interface.
 */
package standin.host;

import akka.actor.ActorRef;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.opendaylight.controller.md.sal.binding.api.AbstractAsyncRpcService;
import org.opendaylight.controller.md.sal.common.api.routing.RouteChangeListener;
import org.opendaylight.controller.sal.binding.api.BindingAwareBroker.RoutedRpcRegistration;
import org.opendaylight.controller.sal.binding.api.BindingAwareBroker.RpcRegistration;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;
import org.opendaylight.controller.sal.binding.api.rpc.RpcContextIdentifier;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yangtools.concepts.ListenerRegistration;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.binding.RpcService;

public class RpcRegistryStandIn implements RpcProviderRegistry {
    private final Map<Class<? extends RpcService>, RpcService> implementations = new ConcurrentHashMap<>();

    @Override
    public <T extends RpcService> RpcRegistration<T> addRpcImplementation(Class<T> serviceInterface,
            T implementation) {
        implementations.put(serviceInterface, implementation);
        return new RpcRegistration<T>() {
            @Override
            public Class<T> getServiceType() {
                return serviceInterface;
            }

            @Override
            public T getInstance() {
                return implementation;
            }

            @Override
            public void close() {
                implementations.remove(serviceInterface, implementation);
            }
        };
    }

    @Override
    public <T extends RpcService> RoutedRpcRegistration<T> addRoutedRpcImplementation(Class<T> serviceInterface,
            T implementation) {
        // Routed RPCs always fail here. The OpenDaylight registry accepts a routed implementation
        // and serves it per registered path.
        throw new UnsupportedOperationException("routed RPCs are not served by this stand-in");
    }

    @Override
    public <T extends RpcService> T getRpcService(Class<T> serviceInterface) {
        // Gives null when no implementation is registered for the interface. OpenDaylight's
        // registry hands out a proxy whose calls fail only when made.
        return serviceInterface.cast(implementations.get(serviceInterface));
    }

    /**
     * Sends the request to the actor of the service registered for its request class; the reply (or a
     * timeout reply) goes to {@code source}.
     */
    @Override
    public void rpcRequest(ActorRef source, ExecuteAsyncRpc request, long timeoutMs) {
        RpcService target = implementations.get(request.getRequestClass());
        if (target instanceof AbstractAsyncRpcService) {
            ((AbstractAsyncRpcService) target).getActor().tell(request,
                standin.gtm.ActorHost.relay(source, request.getContext(), timeoutMs));
        } else if (source != null) {
            source.tell(ExecuteAsyncRpcReply.Builder.failed(request.getContext(), new IllegalStateException(
                "no asynchronous service registered for " + request.getRequestClass())).build(), ActorRef.noSender());
        }
    }

    /** The registered implementations, for the launcher's RESTCONF dispatch. */
    public Map<Class<? extends RpcService>, RpcService> getImplementations() {
        return implementations;
    }

    @Override
    public <L extends RouteChangeListener<RpcContextIdentifier, InstanceIdentifier<?>>> ListenerRegistration<L>
            registerRouteChangeListener(L listener) {
        // The listener is neither kept nor called, and close does nothing. OpenDaylight notifies
        // such listeners when routed registrations change.
        return new ListenerRegistration<L>() {
            @Override
            public L getInstance() {
                return listener;
            }

            @Override
            public void close() {
            }
        };
    }
}
