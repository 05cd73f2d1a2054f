/*
 * Checks three NETCONF drivers that are loaded through a Spring context, plus one more driver
 * built on its own. The checks cover routing, settings, sync features, post-processing, post-sync
 * script dispatch and CLI settings. start sets the inventory, data and package directories and a
 * comma-separated driver class list as system properties, builds the context from DriverBeans and
 * SpringBaseUtil, and takes its DriverRegistry; stop closes the context once all tests are done.
 * r15 builds a separate registry holding only the r15 driver, so the same element ID can be
 * compared across the r15 and r16 drivers. Post-sync outcomes are read back from system properties
 * keyed by what postSync returns.
 */
package com.huawei.controller.nceip.snd.nokia.r16;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.CommonDriverInfo;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ConnectInfo;
import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs.FeatureCfgsMsg;
import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs.Function;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import standin.driver.DriverBeans;
import standin.driver.DriverRegistry;

/**
 * The NETCONF drivers with Groovy post-sync (029 Juniper MX480, 030/031 Nokia SR7750 R15/R16, 032
 * Tellabs 8600) in the driver framework.
 */
class NetconfCliDriverTest {
    private static final String MX480 = "5e0c2d1a-7b3f-4d2e-8a61-0c9d4e2f0006";
    private static final String SR7750 = "5e0c2d1a-7b3f-4d2e-8a61-0c9d4e2f0007";
    private static final String TELLABS = "5e0c2d1a-7b3f-4d2e-8a61-0c9d4e2f0008";
    /**
     * Qualified path of the r16 service container; the post-sync test expects a script run for
     * this path under feature l3vpn and for no other pairing.
     */
    private static final String R16_SERVICE = "(urn:nokia.com:sros:ns:yang:sr:conf?revision=2016-07-06)configure/service";

    private static AnnotationConfigApplicationContext platform;
    private static DriverRegistry registry;

    @BeforeAll
    static void start() {
        System.setProperty("device.inventory", "../launcher/data/devices.json");
        System.setProperty("device.data.dir", "../launcher/data/devices");
        System.setProperty("pkg.dir", "../launcher/data/pkgs");
        // Here the driver list goes in as one comma-separated property rather than a constructor
        // list, and it is set before the context is created, like the other properties.
        System.setProperty("driver.classes", NetconfCliDriver.class.getName() + ","
                + com.huawei.controller.nceip.snd.juniper.mx480.v182.NetconfDriver.class.getName() + ","
                + com.huawei.controller.nceip.snd.tellabs.r8600.NetconfCliDriver.class.getName());
        platform = new AnnotationConfigApplicationContext(DriverBeans.class, SpringBaseUtil.class);
        registry = platform.getBean(DriverRegistry.class);
    }

    @AfterAll
    static void stop() {
        // Closes the context built in start; registries made by r15 are not part of it.
        platform.close();
    }

    /**
     * Builds a new registry on each call, holding only the r15 driver, so the same element ID
     * resolves to the r15 driver's settings instead of the r16 driver's.
     */
    private static DriverRegistry r15() {
        return new DriverRegistry(List.of(com.huawei.controller.nceip.snd.nokia.r15.NetconfCliDriver.class.getName()));
    }

    @Test
    void elementGoesToTheDriverClaimingItsSysObjectIdWithThatDriversProfile() {
        assertSame(NetconfCliDriver.class, registry.driver(SR7750).getClass());
        assertSame(com.huawei.controller.nceip.snd.juniper.mx480.v182.NetconfDriver.class, registry.driver(MX480).getClass());
        assertSame(com.huawei.controller.nceip.snd.tellabs.r8600.NetconfCliDriver.class, registry.driver(TELLABS).getClass());
        assertEquals("Tellabs:tellabs8600", registry.identify(TELLABS).getFeatureEntity(1).getValue());
        for (String element : List.of(MX480, SR7750, TELLABS)) {
            ConnectInfo connect = registry.connectProfile(element).getConnectInfo(0);
            // The base 1.0 capability is expected as the last hello extension of every driver,
            // reached at index count minus one, so any extra extension has to come before it.
            assertEquals("urn:ietf:params:netconf:base:1.0", connect.getProtocolEntity().getHelloEntity().getExtendEntity(
                    connect.getProtocolEntity().getHelloEntity().getExtendEntityCount() - 1));
            assertEquals(CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE,
                    registry.commonSettings(element).getDeleteStrategy());
        }
        assertEquals("stop-on-error", registry.netconfSettings(MX480).getErrorOption());
        assertEquals("tellabs", registry.netconfSettings(TELLABS).getClassification());
        // Only the r15 driver is asserted to list a get path for post-processing, and the next
        // test depends on that.
        assertEquals("(urn:alcatel-lucent.com:sros:ns:yang:cli-content-layer-r13?revision=2015-01-23)get",
                r15().commonSettings(SR7750).getPathNeedPostProcess(0));
    }

    @Test
    void postProcessingStripsTheGetAttributesOnlyForR15() {
        String get = "<get xmlns=\"urn:alcatel-lucent.com:sros:ns:yang:cli-content-layer-r13\">";
        // The r15 driver drops the namespace attribute from the opening get tag: the bare tag
        // becomes "<get>", and with a subtree filter after it the filter and its type attribute
        // stay as they are.
        assertEquals("<get>", r15().postprocess(SR7750, get));
        assertEquals("<get><filter type=\"subtree\"><configure/></filter></get>",
                r15().postprocess(SR7750, get + "<filter type=\"subtree\"><configure/></filter></get>"));
        // The r16 driver and the third element's driver return fixed marker strings instead, so no
        // stripping is expected from them.
        assertEquals("netconfPostprocessData", registry.postprocess(SR7750, get));
        assertEquals("netconfPreprocessData", registry.preprocess(TELLABS, get));
    }

    @Test
    void syncFeaturesListTheDriversRootPaths() {
        FeatureCfgsMsg r16 = registry.features(SR7750);
        // The r16 driver lists three root paths, in this order, under its single first feature,
        // whereas r15 lists two.
        assertEquals(List.of(R16_SERVICE, "(urn:nokia.com:sros:ns:yang:sr:conf?revision=2016-07-06)configure/router",
                "(urn:nokia.com:sros:ns:yang:sr:conf?revision=2016-07-06)configure/port"),
                r16.getFeatures(0).getFunctionsList().stream().map(Function::getValue).collect(Collectors.toList()));
        assertEquals("(http://yang.juniper.net/yang/1.1/jc?revision=2016-06-18)configuration",
                registry.features(MX480).getFeatures(0).getFunctions(0).getCollectPath());
        assertEquals("(http://www.tellabs.com/CMLSchema/Tellabs?revision=2019-05-16)configure",
                registry.features(TELLABS).getFeatures(0).getFunctions(0).getValue());
        assertEquals(2, r15().features(SR7750).getFeatures(0).getFunctionsCount());
    }

    @Test
    void postSyncRunsThePackagesScriptForAMatchingPathOnly() {
        // postSync returns a key; when a script ran, its message sits in the system property
        // "postsync." plus that key. The expected message gives the node path, namespace and
        // revision separated out of the qualified path.
        String ran = registry.postSync(SR7750, "l3vpn", R16_SERVICE);
        assertEquals("L3vpnSyncAction l3vpn: configure/service of urn:nokia.com:sros:ns:yang:sr:conf revision 2016-07-06",
                System.getProperty("postsync." + ran));
        // The router path under l3vpn and the service path under qos both leave the property
        // unset, so a script runs only when both the feature and the path match.
        String skipped = registry.postSync(SR7750, "l3vpn",
                "(urn:nokia.com:sros:ns:yang:sr:conf?revision=2016-07-06)configure/router");
        assertNull(System.getProperty("postsync." + skipped));
        String otherFeature = registry.postSync(SR7750, "qos", R16_SERVICE);
        assertNull(System.getProperty("postsync." + otherFeature));
    }

    @Test
    void cliSettingsComeFromEachDriversPropertiesFile() {
        // Each driver reads its own properties file, so the same key gives each driver's own
        // paging command.
        assertEquals("environment no more", registry.cliSettings(SR7750).get("disable-paging"));
        assertEquals("terminal length 0", registry.cliSettings(TELLABS).get("disable-paging"));
    }
}
