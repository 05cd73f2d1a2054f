/*
 * Stand-in for the platform's patched OpenDaylight RpcProviderRegistry: the members of the served
 * interface (sal-binding-api 1.7.3) plus rpcRequest, which sends an ExecuteAsyncRpc to the actor of
 * the service registered for its request class; the reply goes to the source actor.
 */
package org.opendaylight.controller.sal.binding.api;

import akka.actor.ActorRef;
import org.opendaylight.controller.md.sal.common.api.routing.RouteChangePublisher;
import org.opendaylight.controller.sal.binding.api.BindingAwareBroker.RoutedRpcRegistration;
import org.opendaylight.controller.sal.binding.api.BindingAwareBroker.RpcRegistration;
import org.opendaylight.controller.sal.binding.api.rpc.RpcContextIdentifier;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.binding.RpcService;

public interface RpcProviderRegistry extends RpcConsumerRegistry,
        RouteChangePublisher<RpcContextIdentifier, InstanceIdentifier<?>> {
    <T extends RpcService> RpcRegistration<T> addRpcImplementation(Class<T> serviceInterface, T implementation)
            throws IllegalStateException;

    <T extends RpcService> RoutedRpcRegistration<T> addRoutedRpcImplementation(Class<T> serviceInterface,
            T implementation) throws IllegalStateException;

    void rpcRequest(ActorRef source, ExecuteAsyncRpc request, long timeoutMs);
}
