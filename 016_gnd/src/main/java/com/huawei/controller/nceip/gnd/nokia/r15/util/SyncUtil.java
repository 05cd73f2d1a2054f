/*
 * Holds two process-wide static maps. The first keeps notification data per task id:
 * addDatasToNotifyByTaskId merges entries in, and getDatasToNotifyByTaskId hands them out once.
 * The second is a tunnel name to tunnel type lookup with put, get, remove and contains operations.
 */
package com.huawei.controller.nceip.gnd.nokia.r15.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SyncUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(SyncUtil.class);
    private static final Map<String, Map<String, List<String>>> TASK_ID_AND_DATA_STO_NOTIFY = new HashMap<>();
    private static final Map<String, String> TUNNEL_TYPE = new HashMap<>();

    private SyncUtil() {
    }

    /**
     * Removes the entry as it returns it, so a second call for the same task id yields null. The
     * whole map, all tasks included, is logged before the removal.
     */
    public static Map<String, List<String>> getDatasToNotifyByTaskId(String taskId) {
        LOGGER.info("tunnelToNotify is {}", TASK_ID_AND_DATA_STO_NOTIFY);
        return TASK_ID_AND_DATA_STO_NOTIFY.remove(taskId);
    }

    /**
     * For a known task id the new entries are merged into the stored map, and values for equal
     * keys are replaced. Otherwise the caller's own map object is stored, so later merges for that
     * task write into that object.
     */
    public static void addDatasToNotifyByTaskId(String taskId, Map<String, List<String>> datasToNotify) {
        if (TASK_ID_AND_DATA_STO_NOTIFY.containsKey(taskId)) {
            TASK_ID_AND_DATA_STO_NOTIFY.get(taskId).putAll(datasToNotify);
        } else {
            TASK_ID_AND_DATA_STO_NOTIFY.put(taskId, datasToNotify);
        }
    }

    public static void putTunnelType(String name, String type) {
        TUNNEL_TYPE.put(name, type);
    }

    public static String removeTunnelType(String name) {
        return TUNNEL_TYPE.remove(name);
    }

    public static String getTunnelType(String name) {
        return TUNNEL_TYPE.get(name);
    }

    public static boolean containsTnl(String name) {
        return TUNNEL_TYPE.containsKey(name);
    }
}
