/*
 * Stand-in for the platform's managed thread pools: one pool per (group, name), created on first request
 * and handed out again afterwards.
 */
package com.huawei.bsp.commonlib.threadmgr.concurrent.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final class ManagedExecutors {
    private static final ManagedExecutors INSTANCE = new ManagedExecutors();

    private final Map<String, ExecutorService> pools = new ConcurrentHashMap<>();

    private ManagedExecutors() {
    }

    public static ManagedExecutors getInstance() {
        return INSTANCE;
    }

    public ExecutorService getThreadPool(String group, String name) {
        return pool("pool", group, name, f -> Executors.newCachedThreadPool(f));
    }

    public ExecutorService getSingleThreadExecutor(String group, String name) {
        return pool("single", group, name, f -> Executors.newSingleThreadExecutor(f));
    }

    public ScheduledExecutorService getScheduledThreadPool(String group, String name) {
        return (ScheduledExecutorService) pool("scheduled", group, name, f -> new ScheduledThreadPoolExecutor(1, f));
    }

    private ExecutorService pool(String kind, String group, String name,
            Function<ThreadFactory, ExecutorService> create) {
        return pools.computeIfAbsent(kind + ":" + group + ":" + name, key -> create.apply(factory(group + "-" + name)));
    }

    private static ThreadFactory factory(String prefix) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}
