/*
 * Registers or unregisters subscriber objects and posts event objects to them.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus;

public interface EventBusService {
    void register(Object object);
    void unregister(Object object);
    void post(Object object);
}
