/*
 * Starts the "inventory" program and exercises the inventory config view, the operational view,
 * the EVPN push and the resource-pool queries over HTTP. Most calls go through program.send and
 * are parsed with the json helper, and pe1 picks the PE1 entry out of an element list. The EVPN
 * tests read the pushed values straight from the DeviceInventory singleton, so the program and the
 * test share one JVM and its state. postXml bypasses send and connects to the program's port
 * itself, so it can set XML content and accept headers.
 */
package inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import launcher.RunningProgram;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.device.DeviceInventory;

/** The inventory (033 config view, 034 operational view, EVPN push) and resource-pool (036) jobs over HTTP. */
class InventoryNorthboundTest {
    private static final String PE1 = "6d1c5a4e-0b7e-4c1a-9a55-1f3f6a0e0001";
    /**
     * An id the element lookups are expected to fail for, in every test that uses it.
     */
    private static final String UNKNOWN = "00000000-0000-0000-0000-000000000000";
    private static final ObjectMapper JSON = new ObjectMapper();
    private static RunningProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = RunningProgram.start("inventory");
    }

    @AfterAll
    static void stop() {
        program.stop();
    }

    private static HttpResponse<String> call(String method, String path, String body) throws Exception {
        return program.send(method, path, body);
    }

    private static JsonNode json(HttpResponse<String> response) throws Exception {
        return JSON.readTree(response.body());
    }

    /**
     * Throws an AssertionError that shows the whole list when PE1 is missing, instead of failing
     * later with a NullPointerException.
     */
    private static JsonNode pe1(JsonNode nes) {
        for (JsonNode ne : nes) {
            if (PE1.equals(ne.get("id").asText())) {
                return ne;
            }
        }
        throw new AssertionError("PE1 is not listed: " + nes);
    }

    @Test
    void configViewListsPhysicalElementsWithSystemDataAndLtps() throws Exception {
        HttpResponse<String> response = call("GET", "/inventory-cfg/nes", null);
        assertEquals(200, response.statusCode());
        JsonNode nes = json(response).get("ne");
        // The body text must not mention PE2 at all.
        assertFalse(response.body().contains("PE2"), "the virtual element is left out");
        JsonNode pe1 = pe1(nes);
        assertEquals("NE40E-X8", pe1.get("system").get("type").asText());
        assertEquals("127.0.0.11", pe1.get("system").get("admin-ip").asText());
        assertEquals("N/A", pe1.get("system").get("register-time").asText());
        // The first LTP of PE1 carries the IPv4 address and the admin status.
        assertEquals("10.1.1.1", pe1.get("ltps").get("ltp").get(0).get("ip-address").asText());
        assertEquals("admin-up", pe1.get("ltps").get("ltp").get(0).get("admin-status").asText());
    }

    @Test
    void configViewGivesOneElementAndItsLtps() throws Exception {
        JsonNode ne = json(call("GET", "/inventory-cfg/nes/ne/" + PE1, null));
        assertEquals("PE1", ne.get("system").get("name").asText());
        assertEquals("GigabitEthernet0/1/1", ne.get("ltps").get("ltp").get(1).get("name").asText());
        JsonNode ltps = json(call("GET", "/inventory-cfg/nes/ne/" + PE1 + "/ltps", null)).get("ltp");
        assertEquals(2, ltps.size());
        assertEquals("Ethernet", ltps.get(0).get("ltp-type").asText());
    }

    @Test
    void configViewAnswersAnUnknownElementWithTheMessage() throws Exception {
        // An unknown element is answered differently on each resource: the single-element config
        // GET gives 200 with an error-code in the body, its ltps gives 400 (215), and the
        // operational view gives 500 (229).
        HttpResponse<String> ne = call("GET", "/inventory-cfg/nes/ne/" + UNKNOWN, null);
        assertEquals(200, ne.statusCode());
        assertTrue(json(ne).get("error-code").asText().startsWith("B0D0D"), ne.body());
        assertEquals(400, call("GET", "/inventory-cfg/nes/ne/" + UNKNOWN + "/ltps", null).statusCode());
    }

    @Test
    void operationalViewGivesOperateStatusMaskIpv6AndTrunk() throws Exception {
        JsonNode pe1 = pe1(json(call("GET", "/inventory-oper/nes", null)).get("ne"));
        assertEquals("operate-up", pe1.get("system").get("operate-status").asText());
        assertEquals("synchronized", pe1.get("system").get("synchronize-status").asText());
        JsonNode ltps = json(call("GET", "/inventory-oper/nes/ne/" + PE1 + "/ltps", null)).get("ltp");
        assertEquals("255.255.255.0", ltps.get(0).get("ip-mask").asText());
        // IPv6 addresses come as a list of entries, each with an ipv6-address leaf.
        assertEquals("2001:db8::1", ltps.get(0).get("ipv6-addresses").get(0).get("ipv6-address").asText());
        assertEquals("Eth-Trunk1", ltps.get(1).get("eth-trunk").asText());
        JsonNode ne = json(call("GET", "/inventory-oper/nes/ne/" + PE1, null));
        assertEquals("operate-down", ne.get("ltps").get("ltp").get(1).get("operate-status").asText());
        assertEquals(500, call("GET", "/inventory-oper/nes/ne/" + UNKNOWN, null).statusCode());
    }

    @Test
    void evpnConfigurationReachesTheDeviceShell() throws Exception {
        HttpResponse<String> pushed = call("POST", "/inventory-cfg/nes/ne/evpnconfig",
                "{\"ne-id\": \"" + PE1 + "\", \"vtep\": \"1.1.1.1\", \"address\": \"10.9.9.9\"}");
        assertEquals(200, pushed.statusCode());
        assertTrue(json(pushed).get("result").asBoolean());
        // The pushed vtep and address land in the element's "evpn" entry. The expected text is the
        // string form of that stored map, which needs vtep to come before address.
        assertEquals("{vtep=1.1.1.1, address=10.9.9.9}", String.valueOf(DeviceInventory.getInstance().getElement(PE1).get("evpn")));
        HttpResponse<String> refused = call("POST", "/inventory-cfg/nes/ne/evpnconfig",
                "{\"ne-id\": \"" + UNKNOWN + "\", \"vtep\": \"1.1.1.1\", \"address\": \"10.9.9.9\"}");
        assertEquals(500, refused.statusCode());
        assertTrue(refused.body().contains("0x00c80012"), refused.body());
        HttpResponse<String> empty = call("POST", "/inventory-cfg/nes/ne/evpnconfig", "");
        // Only the body's error code is checked for an empty body. The status goes into the
        // failure message alone.
        assertTrue(empty.body().contains("0x00c80045"), empty.statusCode() + " " + empty.body());
    }

    @Test
    void xmlBodyIsReadAndAnsweredInXml() throws Exception {
        HttpResponse<String> pushed = postXml("/inventory-cfg/nes/ne/evpnconfig",
                "<config><ne-id>" + PE1 + "</ne-id><vtep>2.2.2.2</vtep><address>10.8.8.8</address></config>");
        assertEquals(200, pushed.statusCode(), pushed.body());
        assertTrue(pushed.body().contains("<result>true</result>"), pushed.body());
        assertEquals("{vtep=2.2.2.2, address=10.8.8.8}", String.valueOf(DeviceInventory.getInstance().getElement(PE1).get("evpn")));
        HttpResponse<String> resources = postXml("/resource-pool/get-resources-ui",
                "<get-resources-ui><input><consumer>evpn-b</consumer><limit>2</limit><page-num>1</page-num></input></get-resources-ui>");
        assertEquals(200, resources.statusCode(), resources.body());
        assertTrue(resources.body().contains("<total-num>3</total-num>"), resources.body());
    }

    private static HttpResponse<String> postXml(String path, String body) throws Exception {
        // Sets both Content-Type and Accept to XML, so the program parses the XML body and also
        // answers in XML.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + program.main().getPort() + path))
                .header("Content-Type", "application/xml").header("Accept", "application/xml")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void resourcesPerConsumerArePaged() throws Exception {
        // Three resources at limit 2: page 1 holds items 1–2 and page 2 holds item 3 alone, so
        // get(0) is the last resource.
        JsonNode output = json(call("POST", "/resource-pool/get-resources-ui",
                "{\"input\": {\"consumer\": \"evpn-b\", \"limit\": 2, \"page-num\": 2}}")).get("output");
        assertEquals(3, output.get("total-num").asLong());
        JsonNode last = output.get("resource-allocation-list").get(0);
        assertEquals("/vlan-pool", last.get("url-elements").asText());
        assertEquals("any", last.get("value").asText());
        assertEquals("false", last.get("judge-num").asText());
    }

    @Test
    void poolUsageIsGivenPerSegment() throws Exception {
        JsonNode output = json(call("POST", "/resource-pool/get-pool-info-ui",
                "{\"input\": {\"url-elements\": \"vni\", \"limit\": 10, \"page-num\": 1}}")).get("output");
        // total-num is 1, yet pool-info holds at least two entries, one per segment. For the first
        // entry, left = capacity − used = 1000 − 2 = 998.
        assertEquals(1, output.get("total-num").asLong());
        JsonNode first = output.get("pool-info").get(0);
        assertEquals(1000, first.get("capacity").asLong());
        assertEquals(2, first.get("used").asLong());
        assertEquals(998, first.get("left").asLong());
        assertEquals(1, output.get("pool-info").get(1).get("used").asLong());
        // A limit of 0 is refused with 400.
        assertEquals(400, call("POST", "/resource-pool/get-pool-info-ui",
                "{\"input\": {\"url-elements\": \"vni\", \"limit\": 0, \"page-num\": 1}}").statusCode());
    }
}
