/*
 * Stand-in for the openem drivers' element lookup: the element of the device inventory.
 */
package com.huawei.nceip.openem.common.common.util;

import com.huawei.nceip.openem.common.model.DeviceBaseInfo;
import standin.device.DeviceInventory;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** The element, or null when the inventory does not hold it. */
    public static DeviceBaseInfo queryDeviceByNeid(String neId) {
        if (DeviceInventory.getInstance().getElement(neId) == null) {
            return null;
        }
        return new DeviceBaseInfo(neId, DeviceInventory.getInstance().get(neId, "ip"));
    }
}
