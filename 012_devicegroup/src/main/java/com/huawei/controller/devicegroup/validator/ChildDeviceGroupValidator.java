/*
 * Checks device group hierarchy operations: whether one group may be attached under another,
 * whether a group lookup found anything, and whether the depth between two groups stays within the
 * configured maximum. The methods share no state, and each signals failure by throwing
 * DeviceShellException with a message key and the names involved.
 */
package com.huawei.controller.devicegroup.validator;

import com.huawei.controller.devicegroup.dao.entity.DeviceGroupEntity;
import com.huawei.controller.devicegroup.exception.DeviceShellException;
import com.huawei.controller.devicegroup.service.driver.QueryDepthOfGroupDriver;
import com.huawei.controller.devicegroup.util.DeviceShellConstants;

import java.util.List;

import org.springframework.util.CollectionUtils;

public class ChildDeviceGroupValidator {


    /**
     * 子节点组校验
     *
     * @param parentEntity 父节点，关联数据
     * @param childEntity 子节点
     * @throws DeviceShellException 异常
     */
    public void check(DeviceGroupEntity parentEntity, DeviceGroupEntity childEntity) throws DeviceShellException {

        //只能添加到根节点的数据，不能再被其他节点引用
        if (!childEntity.getRootId().equals(parentEntity.getRootId()) && childEntity.getLeft() == 1) {
            // Passes only when the child's root id differs from the parent's and the child's left
            // value is 1. A child under the same root, or with any other left value, falls through
            // to the error that names both groups.
            return;
        }
        throw new DeviceShellException("devm.not.allowed.add.devicegroup.0x00260011",
            childEntity.getGroupName(), parentEntity.getGroupName());
    }

    /**
     * 校验查询到的设备组数据不为空
     *
     * @param entities 待校验数据
     * @param groupName 组名
     * @throws DeviceShellException 异常
     */
    public void checkNull(List<DeviceGroupEntity> entities, String groupName) throws DeviceShellException {
        if (CollectionUtils.isEmpty(entities)) {
            throw new DeviceShellException("publicinfocode.data.not.exist.0x00c80014", groupName);
        }
    }
    /**
     * 数据库查询数据，校验深度间距
     *
     * @param parentName parentName
     * @param childName childName
     * @param tenantId tenantId
     * @throws DeviceShellException 异常
     */
    public void checkMaxDepth(String parentName, String childName, String tenantId) throws DeviceShellException {
        int distance = QueryDepthOfGroupDriver.INSTANCE.queryDistanceOfGroup(parentName, childName, tenantId);
        // The comparison is strictly greater, so a distance equal to MAX_DEVICE_GROUP_DISTANCE is
        // still accepted. The limit goes into the error as a string.
        if (distance > DeviceShellConstants.MAX_DEVICE_GROUP_DISTANCE) {
            throw new DeviceShellException("publicinfocode.object.exceed.max.limit.0x00c80024",
                "depth of devicegroup", String.valueOf(DeviceShellConstants.MAX_DEVICE_GROUP_DISTANCE));
        }
    }

}
