/*
 * Maps the group-element table, with one row per device placed in a group of a tenant, keyed by
 * all three columns together. Its named queries delete memberships by group names within a tenant,
 * by device ids alone, or by device ids within one group of a tenant. Another query counts the
 * memberships of given device ids.
 */
package com.huawei.controller.devicegroup.dao.entity;

import static com.huawei.controller.devicegroup.constants.DeviceGroupElementEntityConstant.COUNT_BY_NEIDS;
import static com.huawei.controller.devicegroup.constants.DeviceGroupElementEntityConstant.DELETE_BY_GROUPNAMES;
import static com.huawei.controller.devicegroup.constants.DeviceGroupElementEntityConstant.DELETE_BY_NEIDS;
import static com.huawei.controller.devicegroup.constants.DeviceGroupElementEntityConstant.DELETE_BY_NEIDS_GROUPNAME;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * 设备组元素表: one device directly in one group of a tenant
 */
@Entity
@Table(name = "t_ncecommon_device_group_element")
@NamedQueries({
    // The device-id delete and the count take no tenant or group parameter, so they cover matching
    // rows of every tenant. The count is of rows, so a device in three groups counts three times.
    @NamedQuery(name = DELETE_BY_GROUPNAMES, query = "delete from DeviceGroupElementEntity"
        + " where groupName in (:groupNameList) and tenantId = :tenantId"),
    @NamedQuery(name = DELETE_BY_NEIDS, query = "delete from DeviceGroupElementEntity where deviceId in (:idList)"),
    @NamedQuery(name = DELETE_BY_NEIDS_GROUPNAME, query = "delete from DeviceGroupElementEntity"
        + " where deviceId in (:idList) and groupName = :groupName and tenantId = :tenantId"),
    @NamedQuery(name = COUNT_BY_NEIDS, query = "select count(*) from DeviceGroupElementEntity"
        + " where deviceId in (:idList)")
})
public class DeviceGroupElementEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "NAME")
    private String groupName;

    @Id
    @Column(name = "deviceId")
    private String deviceId;

    @Id
    @Column(name = "tenantId")
    private String tenantId;

    // No-argument constructor required by JPA, which fills the fields itself when loading a row.
    public DeviceGroupElementEntity() {
    }

    public DeviceGroupElementEntity(String groupName, String deviceId, String tenantId) {
        this.groupName = groupName;
        this.deviceId = deviceId;
        this.tenantId = tenantId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTenantId() {
        return tenantId;
    }

    // Equality and hash use all three key fields, so the same device in two groups gives two
    // distinct entities.
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DeviceGroupElementEntity)) {
            return false;
        }
        DeviceGroupElementEntity that = (DeviceGroupElementEntity) other;
        return Objects.equals(groupName, that.groupName) && Objects.equals(deviceId, that.deviceId)
            && Objects.equals(tenantId, that.tenantId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupName, deviceId, tenantId);
    }
}
