/*
 * Changes the members of one group in a single transaction. updateDeviceGroup packs its arguments
 * into a closure that DriverTransaction runs. update validates the request and loads the group
 * row, then applies four optional edits in a fixed order: add devices, remove devices, graft
 * groups, detach groups. Each list is deduplicated first, and any failure rolls back every edit.
 */
package com.huawei.controller.devicegroup.service.driver;

import com.huawei.controller.devicegroup.dao.DeviceGroupDao;
import com.huawei.controller.devicegroup.dao.DeviceGroupElementDao;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupDepthView;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupElementEntity;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupEntity;
import com.huawei.controller.devicegroup.exception.DeviceShellException;
import com.huawei.controller.devicegroup.util.ConnectionManager;
import com.huawei.controller.devicegroup.validator.UpdateDeviceGroupValidator;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.aspectj.lang.JoinPoint;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.UpdateDeviceGroupMembersInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.AddDeviceGroupNames;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.AddDeviceIds;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.DeleteDeviceGroupNames;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.update.device.group.members.input.DeleteDeviceIds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 更新设备组成员: adds or removes devices of the group, grafts root groups of other trees below it (the
 * nodes right of it and its ancestors make room first), or makes direct child groups roots of trees of
 * their own.
 */
public enum UpdateDeviceGroupDriver {
    INSTANCE;

    private static final Logger LOGGER = LoggerFactory.getLogger(UpdateDeviceGroupDriver.class);

    /**
     * 更新设备组成员, in one transaction
     *
     * @param input 更新入参
     * @param tenantId 租户id
     * @throws BaseException 校验或数据库操作失败
     */
    public void updateDeviceGroup(UpdateDeviceGroupMembersInput input, String tenantId) throws BaseException {
        DriverTransaction.run(new UpdateDeviceGroupDriver$AjcClosure1(new Object[] {this, input, tenantId, null}));
    }

    static void updateDeviceGroup_aroundBody0(UpdateDeviceGroupDriver driver, UpdateDeviceGroupMembersInput input,
        String tenantId, JoinPoint joinPoint) {
        try {
            driver.update(input, tenantId);
        } catch (BaseException e) {
            // rethrow lets the checked BaseException leave a body that declares none, so
            // DriverTransaction.run receives it unchanged.
            throw DriverTransaction.rethrow(e);
        }
    }

    private void update(UpdateDeviceGroupMembersInput input, String tenantId) throws BaseException {
        HWHibernateTemplate template = ConnectionManager.getHWHibernateTemplate(null);
        // The request is checked before any write.
        new UpdateDeviceGroupValidator(input, template, tenantId).check();
        String groupName = input.getDeviceGroupName();
        List<DeviceGroupEntity> found = new DeviceGroupDao(template).findByGroupName(groupName, tenantId);
        // checkNull runs on the lookup before found.get(0) takes the first row.
        new UpdateDeviceGroupValidator().checkNull(found, groupName);
        // This in-memory row keeps the bounds read here. addChildren computes its positions from
        // them, and nothing reads the row again after the shift.
        DeviceGroupEntity group = found.get(0);
        DeviceGroupElementDao elementDao = new DeviceGroupElementDao(template);

        if (CollectionUtils.isNotEmpty(input.getAddDeviceIds())) {
            elementDao.insert(input.getAddDeviceIds().stream().map(AddDeviceIds::getAddDeviceId).distinct()
                .map(id -> new DeviceGroupElementEntity(groupName, id, tenantId)).collect(Collectors.toList()));
        }
        if (CollectionUtils.isNotEmpty(input.getDeleteDeviceIds())) {
            // Removal is limited to this group's name and tenant.
            elementDao.deleteByDeviceIds(groupName, input.getDeleteDeviceIds().stream()
                .map(DeleteDeviceIds::getDeleteDeviceId).distinct().collect(Collectors.toList()), tenantId);
        }
        // Groups are added before any are detached. removeChildren then reads the direct children
        // from the database, so a group added by this same request can also be detached by it.
        if (CollectionUtils.isNotEmpty(input.getAddDeviceGroupNames())) {
            addChildren(template, group, input.getAddDeviceGroupNames().stream()
                .map(AddDeviceGroupNames::getAddMemberGroupName).distinct().collect(Collectors.toList()));
        }
        if (CollectionUtils.isNotEmpty(input.getDeleteDeviceGroupNames())) {
            removeChildren(template, group, input.getDeleteDeviceGroupNames().stream()
                .map(DeleteDeviceGroupNames::getDeleteMemberGroupName).distinct().collect(Collectors.toList()));
        }
        LOGGER.info("device group {} updated", groupName);
    }

    private void addChildren(HWHibernateTemplate template, DeviceGroupEntity group, List<String> names)
        throws BaseException {
        String tenantId = group.getTenantId();
        List<DeviceGroupEntity> children = names.stream().map(name -> new DeviceGroupEntity(name, tenantId))
            .collect(Collectors.toList());
        DeviceGroupTreeProcessor processor = new DeviceGroupTreeProcessor(template);
        // start is the group's right minus one: for a leaf group at left 4, right 5, start is 4.
        int start = group.getRight() - 1;
        int startRight = processor.calcuChildrenRight(children, group, start);
        DeviceGroupDao groupDao = new DeviceGroupDao(template);
        // Both shifts take the single startRight that calcuChildrenRight returned for the whole
        // list, so one shift makes room for all grafted groups.
        groupDao.updateBrothers(group, startRight, tenantId);
        groupDao.updateParents(group, startRight, tenantId);
        // The grafted groups are given this group's rootId, which joins them to its tree.
        processor.updateAddedChildren(children, group.getRootId(), start, tenantId);
    }

    private void removeChildren(HWHibernateTemplate template, DeviceGroupEntity group, List<String> names)
        throws BaseException {
        DeviceGroupTreeProcessor processor = new DeviceGroupTreeProcessor(template);
        // Only direct children count, matched by name. A deeper descendant named for removal is
        // refused the same way as a group outside the tree.
        List<String> directChildren = processor.findDirectChildren(group.getGroupName(), group.getTenantId())
            .stream().map(DeviceGroupDepthView::getGroupName).collect(Collectors.toList());
        // The first name that is not a direct child fails the whole request with the not-exist
        // code, naming that group. Because this check runs before updateRemovedChildren, no child
        // is detached when any name fails.
        Optional<String> notChild = names.stream().filter(name -> !directChildren.contains(name)).findFirst();
        if (notChild.isPresent()) {
            throw new DeviceShellException("publicinfocode.data.not.exist.0x00c80014", notChild.get());
        }
        // Detached children are passed with only a name and a tenant.
        processor.updateRemovedChildren(names.stream().map(name -> new DeviceGroupEntity(name, group.getTenantId()))
            .collect(Collectors.toList()));
    }
}
