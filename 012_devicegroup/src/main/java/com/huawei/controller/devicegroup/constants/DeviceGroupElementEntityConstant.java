/*
 * Holds named-query keys that delete device group elements by group names or device IDs, and that
 * count them by device IDs.
 */
package com.huawei.controller.devicegroup.constants;

/**
 * DeviceGroupElementEntity named query conditions
 *
 */
public final class DeviceGroupElementEntityConstant {
    private DeviceGroupElementEntityConstant() {
    }

    public static final String DELETE_BY_GROUPNAMES = "DELETE_BY_GROUPNAMES";

    public static final String DELETE_BY_NEIDS = "DELETE_BY_NEIDS";

    public static final String DELETE_BY_NEIDS_GROUPNAME = "DELETE_BY_NEIDS_GROUPNAME";

    public static final String COUNT_BY_NEIDS = "COUNT_BY_NEIDS";
}
