/*
 * Round-trips a DeviceChangeInfo whose old and new values are two device entities, checking that
 * the nested messages and operType survive parseFrom.
 */
package com.huawei.controller.onosadapter.yangshell.deviceshell.device;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.controller.onosadapter.yangshell.deviceshell.device.DeviceChangeInfoProtos.DeviceChangeInfo;
import com.huawei.controller.onosadapter.yangshell.deviceshell.device.DeviceChangeInfoProtos.DeviceInfoChangeEntity;
import org.junit.jupiter.api.Test;

class DeviceChangeInfoProtosTest {
    @Test
    void deviceChangeParsesBackEqual() throws Exception {
        DeviceInfoChangeEntity old = DeviceInfoChangeEntity.newBuilder().setNeId("ne-1").setName("PE1")
                .setManageIp("127.0.0.11").setAdminStatus(1).setTenantId("t1").build();
        // toBuilder starts from a copy of old, so renaming it and setting adminStatus to 2 leaves
        // old itself untouched.
        DeviceChangeInfo change = DeviceChangeInfo.newBuilder().setOldValue(old)
                .setNewValue(old.toBuilder().setName("PE1-new").setAdminStatus(2)).setOperType("update").build();
        DeviceChangeInfo parsed = DeviceChangeInfo.parseFrom(change.toByteArray());
        assertEquals(change, parsed);
        assertEquals("PE1-new", parsed.getNewValue().getName());
        // The old value still reads 1, showing that the change went only into the new value.
        assertEquals(1, parsed.getOldValue().getAdminStatus());
    }
}
