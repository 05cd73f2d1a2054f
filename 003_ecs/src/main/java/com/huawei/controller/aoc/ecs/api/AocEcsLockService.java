package com.huawei.controller.aoc.ecs.api;

import com.huawei.cloudsop.distributed.lock.api.util.LockingException;

/**
 * NE lock of the execution service: a transaction (gid) locks an element for its changes.
 */
public interface AocEcsLockService {
    /**
     * Both calls are keyed by element and transaction, and report failure as LockingException.
     */
    void lock(String neid, String gid) throws LockingException;

    void unlock(String neid, String gid) throws LockingException;
}
