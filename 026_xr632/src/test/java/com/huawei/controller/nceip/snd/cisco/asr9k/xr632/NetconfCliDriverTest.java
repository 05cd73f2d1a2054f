/*
 * Starts a Spring context with the driver beans. System properties point it at the launcher's
 * device inventory, device data and packages, and name NetconfCliDriver as the only driver class.
 * Through DriverRegistry, the tests then check how element ASR9K is handled: the driver chosen,
 * its connection and common settings, post-processing of edits, sync features, the post-sync
 * script, the sync id and the CLI settings. All tests share the one context, which is closed once
 * after the last test.
 */
package com.huawei.controller.nceip.snd.cisco.asr9k.xr632;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.CommonDriverInfo;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ConnectInfos;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ConnectionPriority;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ProtocolEntity.ProtocolType;
import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs.Feature;
import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs.FeatureCfgsMsg;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import standin.device.DeviceInventory;
import standin.driver.DriverBeans;
import standin.driver.DriverRegistry;

/** The NETCONF + CLI driver of the Cisco ASR9K on IOS XR 6.3.2 in the driver framework. */
class NetconfCliDriverTest {
    private static final String ASR9K = "5e0c2d1a-7b3f-4d2e-8a61-0c9d4e2f0003";
    private static final String VRFS = "(http://cisco.com/ns/yang/Cisco-IOS-XR-infra-rsi-cfg?revision=2017-05-01)vrfs";

    private static AnnotationConfigApplicationContext platform;
    private static DriverRegistry registry;

    @BeforeAll
    static void start() {
        // These paths are relative, so the tests must run from a directory that is a sibling of
        // launcher.
        System.setProperty("device.inventory", "../launcher/data/devices.json");
        System.setProperty("device.data.dir", "../launcher/data/devices");
        System.setProperty("pkg.dir", "../launcher/data/pkgs");
        // Only NetconfCliDriver is listed, so the registry has no other driver class to resolve
        // the element to.
        System.setProperty("driver.classes", NetconfCliDriver.class.getName());
        platform = new AnnotationConfigApplicationContext(DriverBeans.class, SpringBaseUtil.class);
        registry = platform.getBean(DriverRegistry.class);
    }

    @AfterAll
    static void stop() {
        platform.close();
    }

    @Test
    void elementGoesToTheDriverWithANetconfAndACliConnection() {
        // assertSame on the class requires exactly NetconfCliDriver, not a subclass of it.
        assertSame(NetconfCliDriver.class, registry.driver(ASR9K).getClass());
        // Feature entity 5 of the element's identification names the groovy extension script.
        assertEquals("com/huawei/controller/nceip/snd/cisco/asr9k/ExtendLogicImpl.groovy",
                registry.identify(ASR9K).getFeatureEntity(5).getValue());
        // Connection 0 is the primary NETCONF connection; connection 1 is an auxiliary CLI
        // connection with no hello entity.
        ConnectInfos connect = registry.connectProfile(ASR9K);
        assertEquals(ProtocolType.netconf, connect.getConnectInfo(0).getProtocolEntity().getProtocolType());
        assertEquals(ConnectionPriority.PRIMARY_CONNECTION, connect.getConnectInfo(0).getConnectionPriority());
        assertEquals(ProtocolType.cli, connect.getConnectInfo(1).getProtocolEntity().getProtocolType());
        assertEquals(ConnectionPriority.AUXILIARY_CONNECTION, connect.getConnectInfo(1).getConnectionPriority());
        assertFalse(connect.getConnectInfo(1).getProtocolEntity().hasHelloEntity());
        CommonDriverInfo common = registry.commonSettings(ASR9K);
        assertEquals(CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE, common.getDeleteStrategy());
        // Two paths are marked for post-processing, and diffs against the model use "match".
        assertEquals(2, common.getPathNeedPostProcessCount());
        assertEquals("match", registry.netconfSettings(ASR9K).getModelDiff());
    }

    /**
     * Joins with the platform line separator, so that the expected text and the post-processed
     * text agree on line endings.
     */
    private static String lines(String... lines) {
        return String.join(System.lineSeparator(), lines);
    }

    @Test
    void postProcessingFillsWhatTheEditLeavesOutFromTheStoredModel() {
        String ipv4 = lines("<interface-configuration>", "<active>act</active>",
                "<interface-name>GigabitEthernet0/0/0/1</interface-name>", "<ipv4-network>", "<addresses>", "<primary>",
                "<address>10.1.1.1</address>", "</primary>", "</addresses>", "</ipv4-network>", "</interface-configuration>");
        // The edit carries an address but no netmask, so post-processing inserts the netmask line
        // right after the address.
        assertEquals(ipv4.replace("<address>10.1.1.1</address>",
                lines("<address>10.1.1.1</address>", "<netmask>255.255.255.0</netmask>")), registry.postprocess(ASR9K, ipv4));
        String bgp = lines("<four-byte-as>", "<as>65001</as>", "<vrfs>", "<vrf>", "<vrf-name>V1</vrf-name>",
                "<neighbor-address>10.0.0.2</neighbor-address>", "<warning-only>true</warning-only>", "</vrf>");
        // For the BGP neighbor in vrf V1, a prefix-limit line is inserted after warning-only.
        assertEquals(bgp.replace("</warning-only>", lines("</warning-only>", "<prefix-limit>1000</prefix-limit>")),
                registry.postprocess(ASR9K, bgp));
        // With vrf V2 or interface /9 the edits come back unchanged.
        assertEquals(bgp.replace("V1", "V2"), registry.postprocess(ASR9K, bgp.replace("V1", "V2")));
        assertEquals(ipv4.replace("/1<", "/9<"), registry.postprocess(ASR9K, ipv4.replace("/1<", "/9<")));
        String complete = lines("<primary>", "<address>10.1.1.1</address>", "<netmask>255.255.255.0</netmask>", "</primary>");
        // An edit that already holds the netmask is returned as it is; preprocess returns a fixed
        // marker string.
        assertEquals(complete, registry.postprocess(ASR9K, complete));
        assertEquals("netconfPreprocessData", registry.preprocess(ASR9K, complete));
    }

    @Test
    void syncFeaturesListTheDriversRootPaths() {
        FeatureCfgsMsg features = registry.features(ASR9K);
        // The four features come in this order. The first, l3vpn, has 9 functions, and its
        // function 5 is the VRFS path.
        assertEquals(List.of("l3vpn", "basic", "mpls", "qos"),
                features.getFeaturesList().stream().map(Feature::getName).collect(Collectors.toList()));
        assertEquals(9, features.getFeatures(0).getFunctionsCount());
        assertEquals(VRFS, features.getFeatures(0).getFunctions(5).getValue());
        assertEquals("(http://cisco.com/ns/yang/Cisco-IOS-XR-clns-isis-cfg?revision=2017-11-20)isis/instances",
                features.getFeatures(1).getFunctions(0).getCollectPath());
    }

    @Test
    void postSyncRunsThePackagesScriptForTheVrfPathOnly() {
        // postSync returns a run id, and the script records its output in the system property
        // "postsync." plus that id.
        String ran = registry.postSync(ASR9K, "l3vpn", VRFS);
        assertEquals("L3vpnSyncAction l3vpn: vrfs of http://cisco.com/ns/yang/Cisco-IOS-XR-infra-rsi-cfg revision 2017-05-01",
                System.getProperty("postsync." + ran));
        // The same path under the qos feature records nothing.
        String other = registry.postSync(ASR9K, "qos", VRFS);
        assertNull(System.getProperty("postsync." + other));
    }

    @Test
    void syncIdIsTheLatestCommitIdTheDeviceLists() {
        assertEquals("1000000012", registry.syncId(ASR9K));
        // Calling the driver directly with a null first argument yields an empty sync id, whereas
        // the registry returns the device's commit id.
        assertEquals("", registry.driver(ASR9K).getSyncId(null,
                com.huawei.ncecommon.aocdriver.config.SyncIdInfoProtos.SyncIdInfoInput.newBuilder()
                        .setDeviceId(ASR9K).build()).getSyncId());
        // Adds an element that has an object id but no device data; its sync id is empty.
        DeviceInventory.getInstance().putElement(new java.util.HashMap<>(java.util.Map.of("id", "no-data",
                "sysObjectId", "1.3.6.1.4.1.9.1.1639")));
        assertEquals("", registry.syncId("no-data"));
    }

    @Test
    void cliSettingsComeFromTheDriversPropertiesFile() {
        // The disable-paging command is read from the driver's properties file.
        assertEquals("terminal length 0", registry.cliSettings(ASR9K).get("disable-paging"));
    }
}
