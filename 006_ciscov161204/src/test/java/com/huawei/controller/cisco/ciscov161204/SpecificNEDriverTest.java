/*
 * Builds a driver registry from two driver class names and checks that element ids map to the
 * right driver class and connection profile. It also checks the common and NETCONF settings and
 * the fixed transform answers. The registry is built once before all tests and shared by both.
 */
package com.huawei.controller.cisco.ciscov161204;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.CommonDriverInfo;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ConnectInfo;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.HelloEntity.HelloType;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ProtocolEntity.ProtocolType;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.driver.DriverRegistry;

/** The fixed-profile drivers (006 Cisco ASR, 015 Juniper MX960) in the driver framework. */
class SpecificNEDriverTest {
    private static final String ASR = "5e0c2d1a-7b3f-4d2e-8a61-0c9d4e2f0001";
    private static final String MX960 = "5e0c2d1a-7b3f-4d2e-8a61-0c9d4e2f0002";
    private static final String HUAWEI_PE = "6d1c5a4e-0b7e-4c1a-9a55-1f3f6a0e0001";

    private static DriverRegistry registry;

    @BeforeAll
    static void start() {
        // Set before the registry is built, so anything the registry reads from these properties
        // during construction already sees them.
        System.setProperty("device.inventory", "../launcher/data/devices.json");
        System.setProperty("device.data.dir", "../launcher/data/devices");
        registry = new DriverRegistry(List.of(SpecificNEDriver.class.getName(),
                com.huawei.controller.juniper.v18_2R1_9.SpecificNEDriver.class.getName()));
    }

    @Test
    void elementGoesToTheDriverClaimingItsSysObjectIdWithThatDriversProfile() {
        assertSame(SpecificNEDriver.class, registry.driver(ASR).getClass());
        assertSame(com.huawei.controller.juniper.v18_2R1_9.SpecificNEDriver.class, registry.driver(MX960).getClass());
        assertEquals("CISCO ASR", registry.identify(ASR).getDeviceVendor() + " " + registry.identify(ASR).getDeviceModel());
        // An id that neither listed driver class handles must be rejected with
        // IllegalArgumentException, not given to a fallback driver.
        assertThrows(IllegalArgumentException.class, () -> registry.driver(HUAWEI_PE));

        // Both elements must have the same first connect entry: NETCONF protocol, the extended
        // hello type and the java method type. Their common settings must use the
        // presence-container delete strategy, with a first parameter pairing sync-to-del-enable
        // with false.
        for (String element : List.of(ASR, MX960)) {
            ConnectInfo connect = registry.connectProfile(element).getConnectInfo(0);
            assertEquals(ProtocolType.netconf, connect.getProtocolEntity().getProtocolType());
            assertEquals(HelloType.extendType, connect.getProtocolEntity().getHelloEntity().getHelloType());
            assertEquals("java", connect.getConnectEntity().getMethodType());
            CommonDriverInfo common = registry.commonSettings(element);
            assertEquals(CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE, common.getDeleteStrategy());
            assertEquals("sync-to-del-enable=false", common.getPara(0).getKey() + "=" + common.getPara(0).getValue());
        }
        // Of the checked fields, only the agent class and the test option differ between the two
        // drivers; for the second driver the test option must be empty, not null.
        assertEquals("com.huawei.enterprise.naas.neagent.service.NeAgentImpl",
                registry.connectProfile(ASR).getConnectInfo(0).getConnectEntity().getAgentImpl());
        assertEquals("com.huawei.nceip.openem.common.dynamic.DeviceAgent",
                registry.connectProfile(MX960).getConnectInfo(0).getConnectEntity().getAgentImpl());
        assertEquals("set", registry.netconfSettings(ASR).getTestOption());
        assertEquals("", registry.netconfSettings(MX960).getTestOption());
    }

    @Test
    void transformAndPreAndPostProcessingAnswerFixedData() {
        // Each answer is a fixed string whatever the input, so the same XML fragment gives the
        // same value for both elements.
        for (String element : List.of(ASR, MX960)) {
            assertEquals("netconfTransformerMsg", registry.transform(element));
            assertEquals("netconfPreprocessData", registry.preprocess(element, "<config/>"));
            assertEquals("netconfPostprocessData", registry.postprocess(element, "<config/>"));
        }
    }
}
