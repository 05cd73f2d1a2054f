/*
 * Checks the per-element lock service: locking an element under a transaction id takes one
 * distributed read lock, whose holders are counted under the key "ne-id=" plus the element id.
 * Entries live in the static device map, and the ageing timer frees the ones that are too old.
 * Because the map and the lock factory are shared across tests, each test uses its own element id.
 * lockedLongAgo rewinds an entry's last lock time by reflection, so that a single timer run treats
 * the entry as aged.
 */
package com.huawei.controller.aoc.ecs.service.lock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.cloudsop.distributed.lock.api.factory.DistributedLockFactory;
import com.huawei.controller.aoc.ecs.api.AocEcsLockService;
import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

/** NE lock: the transactions on an element share one distributed read lock. */
class AocEcsLockServiceImplTest {
    private final AocEcsLockService service = new AocEcsLockServiceImpl();

    /**
     * All gids on one element share a single read lock, so this count stays 1 however many gids
     * hold it, and drops to 0 only when the last one unlocks.
     */
    private static int readers(String neId) {
        return DistributedLockFactory.getInstance().getReaders("ne-id=" + neId);
    }

    /** Sets the element's last lock time back past the ageing delay. */
    private static void lockedLongAgo(String neId) throws Exception {
        Field locked = AocEcsLockUtil.AocEcsNeLock.class.getDeclaredField("lastestLockTime");
        locked.setAccessible(true);
        // Sets the time to now minus INITIAL_DELAY minus one nanosecond, just past the delay. The
        // element must already be in the device map; otherwise get returns null and setLong throws
        // NullPointerException.
        locked.setLong(AocEcsLockUtil.getDeviceMap().get(neId), System.nanoTime() - AocEcsLockUtil.INITIAL_DELAY - 1);
    }

    @Test
    void gidsShareTheReadLockUntilTheLastOneUnlocks() throws Exception {
        service.lock("ne-l1", "gid-a");
        service.lock("ne-l1", "gid-b");
        assertEquals(1, readers("ne-l1"));
        service.unlock("ne-l1", "gid-a");
        assertEquals(1, readers("ne-l1"));
        service.unlock("ne-l1", "gid-b");
        assertEquals(0, readers("ne-l1"));
        assertFalse(AocEcsLockUtil.getDeviceMap().containsKey("ne-l1"));
    }

    @Test
    void blankGidTakesNoLockAndTheAgeingTimerFreesOnlyAnOldLock() throws Exception {
        service.lock("ne-l2", " ");
        assertFalse(AocEcsLockUtil.getDeviceMap().containsKey("ne-l2"));
        service.lock("ne-l2", "gid-c");
        // The entry was locked a moment ago, so this timer run keeps it and its read lock.
        new AocEcsLockUtil.AocEcsLockTimer().run();
        assertTrue(AocEcsLockUtil.getDeviceMap().containsKey("ne-l2"));
        assertEquals(1, readers("ne-l2"));

        lockedLongAgo("ne-l2");
        new AocEcsLockUtil.AocEcsLockTimer().run();
        assertFalse(AocEcsLockUtil.getDeviceMap().containsKey("ne-l2"));
        assertEquals(0, readers("ne-l2"));
    }

    @Test
    void aLaterGidOnTheSameElementRestartsTheAgeing() throws Exception {
        service.lock("ne-l3", "gid-d");
        lockedLongAgo("ne-l3");
        // The second gid locks after the entry was aged, and the timer below still keeps it. This
        // shows that a new lock resets lastestLockTime.
        service.lock("ne-l3", "gid-e");
        new AocEcsLockUtil.AocEcsLockTimer().run();
        assertTrue(AocEcsLockUtil.getDeviceMap().containsKey("ne-l3"));
        assertEquals(1, readers("ne-l3"));
    }
}
