/*
 * Lazily creates and caches event buses by name, either "public" or a cluster id. Each bus is
 * backed by an executor from the platform's managed thread pools or a small fixed pool. The
 * private constructor leaves the static instance as the only entry point.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus;

import com.huawei.bsp.commonlib.threadmgr.concurrent.api.ManagedExecutors;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EventBusServiceFrameworkImpl implements EventBusServiceFramework {
    private static final Logger logger = LoggerFactory.getLogger(EventBusServiceFrameworkImpl.class);
    private static EventBusServiceFramework instance = new EventBusServiceFrameworkImpl();

    private Map<String, EventBusService> eventBuses = new ConcurrentHashMap<>();

    private EventBusServiceFrameworkImpl() {
    }

    public static EventBusServiceFramework getInstance() {
        return instance;
    }

    @Override
    public EventBusService getPublicEventBusService() {
        return getEventBusService(PUBLIC_EVENTBUS_NAME);
    }

    @Override
    public EventBusService getClusterEventBusService(String clusterId) {
        return getEventBusService(clusterId);
    }

    private EventBusService getEventBusService(String name) {
        EventBusService eventBusService = eventBuses.get(name);
        if (eventBusService == null) {
            ExecutorService es = getExecutor(name);
            eventBusService = new EventBusInstance(name, es);
            // Two racing callers may both build a bus; putIfAbsent keeps the first one stored and
            // the re-read returns it, so all callers share one instance per name.
            eventBuses.putIfAbsent(name, eventBusService);
            eventBusService = eventBuses.get(name);
        }

        return eventBusService;
    }

    private ExecutorService getExecutor(String name) {
        // The name "public" maps to pool "publicEventBus", and any other name, such as a cluster
        // id, maps to "clusterEventBus".
        String threadPoolPrefix = PUBLIC_EVENTBUS_THREAD_POOL_PREFIX;

        if (!PUBLIC_EVENTBUS_NAME.equals(name)) {
            threadPoolPrefix = CLUSTER_EVENTBUS_THREAD_POOL_PREFIX;
        }

        String threadPoolName = threadPoolPrefix + "EventBus";

        ExecutorService es = ManagedExecutors.getInstance().getThreadPool("platform", threadPoolName);

        // If the managed pool is not configured, a warning is logged and a new three-thread pool
        // is created for this bus.
        if(es==null){
            logger.warn("platform {} thread pool not preconfiguration." , threadPoolName);

            es = Executors.newFixedThreadPool(3);
        }
        return es;
    }

}
