/*
 * Runs multi-table updates on a device-group tree through one Hibernate template that every DAO it
 * creates shares. Each group passed in is re-read by group name and tenant, and the first match is
 * used. For added children, calcuChildrenRight validates the children and sums their right values
 * from a starting offset. updateAddedChildren walks the same list with the same arithmetic to move
 * each child's tree to its offset.
 */
package com.huawei.controller.devicegroup.service.driver;

import com.huawei.controller.devicegroup.dao.DeviceGroupDao;
import com.huawei.controller.devicegroup.dao.DeviceGroupDepthDao;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupDepthView;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupEntity;
import com.huawei.controller.devicegroup.exception.DeviceShellException;
import com.huawei.controller.devicegroup.validator.ChildDeviceGroupValidator;
import com.huawei.controller.devicegroup.validator.UpdateDeviceGroupValidator;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataAccessException;

import java.util.List;

/**
 * DeviceGroupTreeProcessor 此类涉及多表的相关操作
 *
 */

public class DeviceGroupTreeProcessor {

    /**
     * Template given at construction; every DAO built by this class wraps it, so all DAO calls
     * share it.
     */
    private final HWHibernateTemplate template;

    public DeviceGroupTreeProcessor(HWHibernateTemplate inputTemplate) {
        this.template = inputTemplate;
    }

    /**
     * Returns whatever DeviceGroupDepthDao.findByGroupName yields for the group and tenant, with
     * no further filtering here.
     */
    public List<DeviceGroupDepthView> findDirectChildren(String groupName, String tenantId) throws DataAccessException {
        DeviceGroupDepthDao deviceGroupDepthDao = new DeviceGroupDepthDao(template);
        return deviceGroupDepthDao.findByGroupName(groupName, tenantId);
    }

    /**
     * Each group is looked up again by name and tenant, so the stored entity rather than the
     * caller's copy goes to updateRemovedGroups. checkNull runs on the lookup result before
     * entities.get(0) is read.
     */
    public void updateRemovedChildren(List<DeviceGroupEntity> groups) throws DataAccessException, DeviceShellException {
        for (DeviceGroupEntity groupEntity : groups) {
            List<DeviceGroupEntity> entities = new DeviceGroupDao(template).findByGroupName(groupEntity.getGroupName(),
                    groupEntity.getTenantId());
            UpdateDeviceGroupValidator validator = new UpdateDeviceGroupValidator();
            validator.checkNull(entities, groupEntity.getGroupName());
            DeviceGroupEntity group = entities.get(0);
            new DeviceGroupDao(template).updateRemovedGroups(group);
        }
    }

    /**
     * Runs ChildDeviceGroupValidator's check and checkMaxDepth for each child, then returns start
     * plus the sum of all the children's right values. Example: start 10 and children with rights
     * 4 and 6 give 14 after the first child and 20 after the second. An empty list returns 0, not
     * start.
     */
    public int calcuChildrenRight(List<DeviceGroupEntity> addGroups, DeviceGroupEntity parentGroup, int start)
            throws DataAccessException, DeviceShellException {
        int preRight = 0;
        String tenantId = parentGroup.getTenantId();
        ChildDeviceGroupValidator validator = new ChildDeviceGroupValidator();
        for (int i = 0; i < addGroups.size(); i++) {
            List<DeviceGroupEntity> entities = new DeviceGroupDao(template).findByGroupName(
                    addGroups.get(i).getGroupName(), tenantId);
            validator.checkNull(entities, addGroups.get(i).getGroupName());
            int curRight = entities.get(0).getRight();
            validator.check(parentGroup, entities.get(0));
            validator.checkMaxDepth(parentGroup.getGroupName(), entities.get(0).getGroupName(), tenantId);
            if (i == 0) {
                preRight = curRight + start;
            } else {
                preRight = curRight + preRight;
            }
        }
        return preRight;
    }

    /**
     * Applies the offsets that calcuChildrenRight sums: each child's tree is moved with the
     * running offset before that child's right is added. With start 10 and rights 4 and 6,
     * updateChildTree gets 10 for the first child and 14 for the second. Only checkNull runs here,
     * so the parent and depth checks come from calcuChildrenRight.
     */
    public void updateAddedChildren(List<DeviceGroupEntity> addGroups, String rootId, int start, String tenantId)
            throws DataAccessException, DeviceShellException {
        int preRight = 0;
        ChildDeviceGroupValidator validator = new ChildDeviceGroupValidator();
        for (int i = 0; i < addGroups.size(); i++) {
            List<DeviceGroupEntity> entitys = new DeviceGroupDao(template).findByGroupName(
                    addGroups.get(i).getGroupName(), tenantId);
            validator.checkNull(entitys, addGroups.get(i).getGroupName());
            int curRight = entitys.get(0).getRight();
            String curRootId = entitys.get(0).getRootId();
            if (i == 0) {
                new DeviceGroupDao(template).updateChildTree(start, start, rootId, curRootId, tenantId);
                preRight = curRight + start;
            } else {
                new DeviceGroupDao(template).updateChildTree(preRight, preRight, rootId, curRootId, tenantId);
                preRight = curRight + preRight;
            }
        }
    }
}
