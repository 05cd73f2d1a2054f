/*
 * Creates one group as a new tree. createDeviceGroup packs its arguments into a closure that
 * DriverTransaction runs in one transaction, so validation, the root insert, the grafting of child
 * groups and the device elements commit or roll back together. The root row is written first and
 * written again with its final right bound once the children are placed.
 */
package com.huawei.controller.devicegroup.service.driver;

import com.huawei.controller.devicegroup.dao.DeviceGroupDao;
import com.huawei.controller.devicegroup.dao.DeviceGroupElementDao;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupElementEntity;
import com.huawei.controller.devicegroup.dao.entity.DeviceGroupEntity;
import com.huawei.controller.devicegroup.util.ConnectionManager;
import com.huawei.controller.devicegroup.util.UUIDManager;
import com.huawei.controller.devicegroup.validator.CreateDeviceGroupValidator;
import com.huawei.enterprise.naas.unified.persistence.hibernate.api.HWHibernateTemplate;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.aspectj.lang.JoinPoint;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.CreateDeviceGroupInput;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.create.device.group.input.DeviceGroupNames;
import org.opendaylight.yang.gen.v1.urn.huawei.controller.device.shell.group.rev190218.create.device.group.input.DeviceIds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 创建设备组: a new root (left 1, right 2, rootId from its name) with its devices; the child groups
 * named, each the root of another tree, are grafted below it in request order.
 */
public enum CreateDeviceGroupDriver {
    INSTANCE;

    private static final Logger LOGGER = LoggerFactory.getLogger(CreateDeviceGroupDriver.class);

    /**
     * 创建设备组, in one transaction
     *
     * @param input 创建入参
     * @param tenantId 租户id
     * @throws BaseException 校验或数据库操作失败
     */
    public void createDeviceGroup(CreateDeviceGroupInput input, String tenantId) throws BaseException {
        // The array carries the driver, the input and the tenant id, with null in the last slot,
        // matching the four parameters of createDeviceGroup_aroundBody0.
        DriverTransaction.run(new CreateDeviceGroupDriver$AjcClosure1(new Object[] {this, input, tenantId, null}));
    }

    static void createDeviceGroup_aroundBody0(CreateDeviceGroupDriver driver, CreateDeviceGroupInput input,
        String tenantId, JoinPoint joinPoint) {
        try {
            driver.create(input, tenantId);
        } catch (BaseException e) {
            // BaseException is checked but this body declares none. rethrow throws it unchanged,
            // so DriverTransaction.run receives the original exception, the transaction fails, and
            // the caller gets that same exception.
            throw DriverTransaction.rethrow(e);
        }
    }

    private void create(CreateDeviceGroupInput input, String tenantId) throws BaseException {
        // All DAOs below share this template, so their writes belong to the transaction that
        // DriverTransaction.run opened.
        HWHibernateTemplate template = ConnectionManager.getHWHibernateTemplate(null);
        // Validation runs before any write, so a rejected request leaves nothing to undo.
        new CreateDeviceGroupValidator(input, template, tenantId).check();
        String groupName = input.getDeviceGroupName();
        DeviceGroupEntity group = new DeviceGroupEntity(groupName, tenantId);
        // A fresh root spans left 1 to right 2, an empty nested-set interval.
        group.setLeft(1);
        group.setRight(2);
        group.setRootId(UUIDManager.INSTANCE.getUuidByString(groupName));
        DeviceGroupDao groupDao = new DeviceGroupDao(template);
        groupDao.insert(group);

        if (CollectionUtils.isNotEmpty(input.getDeviceGroupNames())) {
            // A name repeated in the request is grafted once; the remaining names keep request
            // order.
            List<DeviceGroupEntity> children = input.getDeviceGroupNames().stream()
                .map(DeviceGroupNames::getDeviceGroupName).distinct()
                .map(name -> new DeviceGroupEntity(name, tenantId)).collect(Collectors.toList());
            DeviceGroupTreeProcessor processor = new DeviceGroupTreeProcessor(template);
            // For a fresh root, start is 2 - 1 = 1, the same as the root's left bound.
            int start = group.getRight() - 1;
            int startRight = processor.calcuChildrenRight(children, group, start);
            processor.updateAddedChildren(children, group.getRootId(), start, tenantId);
            // The root's right becomes one past the value calcuChildrenRight returns, and the row
            // is written again with it. Without child groups the right stays 2 and no update runs.
            group.setRight(startRight + 1);
            groupDao.update(group);
        }
        if (CollectionUtils.isNotEmpty(input.getDeviceIds())) {
            // Device ids are deduplicated too, so a device gets one element row in this group even
            // if the request names it twice.
            new DeviceGroupElementDao(template).insert(input.getDeviceIds().stream().map(DeviceIds::getDeviceId)
                .distinct().map(id -> new DeviceGroupElementEntity(groupName, id, tenantId))
                .collect(Collectors.toList()));
        }
        LOGGER.info("device group {} created, right={}", groupName, group.getRight());
    }
}
