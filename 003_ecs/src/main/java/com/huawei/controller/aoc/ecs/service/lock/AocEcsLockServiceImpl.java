/*
 * Exposes the per-element lock as a Spring service by forwarding lock and unlock to
 * AocEcsLockUtil, so injected and static callers share one lock map and the same distributed
 * locks.
 */
package com.huawei.controller.aoc.ecs.service.lock;

import com.huawei.cloudsop.distributed.lock.api.util.LockingException;
import com.huawei.controller.aoc.ecs.api.AocEcsLockService;

import org.springframework.stereotype.Service;

/**
 * Aoc Ecs锁实现类，直接委派给内部的静态函数实现
 */
@Service(value = "common_aocfrm_AocEcsLockServiceImpl")
public class AocEcsLockServiceImpl implements AocEcsLockService {

    @Override
    public void lock(String neid, String gid) throws LockingException {
        AocEcsLockUtil.lock(neid, gid);
    }

    @Override
    public void unlock(String neid, String gid) throws LockingException {
        AocEcsLockUtil.unlock(neid, gid);
    }
}
