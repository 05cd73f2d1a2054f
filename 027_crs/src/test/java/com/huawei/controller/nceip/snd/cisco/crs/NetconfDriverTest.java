/*
 * Checks that a DriverRegistry built from two NetconfDriver class names sends each element ID to
 * the driver class it expects. It also checks the identification, connection, common, NETCONF and
 * sync-feature settings that the registry serves for that element. The registry is built once in
 * start, after the system properties for the device inventory and data directory are set, and both
 * tests use that one instance. The loop asserts the settings the two drivers share; the hello
 * extensions, unsupported operations and RPC prefix are then checked per driver.
 */
package com.huawei.controller.nceip.snd.cisco.crs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.CommonDriverInfo;
import com.huawei.ncecommon.aocdriver.device.ChannelInfoProtos.ChannelType;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ConnectInfo;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ConnectionPriority;
import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs.Feature;
import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs.FeatureCfgsMsg;
import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs.Function;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.driver.DriverRegistry;

/** The NETCONF drivers without post-sync scripts (027 Cisco CRS, 028 Dasan M3000) in the driver framework. */
class NetconfDriverTest {
    /**
     * Element IDs as listed in the inventory file; the test never decides which driver claims
     * them, it only checks the registry's answer.
     */
    private static final String CRS = "5e0c2d1a-7b3f-4d2e-8a61-0c9d4e2f0004";
    private static final String M3000 = "5e0c2d1a-7b3f-4d2e-8a61-0c9d4e2f0005";

    private static DriverRegistry registry;

    @BeforeAll
    static void start() {
        // Both paths are relative, so they resolve against the working directory and the test
        // expects to run from its module folder.
        System.setProperty("device.inventory", "../launcher/data/devices.json");
        System.setProperty("device.data.dir", "../launcher/data/devices");
        // The second driver has the same simple name in another package, so it must be written
        // fully qualified; only these two classes are given to the registry.
        registry = new DriverRegistry(List.of(NetconfDriver.class.getName(),
                com.huawei.controller.nceip.snd.dasan.m3000.NetconfDriver.class.getName()));
    }

    @Test
    void elementGoesToTheDriverClaimingItsSysObjectIdWithThatDriversProfile() {
        assertSame(NetconfDriver.class, registry.driver(CRS).getClass());
        assertSame(com.huawei.controller.nceip.snd.dasan.m3000.NetconfDriver.class, registry.driver(M3000).getClass());
        // Feature entity 5 of the second element's identification carries the resource path of a
        // Groovy script.
        assertEquals("com/huawei/controller/nceip/snd/dasan/m3000/ExtendLogicImpl.groovy",
                registry.identify(M3000).getFeatureEntity(5).getValue());
        for (String element : List.of(CRS, M3000)) {
            ConnectInfo connect = registry.connectProfile(element).getConnectInfo(0);
            assertEquals(ConnectionPriority.PRIMARY_CONNECTION, connect.getConnectionPriority());
            assertEquals(ChannelType.PROTECTED_MODE, connect.getChannelInfo().getWriteChannel());
            CommonDriverInfo common = registry.commonSettings(element);
            assertEquals(CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE, common.getDeleteStrategy());
            assertEquals(List.of("SNMP", "NETCONF"), common.getUiSupportAbility().getConnectProtocolsList());
            // The same "<config/>" input yields fixed marker strings for both drivers, so these
            // assertions expect no real transformation of the data.
            assertEquals("netconfPreprocessData", registry.preprocess(element, "<config/>"));
            assertEquals("netconfPostprocessData", registry.postprocess(element, "<config/>"));
        }
        // The first driver's primary connection is expected to advertise exactly eight hello
        // extensions.
        assertEquals(8, registry.connectProfile(CRS).getConnectInfo(0).getProtocolEntity().getHelloEntity()
                .getExtendEntityCount());
        assertEquals("create", registry.commonSettings(CRS).getUnsupportedOperations());
        assertEquals("v182", registry.netconfSettings(M3000).getRpcPrefix(0).getPrefix());
    }

    @Test
    void syncFeaturesListTheDriversRootPaths() {
        FeatureCfgsMsg crs = registry.features(CRS);
        // The names are compared as a list, so the order in which the driver declares its features
        // matters.
        assertEquals(List.of("l3vpn", "basic", "mpls", "qos"),
                crs.getFeaturesList().stream().map(Feature::getName).collect(Collectors.toList()));
        // The second function of the first feature: its value is a module-qualified path nested
        // under its collect path, and deleting it is disabled.
        Function qos = crs.getFeatures(0).getFunctions(1);
        assertEquals("(http://cisco.com/ns/yang/Cisco-IOS-XR-ifmgr-cfg?revision=2015-07-30)interface-configurations"
                + "/interface-configuration/(http://cisco.com/ns/yang/Cisco-IOS-XR-qos-ma-cfg?revision=2016-03-03)qos",
                qos.getValue());
        assertEquals("(http://cisco.com/ns/yang/Cisco-IOS-XR-ifmgr-cfg?revision=2015-07-30)interface-configurations",
                qos.getCollectPath());
        assertEquals(Function.Switch.DISABLE, qos.getSupportDel());

        FeatureCfgsMsg m3000 = registry.features(M3000);
        assertEquals(1, m3000.getFeaturesCount());
        // Each value is cut just after its first ')' to drop the "(namespace?revision)" prefix and
        // compare bare node names; a value without ')' stays whole, because indexOf gives -1 and
        // substring(0) returns it unchanged.
        assertEquals(List.of("vr", "prefixMaster", "pcepMaster", "twampMaster"), m3000.getFeatures(0).getFunctionsList()
                .stream().map(f -> f.getValue().substring(f.getValue().indexOf(')') + 1)).collect(Collectors.toList()));
        assertEquals(Function.Switch.ENABLE, m3000.getFeatures(0).getFunctions(0).getSupportDel());
        // Both messages must have replace set; when this fails, the && form does not tell which
        // one was false.
        assertEquals(true, crs.getReplace() && m3000.getReplace());
    }
}
