/*
 * Reads a device group's depth view through a named query keyed by group name and tenant id, then
 * unwraps each result row into a view entity. The query returns rows as object arrays, and the
 * private helper keeps only the first element of each.
 */
package com.huawei.controller.devicegroup.dao;

import static com.huawei.controller.devicegroup.constants.DeviceGroupDepthViewConstant.FIND_DEPTH_VIEW_BY_GROUPNAME;

import com.huawei.controller.devicegroup.dao.entity.DeviceGroupDepthView;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataAccessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设备组深度Dao类
 *
 */
public class DeviceGroupDepthDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceGroupDepthDao.class);

    private final HWHibernateTemplate template;

    public DeviceGroupDepthDao(HWHibernateTemplate template) {
        this.template = template;
    }

    /**
     * 查询指定设备组名和租户id的设备组深度
     *
     * @param groupName 设备组名
     * @param tenantId 租户id
     * @return 组名和它的深度
     * @throws DataAccessException 异常
     */
    public List<DeviceGroupDepthView> findByGroupName(String groupName, String tenantId) throws DataAccessException {
        Map<String, Object> maps = new HashMap<>();
        maps.put("groupName", groupName);
        // Unlike the group lookups, the tenant id is always bound here, even when it is null or
        // blank.
        maps.put("tenantId", tenantId);
        List<Object> objects = this.template.findByNamedQueryAndNamedParam(FIND_DEPTH_VIEW_BY_GROUPNAME, maps);
        List<DeviceGroupDepthView> deviceGroupDepthViews = buildDepthViewEntities(objects);
        LOGGER.debug("findByGroupName return size={}", CollectionUtils.size(deviceGroupDepthViews));
        return deviceGroupDepthViews;
    }

    /**
     * Returns an empty list, never null, for a null or empty result, so callers can iterate
     * without checks.
     */
    private List<DeviceGroupDepthView> buildDepthViewEntities(List<Object> objects) {
        List<DeviceGroupDepthView> depthEntities = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(objects)) {
            for (Object object : objects) {
                Object[] arrayObject = (Object[]) object;
                // Each row must be an Object[] whose first element is the view entity; any other
                // shape throws ClassCastException, and any further columns are dropped.
                DeviceGroupDepthView entity = (DeviceGroupDepthView) arrayObject[0];
                depthEntities.add(entity);
            }
            return depthEntities;
        } else {
            return depthEntities;
        }
    }
}
