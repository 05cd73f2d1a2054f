/*
 * Holds named-query keys for deleting device groups by name and for the updates that shift the
 * left and right values of removed groups, parents, siblings and subtrees.
 */
package com.huawei.controller.devicegroup.constants;

/**
 * DeviceGroupEntity named query conditions
 *
 */
public final class DeviceGroupEntityConstants {
    private DeviceGroupEntityConstants() {
    }

    public static final String DELETE_DEVICEGROUP_BY_GROUPNAMES = "DELETE_DEVICEGROUP_BY_GROUPNAMES";

    public static final String UPDATE_REMOVED_GROUPNAMES = "UPDATE_REMOVED_GROUPNAMES";

    public static final String UPDATE_PARENTS = "UPDATE_PARENTS";

    public static final String UPDATE_BROTHERS = "UPDATE_BROTHERS";

    public static final String UPDATE_CHILD_TREE = "UPDATE_CHILD_TREE";
}
