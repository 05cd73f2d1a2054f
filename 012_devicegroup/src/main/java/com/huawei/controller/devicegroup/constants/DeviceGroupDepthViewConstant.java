/*
 * Holds the key of the named query that reads a device group's depth view by group name.
 */
package com.huawei.controller.devicegroup.constants;

/**
 * view returned
 *
 */
public final class DeviceGroupDepthViewConstant {
    private DeviceGroupDepthViewConstant() {
    }

    public static final String FIND_DEPTH_VIEW_BY_GROUPNAME = "FIND_DEPTH_VIEW_BY_GROUPNAME";
}
