/*
 * Stand-in for the platform's managed thread pools: one pool per group and name, made on first
 * request, with daemon threads named after it.
 */
package com.huawei.bsp.commonlib.threadmgr.concurrent.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ManagedExecutors {
    private static final ManagedExecutors INSTANCE = new ManagedExecutors();
    private static final int SCHEDULED_CORE = 4;
    private final Map<String, ExecutorService> pools = new ConcurrentHashMap<>();

    private ManagedExecutors() {
    }

    public static ManagedExecutors getInstance() {
        return INSTANCE;
    }

    public ScheduledThreadPoolExecutor getScheduledThreadPool(String group, String name) {
        return (ScheduledThreadPoolExecutor) pools.computeIfAbsent("scheduled:" + group + '.' + name,
            k -> new ScheduledThreadPoolExecutor(SCHEDULED_CORE, threads(group, name)));
    }

    public ExecutorService getSingleThreadExecutor(String group, String name) {
        return pools.computeIfAbsent("single:" + group + '.' + name,
            k -> Executors.newSingleThreadExecutor(threads(group, name)));
    }

    public ExecutorService getThreadPool(String group, String name) {
        return pools.computeIfAbsent("pool:" + group + '.' + name,
            k -> Executors.newCachedThreadPool(threads(group, name)));
    }

    private static ThreadFactory threads(String group, String name) {
        AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, group + '-' + name + '-' + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }
}
