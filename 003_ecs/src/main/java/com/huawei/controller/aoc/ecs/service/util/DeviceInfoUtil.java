/*
 * Checks whether a network element id is known to the device-shell service by querying that one id
 * for only its ID field. Any query failure, whether the framework exception or another exception,
 * is logged and reported as false, so a false result does not distinguish an absent device from a
 * failed lookup.
 */
package com.huawei.controller.aoc.ecs.service.util;

import com.huawei.controller.config.mgr.aocframwork.entity.DeviceQueryEntity;
import com.huawei.controller.config.mgr.aocframwork.util.AocFramworkConfigMgrMgrException;
import com.huawei.controller.config.mgr.aocframwork.util.AocFramworkDeviceShellUtil;
import com.huawei.ncecommon.openem.deviceshell.rest.api.client.model.DeviceFieldName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DeviceInfoUtil {
    private static final Logger LOG = LoggerFactory.getLogger(DeviceInfoUtil.class);

    private DeviceInfoUtil() {
    }

    /**
     * 判断当前网元是否在aocframwork中存在
     * @param neId 网元Id
     * @return boolean，true-存在，false-不存在
     */
    public static boolean isExistDevice(String neId) {
        try {
            List<String> ids = new ArrayList<>();
            ids.add(neId);
            List<String> deviceFieldList = new ArrayList<>();
            deviceFieldList.add(DeviceFieldName.ID.name());
            List<DeviceQueryEntity> deviceQueryEntities;
            try {
                // The request carries a single id and asks only for the ID column, since only the
                // presence of a row matters here.
                deviceQueryEntities = AocFramworkDeviceShellUtil.queryDevicesByIds(deviceFieldList, ids);
            } catch (AocFramworkConfigMgrMgrException e) {
                LOG.error("fail to get device-info .", e);
                return false;
            }
            // A null or empty result list counts as not present.
            return !CollectionUtils.isEmpty(deviceQueryEntities);
        } catch (Exception e) {
            LOG.error("fail to get device-info of ne={}.", neId, e);
            return false;
        }
    }

}
