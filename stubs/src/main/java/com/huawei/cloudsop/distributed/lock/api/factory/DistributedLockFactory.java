/*
 * Stand-in for the distributed lock factory: named read locks of this process (one node, so the
 * holders are counted in memory). Read locks of one name are shared.
 */
package com.huawei.cloudsop.distributed.lock.api.factory;

import com.huawei.cloudsop.distributed.lock.api.IDistributedLock;
import com.huawei.cloudsop.distributed.lock.api.util.LockingException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class DistributedLockFactory {
    private static final DistributedLockFactory INSTANCE = new DistributedLockFactory();

    private final Map<String, AtomicInteger> readers = new ConcurrentHashMap<>();

    public static DistributedLockFactory getInstance() {
        return INSTANCE;
    }

    public IDistributedLock getReadLock(String name) throws LockingException {
        if (name == null || name.isEmpty()) {
            throw new LockingException("lock name is empty");
        }
        AtomicInteger count = readers.computeIfAbsent(name, k -> new AtomicInteger());
        return new IDistributedLock() {
            private boolean held;

            @Override
            public synchronized boolean lock(long timeoutMs) {
                if (!held) {
                    count.incrementAndGet();
                    held = true;
                }
                return true;
            }

            @Override
            public synchronized void unlock() {
                if (held) {
                    count.decrementAndGet();
                    held = false;
                }
            }

            @Override
            public String toString() {
                return "read-lock " + name + " holders=" + count.get();
            }
        };
    }

    /** Number of read locks of this name held now. */
    public int getReaders(String name) {
        AtomicInteger count = readers.get(name);
        return count == null ? 0 : count.get();
    }
}
