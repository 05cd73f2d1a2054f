/*
 * Wraps Guava's AsyncEventBus: register, unregister and post go straight to it. post returns
 * without waiting, and subscriber methods run on the executor given at construction.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.EventBus;

import java.util.concurrent.ExecutorService;

/**
 * One named event bus: subscribers' {@code @Subscribe} methods run on the given executor.
 */
public class EventBusInstance implements EventBusService {
    private final EventBus eventBus;

    public EventBusInstance(String name, ExecutorService es) {
        // The executor is never shut down here, so its owner must do that.
        this.eventBus = new AsyncEventBus(name, es);
    }

    @Override
    public void register(Object object) {
        eventBus.register(object);
    }

    @Override
    public void unregister(Object object) {
        eventBus.unregister(object);
    }

    @Override
    public void post(Object object) {
        eventBus.post(object);
    }
}
