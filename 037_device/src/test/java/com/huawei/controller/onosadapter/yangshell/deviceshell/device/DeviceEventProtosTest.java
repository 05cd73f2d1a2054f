/*
 * Round-trips a DeviceEventNode carrying new and old device snapshots, an operType and an
 * EventType through its wire bytes, then checks equality.
 */
package com.huawei.controller.onosadapter.yangshell.deviceshell.device;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.controller.onosadapter.yangshell.deviceshell.device.DeviceEventProtos.DeviceEventEntity;
import com.huawei.controller.onosadapter.yangshell.deviceshell.device.DeviceEventProtos.DeviceEventNode;
import com.huawei.controller.onosadapter.yangshell.deviceshell.device.DeviceEventProtos.EventType;
import org.junit.jupiter.api.Test;

class DeviceEventProtosTest {
    @Test
    void deviceEventParsesBackEqual() throws Exception {
        DeviceEventEntity device = DeviceEventEntity.newBuilder().setNeId("ne-1").setName("PE1")
                .setManageIp("127.0.0.11").setIsThirdparty(true).setOnlineTime("2026-01-01 10:00:00").build();
        // The old snapshot is built from a copy of device and differs from it only in onlineTime,
        // so device itself stays unchanged.
        DeviceEventNode event = DeviceEventNode.newBuilder().setNewValue(device)
                .setOldValue(device.toBuilder().setOnlineTime("")).setOperType("update")
                .setEventType(EventType.ONLINE).build();
        DeviceEventNode parsed = DeviceEventNode.parseFrom(event.toByteArray());
        assertEquals(event, parsed);
        // Beyond whole-message equality, the enum and the nested boolean flag are read back
        // explicitly.
        assertEquals(EventType.ONLINE, parsed.getEventType());
        assertEquals(true, parsed.getNewValue().getIsThirdparty());
    }
}
