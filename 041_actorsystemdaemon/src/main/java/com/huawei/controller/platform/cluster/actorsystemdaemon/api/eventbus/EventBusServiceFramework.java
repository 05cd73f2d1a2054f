/*
 * Hands out the shared public event bus and one bus per cluster id; the constants name the public
 * bus and the thread pool prefixes.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus;

public interface EventBusServiceFramework {
    String PUBLIC_EVENTBUS_NAME = "public" ;
    String PUBLIC_EVENTBUS_THREAD_POOL_PREFIX = "public";
    String CLUSTER_EVENTBUS_THREAD_POOL_PREFIX = "cluster";
    EventBusService getPublicEventBusService();
    EventBusService getClusterEventBusService(String clusterId);
}
