/*
 * Starts the "drivers" program and calls GET or POST /drivers/<element>/<job>. The checks cover
 * which driver class claims each element, the element's sync id, its configuration after the
 * type's pre-processor, driver features, post-sync script runs and how a driver failure is
 * reported. The post-sync test reads system properties that the script sets, so the program runs
 * in the test's JVM.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The driver jobs on the running program: the driver framework hands an element to its driver. */
class DriverJobsTest {
    private static final String ASR9K = "5e0c2d1a-7b3f-4d2e-8a61-0c9d4e2f0003";
    /**
     * The element id minus its last two digits. Tests append "06" to "10" to pick elements, so
     * ELEMENT + "03" equals ASR9K.
     */
    private static final String ELEMENT = "5e0c2d1a-7b3f-4d2e-8a61-0c9d4e2f00";
    private static RunningProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = RunningProgram.start("drivers");
    }

    @AfterAll
    static void stop() {
        program.stop();
    }

    /**
     * Every job path is /drivers/<element-id>/<job>.
     */
    private static HttpResponse<String> get(String path) throws Exception {
        return program.send("GET", "/drivers/" + path, null);
    }

    @Test
    void commitIdOfAnElementIsReadByItsDriverFromTheDevice() throws Exception {
        HttpResponse<String> identification = get(ASR9K + "/identification");
        assertTrue(identification.body().contains("com.huawei.controller.nceip.snd.cisco.asr9k.xr632.NetconfCliDriver"),
                identification.body());
        HttpResponse<String> syncId = get(ASR9K + "/sync-id");
        assertEquals(200, syncId.statusCode());
        // The sync id is read by the driver from the device, and it comes back as the bare body
        // text.
        assertEquals("1000000012", syncId.body());
        // No driver claims this element, so the job is answered with 404 and the body names the
        // element id.
        HttpResponse<String> unclaimed = get("6d1c5a4e-0b7e-4c1a-9a55-1f3f6a0e0001/sync-id");
        assertEquals(404, unclaimed.statusCode());
        assertTrue(unclaimed.body().contains("6d1c5a4e-0b7e-4c1a-9a55-1f3f6a0e0001"), unclaimed.body());
    }

    /** Element 19 sends its configuration in Junos 17.1's xnm namespace; its type's pre-processor (019) rewrites it. */
    @Test
    void configurationIsAnsweredAfterThePreProcessorOfTheElementsType() throws Exception {
        HttpResponse<String> config = get("9a0d3c1e-5b2f-4c6d-8e7f-000000000019/config");
        assertEquals(200, config.statusCode(), config.body());
        assertTrue(config.body().contains("<configuration xmlns=\"http://yang.juniper.net/junos/conf/root\">")
                && config.body().contains("<host-name>MX480-V171-LAB</host-name>"), config.body());
    }

    @Test
    void elementGoesToTheDriverOfItsVersionWithThatDriversFeatures() throws Exception {
        assertTrue(get(ELEMENT + "09/identification").body().contains("snd.nokia.r15.NetconfCliDriver"));
        assertTrue(get(ELEMENT + "07/identification").body().contains("snd.nokia.r16.NetconfCliDriver"));
        assertTrue(get(ELEMENT + "10/identification").body().contains("snd.cisco.asr9k.xr613.NetconfDriver"));
        String features = get(ELEMENT + "10/features").body();
        // Element 10's driver offers tunnel but not qos, and it lists the routing-policy module
        // qualified by namespace and revision.
        assertTrue(features.contains("name: \"tunnel\"") && !features.contains("name: \"qos\""), features);
        assertTrue(features.contains("(http://cisco.com/ns/yang/Cisco-IOS-XR-policy-repository-cfg?revision=2017-05-01)"
                + "routing-policy"), features);
    }

    @Test
    void postSyncRunsTheScriptOfThePackageTheDriverLooksUp() throws Exception {
        String vrfs = "(http://www.zte.com.cn/zxr10/netconf/schema/rosng/l3vpn?revision=2020-04-23)configuration/vrf/vrf-instances";
        // The body answers with a key; the script records what it ran in the system property
        // "postsync." + key. The reg-path is URL-encoded because it contains '(', '?', '=' and
        // '/'.
        String r15 = program.send("POST", "/drivers/" + ELEMENT + "09/post-sync?feature=l3vpn&reg-path="
                + java.net.URLEncoder.encode(vrfs, "UTF-8"), null).body();
        // The qname "(namespace?revision=date)path" is split into its path, namespace and revision
        // in the recorded text.
        assertEquals("L3vpnSyncAction l3vpn: configuration/vrf/vrf-instances of "
                + "http://www.zte.com.cn/zxr10/netconf/schema/rosng/l3vpn revision 2020-04-23", System.getProperty("postsync." + r15));
        // Without a reg-path, elements 06 and 08 run the notify action, and the recorded text ends
        // with the key that the call returned.
        for (String element : new String[] {"06", "08"}) {
            String ran = program.send("POST", "/drivers/" + ELEMENT + element + "/post-sync?feature=l3vpn", null).body();
            assertEquals("L3vpnNotifyAction l3vpn: changes of transaction " + ran, System.getProperty("postsync." + ran));
        }
    }

    @Test
    void driversFailureIsAnsweredWithItsMessage() throws Exception {
        HttpResponse<String> failed = program.send("POST", "/drivers/" + ASR9K + "/postprocess",
                "<warning-only>true</warning-only>");
        // A driver exception is answered with 500, and the body is exactly the exception's
        // message.
        assertEquals(500, failed.statusCode());
        assertEquals("Index 1 out of bounds for length 1", failed.body());
    }
}
