package com.huawei.controller.nceip.gnd.nokia.r13.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *隧道信息保存类
 */
public final class SyncUtil {
    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SyncUtil.class);

    /**
     * Plain HashMaps with no synchronization; concurrent callers need outside locking.
     */
    private static final Map<String, Map<String, List<String>>> TASK_ID_AND_DATA_STO_NOTIFY = new HashMap<>();

    private static final Map<String, String> TUNNEL_TYPE = new HashMap<>();

    private SyncUtil() {

    }

    /**
     *获取通知的隧道数据
     *
     * @param taskId 任务id
     * @return 结果
     */
    public static Map<String, List<String>> getDatasToNotifyByTaskId(String taskId) {
        LOGGER.info("tunnelToNotify is {}", TASK_ID_AND_DATA_STO_NOTIFY);
        // Removal makes this a one-shot read: a second call for the same task returns null.
        return TASK_ID_AND_DATA_STO_NOTIFY.remove(taskId);
    }

    /**
     *添加通知的隧道数据
     *
     * @param taskId 任务id
     * @param datasToNotify 结果
     */
    public static void addDatasToNotifyByTaskId(String taskId, Map<String, List<String>> datasToNotify) {
        if (TASK_ID_AND_DATA_STO_NOTIFY.containsKey(taskId)) {
            // Merges into the map stored first, so the caller's own map becomes the stored one and
            // later merges change it; on key clashes the newer list wins.
            TASK_ID_AND_DATA_STO_NOTIFY.get(taskId).putAll(datasToNotify);
        } else {
            TASK_ID_AND_DATA_STO_NOTIFY.put(taskId, datasToNotify);
        }
    }

    /**
     *保存隧道类型
     *
     * @param name 隧道名称
     * @param type 隧道类型
     */
    public static void putTunnelType(String name, String type) {
        // Entries stay until removeTunnelType is called; a repeated name overwrites the earlier
        // type.
        TUNNEL_TYPE.put(name, type);
    }

    /**
     *移除隧道类型
     *
     * @param name 隧道名称
     * @return 被移除的隧道类型
     */
    public static String removeTunnelType(String name) {
        return TUNNEL_TYPE.remove(name);
    }

    /**
     *获取隧道类型
     *
     * @param name 隧道名称
     * @return 隧道类型
     */
    public static String getTunnelType(String name) {
        return TUNNEL_TYPE.get(name);
    }

    /**
     *缓存中是否包含某个隧道
     * @param name 隧道名称
     * @return 包含
     */
    public static boolean containsTnl(String name) {
        return TUNNEL_TYPE.containsKey(name);
    }
}
