/*
 * Keeps one cluster-wide read lock per network element, shared by every transaction id (gid) that
 * locks that element. The first lock on a neid creates an AocEcsNeLock that acquires the
 * distributed lock and is stored in deviceMap. Later locks only add their gid, and unlock drops a
 * gid, releasing the distributed lock and the map entry once no gid is left. Each step for a neid
 * runs inside a monitor on an interned per-neid string, so lock, unlock and aging cleanup on the
 * same element run one at a time. AocEcsLockTimer, when run, releases and removes any entry idle
 * longer than INITIAL_DELAY.
 */
package com.huawei.controller.aoc.ecs.service.lock;

import com.huawei.cloudsop.distributed.lock.api.IDistributedLock;
import com.huawei.cloudsop.distributed.lock.api.exception.LockTimeoutException;
import com.huawei.cloudsop.distributed.lock.api.factory.DistributedLockFactory;
import com.huawei.cloudsop.distributed.lock.api.util.LockingException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import javax.annotation.Nonnull;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Aoc Ecs锁辅助类，提供给内部或外部进行加解锁操作。
 */
public final class AocEcsLockUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsLockUtil.class);

    /**
     * 全局锁实体map
     * key:neId
     * value:AocEcsNeLock对象
     */
    private static ConcurrentHashMap<String, AocEcsNeLock> deviceMap = new ConcurrentHashMap<>();

    /**
     * 锁超时时间(单位:ms)
     */
    public static final int LOCK_TIME_OUT = 10000;

    /**
     * 锁老化时间.
     * 60*10*1000*1000*1000 600秒,nanosecond
     */
    public static final long INITIAL_DELAY = 600000000000L;

    private AocEcsLockUtil() {
    }

    /**
     * 加锁方法,参数为空时不处理
     *
     * @param neid neid
     * @param gid  gid
     * @throws LockingException 异常
     */
    public static void lock(String neid, String gid) throws LockingException {
        LOGGER.info("aoc-ecs try to  lock ne, neid = {},txId={}", neid, gid);
        // Blank ids return before any monitor is taken, so such a call neither blocks nor records
        // anything.
        if (StringUtils.isBlank(neid) || StringUtils.isBlank(gid)) {
            return;
        }
        // Interned strings with equal content are the same object, so all threads working on one
        // neid synchronize on one monitor, while different neids don't block each other.
        synchronized (getStringLockName(neid)) {
            AocEcsNeLock lck = deviceMap.get(neid);
            if (null != lck) {
                LOGGER.debug("aoc-ecs  lock ne exist, neid = {}", neid);
                // Adding a gid refreshes the last lock time, so aging counts from the latest lock on
                // this neid.
                lck.addTxId(gid);
                return;
            }
            LOGGER.info("aoc-ecs first lock ne, neid = {}", neid);
            // Example: lock(n, A) with no entry creates the lock, acquires the distributed lock,
            // records A and stores the entry. A later lock(n, B) only adds B, leaving {A, B} under
            // one distributed lock. If acquiring times out, lockByTxId throws before put, so the
            // map stays unchanged.
            AocEcsNeLock neLock = new AocEcsNeLock(neid, gid);
            neLock.lockByTxId(gid);
            deviceMap.put(neid, neLock);
            LOGGER.debug("aoc-ecs first lock ne ok. neid = {}", neid);
        }
    }

    /**
     * 以neid为key值进行解锁
     *
     * @param neid neid
     * @param gid  gid
     * @throws LockingException 锁异常
     */
    public static void unlock(String neid, String gid) throws LockingException {
        LOGGER.info("aoc-ecs unlock ne, neid = {},gid={}", neid, gid);
        synchronized (getStringLockName(neid)) {
            AocEcsNeLock lock = deviceMap.get(neid);
            if (null == lock) {
                return;
            }
            try {
                // Continuing the example, unlock(n, A) leaves {B} and keeps the lock held.
                // unlock(n, B) empties the set and releases the distributed lock, and the finally
                // block removes the entry. A gid that was never recorded changes nothing.
                lock.unlockByTxId(gid);
            } finally {
                // Runs in finally so an emptied entry is dropped even if releasing throws, and the
                // next lock on this neid starts with a fresh AocEcsNeLock.
                if (lock.hasNoTx()) {
                    deviceMap.remove(neid);
                }
            }
        }
    }

    /**
     * 不区分事务的解锁，用于周期性老化清理
     *
     * @param neid neid
     */
    private static void unlockAll(String neid) {
        synchronized (getStringLockName(neid)) {
            AocEcsNeLock lock = deviceMap.get(neid);
            if (null != lock) {
                LOGGER.info("aoc-ecs unlock ne all trans, neid = {}", neid);
                // Releases the distributed lock however many gids are still recorded, then
                // discards the whole entry, so those gids are forgotten and the next lock on this
                // neid acquires afresh.
                lock.unlock();
                deviceMap.remove(neid);
            }
        }
    }

    private static String getStringLockName(@Nonnull String deviceId) {
        // The suffix makes these monitors distinct from any code that synchronizes on the bare
        // interned neid string.
        return (deviceId + "_aocRlk").intern();
    }

    /**
     * 获取全局锁Map
     *
     * @return 返回全局锁map
     */
    public static Map<String, AocEcsNeLock> getDeviceMap() {
        // Returns the live map itself, not a copy; AocEcsLockTimer iterates it directly.
        return deviceMap;
    }

    /**
     * 设备锁实体
     */
    public static class AocEcsNeLock {
        private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsNeLock.class);
        private static final String NE_LOCK_PREFIX = "ne-id=";
        private IDistributedLock distributedLock;
        /**
         * Set from System.nanoTime at construction and whenever a gid is added, and read by
         * isAging; only differences between nanoTime values carry meaning.
         */
        private long lastestLockTime;
        private String neid;
        /**
         * Gids sharing the held distributed lock. Because this is a set, locking twice with the
         * same gid records it once, so a single unlock of that gid can release the lock.
         */
        private ConcurrentSkipListSet<String> txIds;

        public AocEcsNeLock(String neid, String gid) throws LockingException {

            DistributedLockFactory lockFactory = DistributedLockFactory.getInstance();
            // The lock is keyed by the prefixed neid and is acquired by lock(), which lockByTxId
            // calls for the first gid.
            distributedLock = lockFactory.getReadLock(NE_LOCK_PREFIX + neid);
            LOGGER.info("ne-id:{}, lock:{},gid={}", neid, distributedLock, gid);
            this.neid = neid;
            txIds = new ConcurrentSkipListSet<>();
            lastestLockTime = System.nanoTime();
        }

        public boolean hasNoTx() {
            return CollectionUtils.isEmpty(txIds);
        }

        private boolean lock() throws LockingException {
            if (null != distributedLock) {
                // Waits at most LOCK_TIME_OUT (10000 ms); lockByTxId fails when the result is false,
                // so a timed-out lock records no txId.
                return distributedLock.lock(AocEcsLockUtil.LOCK_TIME_OUT);
            }
            // A missing distributed lock counts as a failed acquisition, so lockByTxId throws
            // LockTimeoutException.
            return false;
        }

        private void unlock() {
            if (null != distributedLock) {
                distributedLock.unlock();
            }
        }

        /**
         * 判断当前时间是否已经超过超时时间，超时则返回true，否则false
         *
         * @return 是否老化
         */
        public boolean isAging() {
            // Example: with lastestLockTime at t, the entry ages once nanoTime passes t +
            // 600000000000, that is, 600 seconds after the last gid was added.
            return System.nanoTime() > (lastestLockTime + AocEcsLockUtil.INITIAL_DELAY);
        }

        private void addTxId(String gid) {
            txIds.add(gid);
            lastestLockTime = System.nanoTime();
        }

        private void lockByTxId(String txId) throws LockingException {
            // Only the first gid acquires the distributed lock; later gids join the lock that is
            // already held.
            if (CollectionUtils.isEmpty(txIds)) {
                LOGGER.info("Begin to lock nelock neid={},gid={}", neid, txId);
                if (!lock()) {
                    throw new LockTimeoutException("Failed to lock nelock neid=" + neid);
                }
                LOGGER.info("Lock nelock  success neid={},gid={}", neid, txId);
            }
            txIds.add(txId);
            lastestLockTime = System.nanoTime();
        }

        private AocEcsNeLock unlockByTxId(String txId) throws LockingException {
            txIds.remove(txId);
            // The distributed lock is released only when the last gid leaves; the returned this is
            // ignored by unlock.
            if (CollectionUtils.isEmpty(txIds)) {
                LOGGER.info("Begin to unlock nelock neid={},gid={}", neid, txId);
                unlock();
                LOGGER.info("Unlock nelock success neid={},gid={}", neid, txId);
            }
            return this;
        }

        public String getNeid() {
            return neid;
        }
    }

    /**
     * 定时器解析类
     */
    public static class AocEcsLockTimer implements Runnable {
        @Override
        public void run() {
            // Iterating a ConcurrentHashMap while unlockAll removes entries does not throw,
            // because iteration sees a weakly consistent view.
            Map<String, AocEcsNeLock> map = AocEcsLockUtil.getDeviceMap();
            LOGGER.debug("device map lock size={}", map.size());
            if (map.isEmpty()) {
                return;
            }
            for (Map.Entry<String, AocEcsNeLock> ele : map.entrySet()) {
                AocEcsNeLock lock = ele.getValue();
                // An aged entry is cleared whether or not gids remain, so any gid on a neid that
                // has had no new lock for 600 seconds loses the lock.
                if (lock.isAging()) {
                    LOGGER.info("Aging handling...Begin to unlockAll nelock neid={}", lock
                            .neid);
                    AocEcsLockUtil.unlockAll(lock.getNeid());
                }
            }
        }
    }
}
