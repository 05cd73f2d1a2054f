/*
 * Stand-in for the device shell client's DeviceFieldName: the fields a device query may return.
 */
package com.huawei.ncecommon.openem.deviceshell.rest.api.client.model;

public enum DeviceFieldName {
    ID, NAME, MANAGEIP, DEVICETYPE
}
