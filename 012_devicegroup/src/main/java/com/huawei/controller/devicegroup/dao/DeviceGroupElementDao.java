/*
 * Writes, deletes and counts the rows that link devices to device groups, through a Hibernate
 * template and named queries that take parameter maps. Inserts go in one bulk save. Deletes work
 * by device ids, by device ids together with a group and tenant, or by group names within a
 * tenant. Only the insert and the group-name delete guard against empty input.
 */
package com.huawei.controller.devicegroup.dao;

import static com.huawei.controller.devicegroup.constants.DeviceGroupElementEntityConstant.COUNT_BY_NEIDS;
import static com.huawei.controller.devicegroup.constants.DeviceGroupElementEntityConstant.DELETE_BY_GROUPNAMES;
import static com.huawei.controller.devicegroup.constants.DeviceGroupElementEntityConstant.DELETE_BY_NEIDS;
import static com.huawei.controller.devicegroup.constants.DeviceGroupElementEntityConstant.DELETE_BY_NEIDS_GROUPNAME;

import com.huawei.controller.devicegroup.dao.entity.DeviceGroupElementEntity;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataAccessException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 设备组元素类 Dao
 *
 */
public class DeviceGroupElementDao {
    /**
     * Key shared by the tenant-scoped named queries, so its value must match their parameter name.
     */
    private static final String TENANT_ID = "tenantId";
    private final HWHibernateTemplate template;

    public DeviceGroupElementDao(HWHibernateTemplate template) {
        this.template = template;
    }

    /**
     * 插入设备组元素
     *
     * @param entities 设备组元素实体列表
     * @throws DataAccessException hibernate相关异常
     */
    public void insert(List<DeviceGroupElementEntity> entities) throws DataAccessException {
        // A null or empty list returns before bulkSave, so no empty batch reaches the template.
        if (CollectionUtils.isEmpty(entities)) {
            return;
        }
        template.bulkSave(entities);
    }

    /**
     * 按ne id删除设备组元素
     *
     * @param deviceIds ne id 列表
     * @throws DataAccessException hibernate相关异常
     */
    public void deleteByDeviceIds(List<String> deviceIds) throws DataAccessException {
        // There is no guard here: the list is bound as given, null or empty included, and no group
        // or tenant is bound.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("idList", deviceIds);
        this.template.executeByNameQuery(DELETE_BY_NEIDS, paramMap);
    }

    /**
     * 按ne id删除指定组名、租户的element
     *
     * @param groupName 组名
     * @param deviceIds ne id 列表
     * @param tenantId 租户id
     * @throws DataAccessException hibernate相关异常
     */
    public void deleteByDeviceIds(String groupName, List<String> deviceIds, String tenantId)
            throws DataAccessException {
        // Binds the group and tenant beside the ids, with no null or empty checks on any of the
        // three.
        Map<String, Object> mapPrarams = new HashMap<>();
        mapPrarams.put("idList", deviceIds);
        mapPrarams.put("groupName", groupName);
        mapPrarams.put(TENANT_ID, tenantId);
        this.template.executeByNameQuery(DELETE_BY_NEIDS_GROUPNAME, mapPrarams);
    }

    /**
     * 根据组名删除组元素
     *
     * @param groupNames 组名
     * @param tenantId 当前租户
     * @throws DataAccessException hibernate相关异常
     */
    public void deleteByGroupNames(List<String> groupNames, String tenantId) throws DataAccessException {
        // Empty or null names, or a null tenant, make this a no-op, the same rule as the group
        // delete in DeviceGroupDao.
        if (CollectionUtils.isEmpty(groupNames) || tenantId == null) {
            return;
        }
        Map<String, Object> mapIds = new HashMap<>();
        mapIds.put("groupNameList", groupNames);
        mapIds.put(TENANT_ID, tenantId);
        this.template.executeByNameQuery(DELETE_BY_GROUPNAMES, mapIds);
    }

    /**
     * 查询指定设备所在的组数量
     *
     * @param neids 设备id
     * @return 数量
     * @throws DataAccessException hibernate相关异常
     */
    public int countByNeids(List<String> neids) throws DataAccessException {
        Map<String, Object> mapPrarams = new HashMap<>();
        mapPrarams.put("idList", neids);
        // Returns the total the template reports for the named query, with the id list bound
        // unchecked.
        return this.template.getTotalCountByNamedQuery(COUNT_BY_NEIDS, mapPrarams);
    }
}
