/*
 * Reads and writes device group rows through a Hibernate template, by criteria queries and by
 * named queries that take parameter maps. Groups form trees stored as left and right values with a
 * root id per tree. The update methods pass those values to named queries when a subtree is
 * removed or moved. Lookups add a tenant filter only when a tenant id is given, while the delete
 * does nothing when the tenant id is null. The template is injected once and shared by every
 * method.
 */
package com.huawei.controller.devicegroup.dao;

import static com.huawei.controller.devicegroup.constants.DeviceGroupEntityConstants.DELETE_DEVICEGROUP_BY_GROUPNAMES;
import static com.huawei.controller.devicegroup.constants.DeviceGroupEntityConstants.UPDATE_BROTHERS;
import static com.huawei.controller.devicegroup.constants.DeviceGroupEntityConstants.UPDATE_CHILD_TREE;
import static com.huawei.controller.devicegroup.constants.DeviceGroupEntityConstants.UPDATE_PARENTS;
import static com.huawei.controller.devicegroup.constants.DeviceGroupEntityConstants.UPDATE_REMOVED_GROUPNAMES;

import com.google.common.base.Charsets;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupEntity;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataAccessException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设备组表操作
 *
 */
public class DeviceGroupDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceGroupDao.class);

    /**
     * Used both as the criteria property name and as the named-query parameter key, so it must
     * match the name the mapped entity and the named queries use.
     */
    private static final String TENANT_ID = "tenantId";

    private final HWHibernateTemplate template;

    public DeviceGroupDao(HWHibernateTemplate template) {
        this.template = template;
    }

    /**
     * 指定组名和租户查询
     *
     * @param groupName 组名
     * @param tenantId 租户id
     * @return 结果
     * @throws DataAccessException hibernate相关异常
     */
    public List<DeviceGroupEntity> findByGroupName(String groupName, String tenantId) throws DataAccessException {
        DetachedCriteria criteria = DetachedCriteria.forClass(DeviceGroupEntity.class);
        criteria.add(Restrictions.eq("groupName", groupName));
        // A null, empty or whitespace-only tenant id adds no filter, so the lookup then matches
        // the group name across every tenant.
        if (StringUtils.isNotBlank(tenantId)) {
            criteria.add(Restrictions.eq(TENANT_ID, tenantId));
        }
        return this.template.findByCriteria(criteria);
    }

    /**
     * 指定组名列表、租户id查询
     * 当租户id不为空并且不为null时，同时作为条件查询。
     *
     * @param groupNames 组名
     * @param tenantId 租户id
     * @return 结果
     * @throws DataAccessException hibernate相关异常
     */
    public List<DeviceGroupEntity> findByGroupNames(List<String> groupNames, String tenantId)
            throws DataAccessException {
        DetachedCriteria criteria = DetachedCriteria.forClass(DeviceGroupEntity.class);
        // Matches any name in the list; the tenant rule is the same as in the single-name lookup
        // above.
        criteria.add(Restrictions.in("groupName", groupNames));
        if (StringUtils.isNotBlank(tenantId)) {
            criteria.add(Restrictions.eq(TENANT_ID, tenantId));
        }
        return this.template.findByCriteria(criteria);
    }

    /**
     * 移除当前组，更新移除后组的左右id及根id<br/>
     *
     * @param group removed group
     * @throws DataAccessException hibernate相关异常
     */
    public void updateRemovedGroups(DeviceGroupEntity group) throws DataAccessException {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("left", group.getLeft());
        paramMap.put("right", group.getLeft());
        // Builds a name-based UUID from the UTF-8 bytes of the group name, so the same name always
        // yields the same id; it is passed as the new root id beside the group's current one.
        String rootId = UUID.nameUUIDFromBytes(group.getGroupName().getBytes(Charsets.UTF_8)).toString();
        paramMap.put("newRootId", rootId);
        paramMap.put("oldRootId", group.getRootId());
        // start and end carry the group's own left and right values, and the tenant comes from the
        // entity itself rather than from a caller argument.
        paramMap.put("start", group.getLeft());
        paramMap.put("end", group.getRight());
        paramMap.put(TENANT_ID, group.getTenantId());
        LOGGER.info("update for remove, paramMap={}.", paramMap);
        this.template.executeByNameQuery(UPDATE_REMOVED_GROUPNAMES, paramMap);
    }

    /**
     * 移除某个组，更新其父组的左右值<br/>
     *
     * @param curGroup 直接父组
     * @param startRight 移除节点的左值
     * @param tenantId 转入租户id
     * @throws DataAccessException hibernate相关异常
     */
    public void updateParents(DeviceGroupEntity curGroup, int startRight, String tenantId)
            throws DataAccessException {
        // Worked example: startRight 5 and a right value of 10 give 5 - 10 + 1 = -4, so the delta
        // is negative whenever startRight is below right - 1, and startRight equal to right gives
        // 1.
        int rightDelta = startRight - curGroup.getRight() + 1;
        Map<String, Object> paramMaps = new HashMap<>();
        paramMaps.put("rightDelta", rightDelta);
        // The tenant comes from the caller's argument, not from the entity, unlike the removal
        // update above.
        paramMaps.put("rootId", curGroup.getRootId());
        paramMaps.put("max", curGroup.getLeft());
        paramMaps.put("min", curGroup.getLeft());
        paramMaps.put(TENANT_ID, tenantId);
        LOGGER.info("update for updateParents, paramMap={}.", paramMaps);
        this.template.executeByNameQuery(UPDATE_PARENTS, paramMaps);
    }

    /**
     * 移除某个组，更新其兄弟组的左右值<br/>
     *
     * @param curGroup 直接父组
     * @param startRight 移除节点的左值
     * @param tenantId 转入租户id
     * @throws DataAccessException hibernate相关异常
     */
    public void updateBrothers(DeviceGroupEntity curGroup, int startRight, String tenantId)
            throws DataAccessException {
        // Same delta as in the parent update; for example, startRight 7 and right 12 give -4,
        // which is passed under both the right key and the left key.
        int rightDelta = startRight - curGroup.getRight() + 1;
        Map<String, Object> paramMaps = new HashMap<>();
        paramMaps.put("right", rightDelta);
        paramMaps.put("left", rightDelta);
        paramMaps.put("rootId", curGroup.getRootId());
        paramMaps.put("curLeft", curGroup.getRight());
        paramMaps.put("curRight", curGroup.getRight());
        paramMaps.put(TENANT_ID, tenantId);
        LOGGER.info("update for updateBrothers, paramMap={}.", paramMaps);
        this.template.executeByNameQuery(UPDATE_BROTHERS, paramMaps);
    }

    /**
     * 更新待移动子树左右值、根id，以便插入到目标组<br/>
     *
     * @param left 移走子树的左值
     * @param right 移走子树的右值
     * @param newRootId 新根id
     * @param curRootId 待移动子树的根id
     * @param tenantId 当前租户id
     * @throws DataAccessException hibernate相关异常
     */
    public void updateChildTree(int left, int right, String newRootId, String curRootId, String tenantId)
            throws DataAccessException {
        // Passes the subtree bounds and both root ids exactly as given, with no check that left is
        // below right or that the two ids differ.
        Map<String, Object> paramMaps = new HashMap<>();
        paramMaps.put("left", left);
        paramMaps.put("right", right);
        paramMaps.put("newRootId", newRootId);
        paramMaps.put("oldRootId", curRootId);
        paramMaps.put(TENANT_ID, tenantId);
        LOGGER.info("update for updateChildTree, paramMap={}.", paramMaps);
        this.template.executeByNameQuery(UPDATE_CHILD_TREE, paramMaps);
    }

    /**
     * 插入设备组
     *
     * @param entity 设备组表实体
     * @throws DataAccessException hibernate相关异常
     */
    public void insert(DeviceGroupEntity entity) throws DataAccessException {
        // A null entity is logged and ignored rather than passed to the template, so the caller
        // gets no exception.
        if (entity == null) {
            LOGGER.warn("insert entity is null");
            return;
        }
        this.template.save(entity);
    }

    /**
     * 更新设备组
     *
     * @param entitiy 设备组表实体
     * @throws DataAccessException hibernate相关异常
     */
    public void update(DeviceGroupEntity entitiy) throws DataAccessException {
        // Hands the entity to Hibernate merge, so a detached instance can be updated without
        // attaching it to the session.
        this.template.merge(entitiy);
    }

    /**
     * 按照设备组名删除设备组
     *
     * @param groupNames 设备组名列表
     * @param tenantId 租户id
     * @throws DataAccessException hibernate相关异常
     */
    public void deleteByGroupNames(List<String> groupNames, String tenantId) throws DataAccessException {
        // An empty or null list, or a null tenant id, makes this a silent no-op; an empty tenant
        // string still runs the delete.
        if (CollectionUtils.isEmpty(groupNames) || tenantId == null) {
            return;
        }
        Map<String, Object> paramMaps = new HashMap<>();
        paramMaps.put("groupNameList", groupNames);
        paramMaps.put(TENANT_ID, tenantId);
        this.template.executeByNameQuery(DELETE_DEVICEGROUP_BY_GROUPNAMES, paramMaps);

    }
}
