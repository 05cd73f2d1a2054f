package com.huawei.controller.devicegroup.dao.entity;

import static com.huawei.controller.devicegroup.constants.DeviceGroupEntityConstants.DELETE_DEVICEGROUP_BY_GROUPNAMES;
import static com.huawei.controller.devicegroup.constants.DeviceGroupEntityConstants.UPDATE_BROTHERS;
import static com.huawei.controller.devicegroup.constants.DeviceGroupEntityConstants.UPDATE_CHILD_TREE;
import static com.huawei.controller.devicegroup.constants.DeviceGroupEntityConstants.UPDATE_PARENTS;
import static com.huawei.controller.devicegroup.constants.DeviceGroupEntityConstants.UPDATE_REMOVED_GROUPNAMES;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * 设备组表: one group of a tenant as a node of a nested-set tree. A root has left 1; every node of a
 * tree carries the tree's rootId, and a node's subtree is the nodes whose left lies between its left
 * and right.
 */
@Entity
@Table(name = "t_ncecommon_device_group")
@NamedQueries({
    // Group deletes remove rows only and renumber no remaining nodes. Bulk updates run in the
    // database and leave already-loaded entities stale. In the subtree update, when :left and
    // :right are both 4, the subtree [4, 9] becomes [1, 6] under its new rootId.
    @NamedQuery(name = DELETE_DEVICEGROUP_BY_GROUPNAMES, query = "delete from DeviceGroupEntity"
        + " where groupName in (:groupNameList) and tenantId = :tenantId"),
    // the subtree [start, end] becomes a tree of its own: shifted so that its top has left 1
    @NamedQuery(name = UPDATE_REMOVED_GROUPNAMES, query = "update DeviceGroupEntity set lft = lft - :left + 1,"
        + " rgt = rgt - :right + 1, rootId = :newRootId where rootId = :oldRootId and tenantId = :tenantId"
        + " and lft between :start and :end"),
    // the group at left max (= min) and its ancestors grow by rightDelta
    @NamedQuery(name = UPDATE_PARENTS, query = "update DeviceGroupEntity set rgt = rgt + :rightDelta"
        + " where rootId = :rootId and tenantId = :tenantId and lft <= :max and rgt >= :min"),
    // the nodes right of the group move by the same delta
    @NamedQuery(name = UPDATE_BROTHERS, query = "update DeviceGroupEntity set lft = lft + :left, rgt = rgt + :right"
        + " where rootId = :rootId and tenantId = :tenantId and lft > :curLeft and rgt > :curRight"),
    // a whole tree moves by an offset into another tree
    @NamedQuery(name = UPDATE_CHILD_TREE, query = "update DeviceGroupEntity set lft = lft + :left,"
        + " rgt = rgt + :right, rootId = :newRootId where rootId = :oldRootId and tenantId = :tenantId")
})
public class DeviceGroupEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    // The key is name plus tenant, and equals and hashCode use only these, so loaded rows compare
    // equal whatever their positions.
    @Id
    @Column(name = "NAME")
    private String groupName;

    @Id
    @Column(name = "tenantId")
    private String tenantId;

    // Example, growing a group at [2, 5] of root [1, 10] by 2 with min = max = 2: both rgt values
    // rise by 2, giving [2, 7] and [1, 12]. Brothers past [2, 5], such as [6, 9], then take left =
    // right = 2 and become [8, 11].
    @Column(name = "LFT")
    private int lft;

    @Column(name = "RGT")
    private int rgt;

    @Column(name = "rootId")
    private String rootId;

    public DeviceGroupEntity() {
    }

    public DeviceGroupEntity(String groupName, String tenantId) {
        this.groupName = groupName;
        this.tenantId = tenantId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public int getLeft() {
        return lft;
    }

    // Setting left or right moves no other node. The tree stays consistent only if the named
    // updates shift the rest to match.
    public void setLeft(int left) {
        this.lft = left;
    }

    public int getRight() {
        return rgt;
    }

    public void setRight(int right) {
        this.rgt = right;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DeviceGroupEntity)) {
            return false;
        }
        DeviceGroupEntity that = (DeviceGroupEntity) other;
        return Objects.equals(groupName, that.groupName) && Objects.equals(tenantId, that.tenantId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupName, tenantId);
    }

    @Override
    public String toString() {
        return "DeviceGroupEntity[" + groupName + ", left=" + lft + ", right=" + rgt + ", rootId=" + rootId
            + ", tenantId=" + tenantId + ']';
    }
}
