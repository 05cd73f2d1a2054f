/*
 * Maps a read-only database view of device groups as an immutable entity keyed by group name and
 * tenant. It exposes each group's nested-set bounds, tree root, depth and device total. The
 * synchronize list makes Hibernate flush pending changes to the group and element tables before it
 * queries the view.
 */
package com.huawei.controller.devicegroup.dao.entity;

import static com.huawei.controller.devicegroup.constants.DeviceGroupDepthViewConstant.FIND_DEPTH_VIEW_BY_GROUPNAME;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Synchronize;

/**
 * 设备组深度视图: each group with its depth in its tree (a root has depth 1) and the number of distinct
 * devices of its subtree
 */
@Entity
@Immutable
@Synchronize({"t_ncecommon_device_group", "t_ncecommon_device_group_element"})
@Table(name = "t_ncecommon_device_group_depthview")
// rows [child, parent]: the direct children of the named group
@NamedQuery(name = FIND_DEPTH_VIEW_BY_GROUPNAME, query = "select child, parent from DeviceGroupDepthView child,"
    + " DeviceGroupDepthView parent where parent.groupName = :groupName and parent.tenantId = :tenantId"
    + " and child.tenantId = parent.tenantId and child.rootId = parent.rootId"
    + " and child.lft between parent.lft and parent.rgt and child.depth = parent.depth + 1")
public class DeviceGroupDepthView implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "NAME")
    private String groupName;

    @Id
    @Column(name = "tenantId")
    private String tenantId;

    // Nested-set bounds: a group's descendants have lft between its lft and rgt. With a parent at
    // 1..8 and depth 1, the named query returns a child at lft 2 and depth 2 but not a grandchild
    // at lft 3 and depth 3.
    @Column(name = "LFT")
    private int lft;

    @Column(name = "RGT")
    private int rgt;

    @Column(name = "rootId")
    private String rootId;

    @Column(name = "depth")
    private int depth;

    @Column(name = "total")
    private int total;

    public String getGroupName() {
        return groupName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public int getDepth() {
        return depth;
    }

    public int getTotal() {
        return total;
    }

    // Equality uses only the composite key, so two rows of one group and tenant compare equal even
    // if their bounds or totals differ.
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DeviceGroupDepthView)) {
            return false;
        }
        DeviceGroupDepthView that = (DeviceGroupDepthView) other;
        return Objects.equals(groupName, that.groupName) && Objects.equals(tenantId, that.tenantId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupName, tenantId);
    }
}
