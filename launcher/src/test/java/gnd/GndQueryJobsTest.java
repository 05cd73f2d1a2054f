/*
 * Starts the program once with the "gnd" profile and waits for the device shell service. The tests
 * then query elements through BusinessHandlerMgr directly and through RESTCONF over HTTP. Element
 * ids are ID followed by a two-digit number from 16 to 24. Each typed helper casts the returned
 * DataObject to the expected result and flattens it into a short string for comparison. The HTTP
 * tests check fragments of the XML answer, and the JSON from the links and ports endpoints.
 */
package gnd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.service.cfg.AocEcsNeQuery;
import com.huawei.controller.aoc.ecs.service.manager.AocEcsServiceManager;
import java.io.Serializable;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;
import launcher.RunningProgram;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.QueryL2vpnVpwsResult;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.acs.oper.L2vpnAc;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.oper.type.VpwsInstance;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.oper.type.vpws.instance.vpws.pws.VpwsPw;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l3vpn.rev180201.QueryL3vpnStatusResult;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l3vpn.rev180201.l3vpn.status.south.result.Ne1;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.l3vpn.rev180201.l3vpn.status.south.result.nes.ne.l3vpns.L3vpn;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.mpls.te.rev180201.TunnelStatusResult;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeIsisOspfInfo;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeLsridInfo;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.nmsbi.nes.rev180201.NeRouteridInfo;
import org.opendaylight.yangtools.yang.binding.DataObject;

/**
 * The query services of the gnd parts (016-024) on the running program: query-configuration over HTTP,
 * and 003's BusinessHandlerMgr as query-configuration uses it (finding each service in the driver
 * registry by the element's type) to read the result objects; the services answer from the element's
 * data on the device stand-in. Also LLDP link discovery and port gathering over HTTP (/drivers/<id>/links, /ports).
 */
class GndQueryJobsTest {
    /**
     * ID has 34 characters; appending a two-digit number such as 16 gives the full 36-character
     * UUID form.
     */
    private static final String ID = "9a0d3c1e-5b2f-4c6d-8e7f-0000000000";
    private static RunningProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = RunningProgram.start("gnd");
        // 003's activator hands the device shell (which gives an element's type) on after its first 10 s round
        for (int i = 0; i < 150 && AocEcsServiceManager.getInstance().getDeviceShellCommonService() == null; i++) {
            Thread.sleep(100);
        }
    }

    @AfterAll
    static void stop() {
        program.stop();
    }

    /**
     * context is read as flat key/value pairs, so an odd count throws
     * ArrayIndexOutOfBoundsException at context[i + 1]. The handler is looked up by node id and
     * service name, and the same node id goes into the query.
     */
    private static DataObject query(int part, String service, String... context) throws Exception {
        AocEcsNeQuery<?> query = new AocEcsNeQuery<>();
        query.setNodeId(ID + part);
        query.setTimeOut(5000);
        Map<String, Serializable> values = new HashMap<>();
        for (int i = 0; i < context.length; i += 2) {
            values.put(context[i], context[i + 1]);
        }
        query.setContext(values);
        return BusinessHandlerMgr.getRegistriedInstance(ID + part, service).queryConfiguration(query);
    }

    private static String routerId(int part) throws Exception {
        NeRouteridInfo info = (NeRouteridInfo) query(part, "QueryDefaultGlobalRouterID");
        return info.getRouterId() + " AS" + info.getAsNumber();
    }

    /**
     * Appends name=network for each instance with no separator. An empty instance name yields a
     * leading "=", as for element 18.
     */
    private static String instances(int part, String service) throws Exception {
        StringBuilder text = new StringBuilder();
        ((NeIsisOspfInfo) query(part, service)).getInstance()
                .forEach(instance -> text.append(instance.getInstanceName()).append('=').append(instance.getNetWork()));
        return text.toString();
    }

    /**
     * Passes the tunnel name as context and returns the name of the status enum.
     */
    private static String tunnel(int part, String name) throws Exception {
        return ((TunnelStatusResult) query(part, "QueryTunnelStatusSouthService", "tunnelName", name)).getStatus().name();
    }

    /**
     * The context key is the VRF name and the value its interface. Only the first VRF and first
     * ctp are read, formatted as "vrf:status ctp:status"; a null status prints as "null".
     */
    private static String l3vpn(int part) throws Exception {
        QueryL3vpnStatusResult result = (QueryL3vpnStatusResult) query(part, "QueryL3vpnStatusSouthService", "blue", "1/1/1");
        L3vpn vrf = result.getNes().getNe().get(0).getAugmentation(Ne1.class).getL3vpns().getL3vpn().get(0);
        return vrf.getVrfName() + ":" + vrf.getOperStatus() + " " + vrf.getCtps().getCtp().get(0).getCtpName() + ":"
                + vrf.getCtps().getCtp().get(0).getCtpOperStatus();
    }

    /**
     * The context key is the instance name, with value "x". Reads the first instance, AC, PW and
     * binding tunnel into one space-separated line.
     */
    private static String vpws(int part, String name) throws Exception {
        QueryL2vpnVpwsResult result = (QueryL2vpnVpwsResult) query(part, "QueryL2vpnSouthService", name, "x");
        VpwsInstance vpws = result.getNes().getNe().get(0).getAugmentation(org.opendaylight.yang.gen.v1.urn.huawei
                .yang.huawei.nmsbi.l2vpnvpws.rev181108.l2vpn.vpws.south.result.Ne1.class).getL2vpnVpws()
                .getVpwsInstance().get(0);
        L2vpnAc ac = vpws.getL2vpnAcs().getL2vpnAc().get(0);
        VpwsPw pw = vpws.getVpwsPws().getVpwsPw().get(0);
        return vpws.getInstanceName().getValue() + " " + vpws.getInstanceState() + " " + ac.getInterfaceName().getValue()
                + " " + ac.getVlanId().getValue() + " " + ac.getAcState() + " pw" + pw.getPwId() + " "
                + pw.getPeerIp().getValue() + " " + pw.getPwState() + " "
                + pw.getBindingTunnels().getBindingTunnel().get(0).getTunnelName() + " "
                + pw.getAutoSelectTunnel().getSelTunnelType();
    }

    @Test
    void tellabsCliActionAnswersEveryQuery() throws Exception {
        assertEquals("10.0.0.16 AS65016", routerId(16));
        assertEquals("1=0100.0000.0016", instances(16, "QueryIsisInfoService"));
        assertEquals("1=10.0.0.16", instances(16, "QueryOspfInfoService"));
        assertEquals("Up", tunnel(16, "7"));
        // A tunnel name other than "7" yields the status Unknow.
        assertEquals("Unknow", tunnel(16, "8"));
        assertEquals("10.0.0.16", ((NeLsridInfo) query(16, "QueryLsrIDService")).getLsrId());
    }

    @Test
    void ciscoBindingReadsAnswerEveryQuery() throws Exception {
        assertEquals("10.0.0.17 AS65017", routerId(17));
        assertEquals("core=0100.0000.0017", instances(17, "QueryIsisInfoService"));
        assertEquals("1=10.0.0.17", instances(17, "QueryOspfInfoService"));
        assertEquals("Up", tunnel(17, "7"));
        assertEquals("Unknow", tunnel(17, "8"));
        assertEquals("vpws1 Up GigabitEthernet0/0/0/1 100 Up pw100 10.0.0.18 Down tunnel-te7 Lsp", vpws(17, "vpws1"));
    }

    @Test
    void cmlBindingReadsAnswerRouterIdAndIsis() throws Exception {
        assertEquals("10.0.0.18 AS65018", routerId(18));
        assertEquals("=0100.0000.0018", instances(18, "QueryIsisInfoService"));
        // For element 18 the OSPF query returns null rather than a result object.
        assertNull(query(18, "QueryOspfInfoService"));
        assertEquals("10.0.0.24 AS65024", routerId(24));
        assertEquals("core=0100.0000.0024", instances(24, "QueryIsisInfoService"));
        // The VRF and ctp statuses of element 24 are null, so they print as "null".
        assertEquals("blue:null 1/1/1:null", l3vpn(24));
    }

    @Test
    void junosRpcsAnswerEveryQuery() throws Exception {
        assertEquals("10.0.0.19 AS65019", routerId(19));
        assertEquals("0=mx480-lab", instances(19, "QueryIsisInfoService"));
        assertEquals("0=10.0.0.19", instances(19, "QueryOspfInfoService"));
        assertEquals("Down", tunnel(19, "7"));
        assertEquals("Unknow", tunnel(19, "8"));
        // Two interfaces in one space-separated value give two ctps, read at index 0 and index 1.
        QueryL3vpnStatusResult result = (QueryL3vpnStatusResult) query(19, "QueryL3vpnStatusSouthService",
                "blue", "ge-0/0/1.0 ge-0/0/2.0");
        L3vpn vrf = result.getNes().getNe().get(0).getAugmentation(Ne1.class).getL3vpns().getL3vpn().get(0);
        assertEquals("blue:Up ge-0/0/1.0:Up ge-0/0/2.0:Down", vrf.getVrfName() + ":" + vrf.getOperStatus() + " "
                + vrf.getCtps().getCtp().get(0).getCtpName() + ":" + vrf.getCtps().getCtp().get(0).getCtpOperStatus() + " "
                + vrf.getCtps().getCtp().get(1).getCtpName() + ":" + vrf.getCtps().getCtp().get(1).getCtpOperStatus());
    }

    @Test
    void junosRawXmlAnswersRouterIdIsisAndOspf() throws Exception {
        assertEquals("10.0.0.20 AS65020", routerId(20));
        assertEquals("0=mx480-lab", instances(20, "QueryIsisInfoService"));
        assertEquals("0=10.0.0.20", instances(20, "QueryOspfInfoService"));
    }

    @Test
    void nokiaCliShowAndNormalizedReadsAnswerTheirQueries() throws Exception {
        assertEquals("Up", tunnel(21, "7"));
        assertEquals("10.0.0.21 AS65021", routerId(21));
        assertEquals("blue:Up 1/1/1:Up", l3vpn(21));
        assertEquals("0=0100.0000.0021", instances(21, "QueryIsisInfoService"));
        assertEquals("0=10.0.0.21", instances(21, "QueryOspfInfoService"));
        assertEquals("0=0100.0000.0022", instances(22, "QueryIsisInfoService"));
        assertEquals("10.0.0.22 AS65022", routerId(22));
        assertEquals("vll1 Up 1/1/3 100 Up pw200 10.0.0.21 Down tunnel7 Lsp", vpws(22, "vll1"));
    }

    @Test
    void nokiaStateAndConfReadsAnswerEveryQuery() throws Exception {
        assertEquals("10.0.0.23 AS65023", routerId(23));
        assertEquals("0=0100.0000.0023", instances(23, "QueryIsisInfoService"));
        assertEquals("Down", tunnel(23, "7"));
        assertEquals("blue:Up 1/1/1:Up", l3vpn(23));
        // With two VRFs requested, "blue" is found by name, not by position in the list.
        QueryL3vpnStatusResult twoVrfs = (QueryL3vpnStatusResult) query(23, "QueryL3vpnStatusSouthService",
                "blue", "1/1/1", "z", "1/1/1");
        assertEquals("Up", twoVrfs.getNes().getNe().get(0).getAugmentation(Ne1.class).getL3vpns().getL3vpn().stream()
                .filter(vrf -> "blue".equals(vrf.getVrfName())).findFirst().get().getOperStatus());
    }

    /**
     * Builds the RESTCONF input by string concatenation. context must already be JSON array items,
     * and an empty string gives an empty context-data array.
     */
    private static String queryConfiguration(int part, String service, String path, String context) throws Exception {
        String body = "{\"input\": {\"node-id\": \"" + ID + part + "\", \"service-name\": \"" + service
                + "\", \"path\": \"" + path + "\", \"timeout\": 5000, \"context\": {\"context-data\": [" + context + "]}}}";
        return program.send("POST", "/restconf/operations/huawei-ac-iapi-aoc-ecs-query-cfg:query-configuration", body)
                .body();
    }

    @Test
    void queryConfigurationAnswersWithTheResultAsXml() throws Exception {
        assertTrue(queryConfiguration(16, "QueryDefaultGlobalRouterID", "/huawei-nmsbi-nes:ne-routerid-info", "")
                .contains("<router-id>10.0.0.16</router-id><as-number>65016</as-number>"));
        // context tunnelName = "7", as Java serialization
        assertTrue(queryConfiguration(17, "QueryTunnelStatusSouthService", "/huawei-nmsbi-mpls-te:tunnel-status-result",
                "{\"key-item\": \"tunnelName\", \"value-item\": \"rO0ABXQAATc=\"}").contains("<status>Up</status>"));
    }

    @Test
    void vpnAnswersCarryTheirAugmentationsOverHttp() throws Exception {
        // context blue = "1/1/1"
        String l3vpn = queryConfiguration(21, "QueryL3vpnStatusSouthService", "/huawei-nmsbi-l3vpn:query-l3vpn-status-result",
                "{\"key-item\": \"blue\", \"value-item\": \"rO0ABXQABTEvMS8x\"}");
        assertTrue(l3vpn.contains("<vrf-name>blue</vrf-name>")
                && l3vpn.contains("<ctp-name>1/1/1</ctp-name><ctp-oper-status>Up</ctp-oper-status>"), l3vpn);
        // the VLL's service id (200) comes from the resource pools; context vll1 = "x"
        String l2vpn = queryConfiguration(22, "QueryL2vpnSouthService", "/huawei-nmsbi-l2vpnvpws:query-l2vpn-vpws-result",
                "{\"key-item\": \"vll1\", \"value-item\": \"rO0ABXQAAXg=\"}");
        assertTrue(l2vpn.contains("<pw-id>200</pw-id>") && l2vpn.contains("<instance-name>vll1</instance-name>"), l2vpn);
    }

    @Test
    void elementIdThatIsNoUuidIsRefused() throws Exception {
        AocEcsNeQuery<?> query = new AocEcsNeQuery<>();
        query.setNodeId("TELLABS8600-LAB");
        query.setTimeOut(5000);
        query.setContext(new HashMap<>());
        // The handler is found under a valid id, but the query's node id is not a UUID, so
        // queryConfiguration throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> BusinessHandlerMgr
                .getRegistriedInstance(ID + 16, "QueryDefaultGlobalRouterID").queryConfiguration(query));
    }

    @Test
    void lldpTablesGiveTheLinks() throws Exception {
        // The links JSON is checked by substring, so field order and any other links do not
        // matter.
        String links = program.send("GET", "/drivers/" + ID + "17/links", null).body();
        assertTrue(links.contains("\"locPortId\":\"GigabitEthernet0/0/0/1\"") && links.contains("\"remPortId\":\"ge-0/0/1\""),
                links);
        links = program.send("GET", "/drivers/" + ID + "21/links", null).body();
        assertTrue(links.contains("\"locPortId\":\"35651584\"") && links.contains("\"remSysName\":\"SR-R16-LAB\""), links);
    }

    @Test
    void portsAreGatheredFromTheInterfaceTable() throws Exception {
        // The ports are compared as exact text, so both field order and row order must match.
        assertEquals("[{\"ifIndex\":\"1\",\"name\":\"ge-0/0/1.0\",\"operStatus\":\"Up\"},"
                + "{\"ifIndex\":\"2\",\"name\":\"ge-0/0/2.0\",\"operStatus\":\"Down\"}]",
                program.send("GET", "/drivers/" + ID + "19/ports", null).body());
    }
}
