/*
 * Builds error text for call-chain records by prefixing a message with the device's name,
 * management IP and type, looked up by device id through the device shell query. The lookup
 * returns null on a query exception or an empty result, and then the message is returned without a
 * prefix. The class also holds a static activator reference that is set and read through its
 * accessors; nothing else in this class reads it.
 */
package com.huawei.controller.aoc.ecs.service.dtm;

import com.huawei.controller.config.mgr.aocframwork.entity.DeviceQueryEntity;
import com.huawei.controller.config.mgr.aocframwork.util.AocFramworkConfigMgrMgrException;
import com.huawei.controller.config.mgr.aocframwork.util.AocFramworkDeviceShellUtil;
import com.huawei.enterprise.component.manager.AbstractHWActivator;
import com.huawei.ncecommon.openem.deviceshell.rest.api.client.model.DeviceFieldName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CallChain {
    /**
     * Static and unsynchronized, so it is shared by all callers and the last setActivator call
     * wins.
     */
    private static AbstractHWActivator activator;

    private CallChain() {
    }

    /**
     * 设置Activator
     *
     * @param hwActivator 将该参数通过引用缓存起来
     */
    public static void setActivator(AbstractHWActivator hwActivator) {
        CallChain.activator = hwActivator;
    }

    /**
     * 获取Activator
     *
     * @return 返回该实例的引用
     */
    public static AbstractHWActivator getActivator() {
        return CallChain.activator;
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(CallChain.class);

    /**
     * Queries a single id for only the three fields buildErrorMsg prints, and uses only the first
     * returned entity.
     */
    private static DeviceQueryEntity getDeviceBaseInfo(String deviceId) {
        List<String> ids = new ArrayList<>();
        ids.add(deviceId);

        List<String> deviceFieldList = new ArrayList<>();
        deviceFieldList.add(DeviceFieldName.MANAGEIP.name());
        deviceFieldList.add(DeviceFieldName.NAME.name());
        deviceFieldList.add(DeviceFieldName.DEVICETYPE.name());

        List<DeviceQueryEntity> deviceQueryEntities;
        try {
            deviceQueryEntities = AocFramworkDeviceShellUtil.queryDevicesByIds(deviceFieldList, ids);
        } catch (AocFramworkConfigMgrMgrException e) {
            // A query exception is logged and reported as null rather than thrown, so
            // buildErrorMsg falls back to the bare message.
            LOGGER.error("getDeviceBaseInfo is null", e);
            return null;
        }

        if (CollectionUtils.isNotEmpty(deviceQueryEntities)) {
            return deviceQueryEntities.get(0);
        } else {
            LOGGER.error("getDeviceBaseInfo is null");
            return null;
        }
    }

    /**
     * 创建错误信息
     *
     * @param neId    网元ID
     * @param message 错误信息
     */
    public static String buildErrorMsg(String neId, String message) {
        StringBuilder sb = new StringBuilder();
        DeviceQueryEntity data = getDeviceBaseInfo(neId);
        // For example, name R1, IP null, type T and message timeout give
        // Node=R1,Ip=,Type=T,timeout. A null IP becomes empty text, but a null name or type is
        // appended as the word null.
        if (data != null) {
            sb.append("Node=").append(data.getName());
            sb.append(",Ip=").append(data.getManageIp() == null ? "" : data.getManageIp());
            sb.append(",Type=").append(data.getDeviceType()).append(',');
        }
        // A null message is appended by StringBuilder as the text null.
        sb.append(message);
        return sb.toString();
    }
}
