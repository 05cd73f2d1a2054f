/*
 * Pairs each message id with a latch and a result in two static concurrent maps. One thread
 * registers a latch and waits on it, while another stores the outcome and counts the latch down.
 * The callers shown store the result before releasing the latch.
 */
package com.huawei.controller.aoc.ecs.necfg.mgr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DataManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataManager.class);

    private static Map<String, CountDownLatch> latchs;

    private static Map<String, Object> results;

    private DataManager() {
    }

    static {
        latchs = new ConcurrentHashMap<>();

        results = new ConcurrentHashMap<>();
    }

    public static CountDownLatch getAndRemoveLatch(String msgId) {
        return latchs.remove(msgId);
    }

    public static CountDownLatch getLatch(String msgId) {
        return latchs.get(msgId);
    }

    public static void putLatch(String msgId, CountDownLatch latch) {
        latchs.put(msgId, latch);
    }

    public static Object getAndRemoveResult(String msgId) {
        return results.remove(msgId);
    }

    public static void putResult(java.lang.String msgId, Object obj) {
        // An entry still present here means an earlier result for this id was never collected; it
        // is logged and then overwritten.
        if (results.containsKey(msgId)) {

            LOGGER.error("Duplicate msg id, may cause unknown problems!!!");
        }

        results.put(msgId, obj);
    }
}
