/*
 * Deletes groups in one transaction. deleteDeviceGroup packs its arguments into a closure that
 * DriverTransaction runs. delete checks each name and detaches that group's direct children; only
 * after the loop does it remove the element rows and then the group rows of all names at once.
 */
package com.huawei.controller.devicegroup.service.driver;

import com.huawei.controller.devicegroup.dao.DeviceGroupDao;
import com.huawei.controller.devicegroup.dao.DeviceGroupElementDao;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupDepthView;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupEntity;
import com.huawei.controller.devicegroup.util.ConnectionManager;
import com.huawei.controller.devicegroup.validator.ChildDeviceGroupValidator;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.List;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.DeleteDeviceGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.delete.device.group.input.DeviceGroupNames;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 删除设备组: the direct children of each group named become roots of trees of their own, then the
 * groups and their device elements are deleted.
 */
public enum DeleteDeviceGroupDriver {
    INSTANCE;

    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteDeviceGroupDriver.class);

    /**
     * 删除设备组, in one transaction
     *
     * @param input 删除入参
     * @param tenantId 租户id
     * @throws BaseException 组不存在或数据库操作失败
     */
    public void deleteDeviceGroup(DeleteDeviceGroupInput input, String tenantId) throws BaseException {
        DriverTransaction.run(new DeleteDeviceGroupDriver$AjcClosure1(new Object[] {this, input, tenantId, null}));
    }

    static void deleteDeviceGroup_aroundBody0(DeleteDeviceGroupDriver driver, DeleteDeviceGroupInput input,
        String tenantId, JoinPoint joinPoint) {
        try {
            driver.delete(input, tenantId);
        } catch (BaseException e) {
            // rethrow passes the checked BaseException through a body that declares none,
            // unchanged.
            throw DriverTransaction.rethrow(e);
        }
    }

    private void delete(DeleteDeviceGroupInput input, String tenantId) throws BaseException {
        HWHibernateTemplate template = ConnectionManager.getHWHibernateTemplate(null);
        DeviceGroupDao groupDao = new DeviceGroupDao(template);
        DeviceGroupTreeProcessor processor = new DeviceGroupTreeProcessor(template);
        // Duplicates are dropped, so a group named twice is checked and deleted once.
        List<String> groupNames = input.getDeviceGroupNames().stream().map(DeviceGroupNames::getDeviceGroupName)
            .distinct().collect(Collectors.toList());
        for (String groupName : groupNames) {
            // A missing group fails the whole request. Because everything runs in one transaction,
            // children already detached for earlier names are rolled back too.
            new ChildDeviceGroupValidator().checkNull(groupDao.findByGroupName(groupName, tenantId), groupName);
            // Only direct children are read here; grandchildren are not passed to
            // updateRemovedChildren.
            List<DeviceGroupDepthView> children = processor.findDirectChildren(groupName, tenantId);
            // The view rows become entities carrying just a name and a tenant, the form that
            // updateRemovedChildren takes.
            processor.updateRemovedChildren(children.stream()
                .map(child -> new DeviceGroupEntity(child.getGroupName(), child.getTenantId()))
                .collect(Collectors.toList()));
        }
        // Element rows are deleted before group rows, in the same transaction, and each call takes
        // the full name list.
        new DeviceGroupElementDao(template).deleteByGroupNames(groupNames, tenantId);
        groupDao.deleteByGroupNames(groupNames, tenantId);
        LOGGER.info("device groups {} deleted", groupNames);
    }
}
