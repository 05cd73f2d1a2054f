/*
 * Round-trips a protobuf version-change event with two entries through its byte form and checks
 * that the parsed message equals the one built.
 */
package com.huawei.controller.cnofig.mgr.device.version.change;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.controller.cnofig.mgr.device.version.change.ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChange;
import com.huawei.controller.cnofig.mgr.device.version.change.ConfigMgrDeviceVersionChangeProtos.ConfigMgrDeviceVersionChangeBody;
import org.junit.jupiter.api.Test;

class ConfigMgrDeviceVersionChangeProtosTest {
    @Test
    void versionChangeEventParsesBackEqual() throws Exception {
        // The second entry leaves the old version unset and sets the first-online flag, so the
        // round trip covers both an omitted field and a true boolean.
        ConfigMgrDeviceVersionChange event = ConfigMgrDeviceVersionChange.newBuilder()
                .addVersionChange(ConfigMgrDeviceVersionChangeBody.newBuilder().setNodeId("ne-1")
                        .setOldVersion("V800R010").setNewVersion("V800R011").setFirstOnline(false))
                .addVersionChange(ConfigMgrDeviceVersionChangeBody.newBuilder().setNodeId("ne-2")
                        .setNewVersion("V800R011").setFirstOnline(true))
                .build();
        ConfigMgrDeviceVersionChange parsed = ConfigMgrDeviceVersionChange.parseFrom(event.toByteArray());
        assertEquals(event, parsed);
        // Beyond equality, checks that entry order survives: index 0 keeps its old version and
        // index 1 keeps its flag.
        assertEquals(2, parsed.getVersionChangeCount());
        assertEquals("V800R010", parsed.getVersionChange(0).getOldVersion());
        assertEquals(true, parsed.getVersionChange(1).getFirstOnline());
    }
}
