/*
 * Stand-in for the distributed lock's IDistributedLock.
 */
package com.huawei.cloudsop.distributed.lock.api;

import com.huawei.cloudsop.distributed.lock.api.util.LockingException;

public interface IDistributedLock {
    boolean lock(long timeoutMs) throws LockingException;

    void unlock();
}
