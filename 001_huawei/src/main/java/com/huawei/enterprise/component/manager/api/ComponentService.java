package com.huawei.enterprise.component.manager.api;

import akka.actor.ActorRef;
import ats.Ats;
import org.opendaylight.controller.sal.binding.api.RpcProviderRegistry;

/**
 * A business component as the transaction framework sees it: its name, actor, workflow engine,
 * the session for asynchronous RPCs and the services it registered.
 */
public interface ComponentService {
    /**
     * The key under which ComponentStorage lists the component.
     */
    String getComponentName();

    ActorRef getActor();

    Ats getAts();

    RpcProviderRegistry getAsyncServiceSession();

    /**
     * Looks up a service the component registered, by its interface.
     */
    Object getComponentService(Class<?> serviceInterface);
}
