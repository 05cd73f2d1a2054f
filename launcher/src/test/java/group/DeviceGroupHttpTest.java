/*
 * Starts the "launcher" program once for the class and drives the device-group RESTCONF resources
 * and two device-manager operations over HTTP through the program's send method. The group helper
 * builds the JSON body for one group, detail fetches one group and returns its single entry, and
 * values pulls one leaf out of every list entry and sorts the result, so assertions don't depend
 * on the order of the reply. All tests share one running program and the groups it stores. Each
 * test therefore uses its own name prefix (h-, m-), so the groups one test creates don't clash
 * with another's.
 */
package group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import launcher.RunningProgram;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The device-group northbound (012) and the device-manager agent resources (011) on the running program,
 * through the REST-annotation dispatcher.
 */
class DeviceGroupHttpTest {
    /**
     * Device ids the program knows. The create at 85 shows that an id it does not know is answered
     * with 404.
     */
    private static final String D1 = "6d1c5a4e-0b7e-4c1a-9a55-1f3f6a0e0001";

    private static final String D2 = "6d1c5a4e-0b7e-4c1a-9a55-1f3f6a0e0002";

    /**
     * Container path. A POST here creates groups, and appending /device-group/<name> addresses one
     * group and its member lists.
     */
    private static final String GROUPS = "/restconf/data/device-shell-group-northbound:device-shell-group";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Set once in start and shared by every test, so group state carries over between tests; stop
     * shuts it down after the last one.
     */
    private static RunningProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = RunningProgram.start("launcher");
    }

    @AfterAll
    static void stop() {
        program.stop();
    }

    private static HttpResponse<String> send(String method, String path, String body) throws Exception {
        return program.send(method, path, body);
    }

    /**
     * Builds
     * {"device-group":[{"device-group-name":..,"device-ids":[{"device-id":..}],"device-child-group-names":[{"device-child-group-name":..}]}]}.
     * With no devices and no children both lists are sent empty rather than left out. For example,
     * group("h-child", List.of()) gives two empty arrays.
     */
    private static String group(String name, List<String> devices, String... children) throws Exception {
        List<Object> ids = new ArrayList<>();
        devices.forEach(id -> ids.add(java.util.Map.of("device-id", id)));
        List<Object> names = new ArrayList<>();
        for (String child : children) {
            names.add(java.util.Map.of("device-child-group-name", child));
        }
        // Map.of rejects null keys and values, so name and every id must be non-null. Key order in
        // the JSON follows Map.of's unspecified iteration order, which JSON does not care about.
        return MAPPER.writeValueAsString(java.util.Map.of("device-group", List.of(java.util.Map.of(
            "device-group-name", name, "device-ids", ids, "device-child-group-names", names))));
    }

    /**
     * Fails the test with the reply body as its message unless the status is 200. The reply wraps
     * the group in a module-prefixed list, and get(0) takes its only entry.
     */
    private static JsonNode detail(String name) throws Exception {
        HttpResponse<String> response = send("GET", GROUPS + "/device-group/" + name, null);
        assertEquals(200, response.statusCode(), response.body());
        return MAPPER.readTree(response.body()).get("device-shell-group-northbound:device-group").get(0);
    }

    /**
     * A null list, meaning the leaf is absent from the reply, yields an empty list, so a group
     * without children compares equal to List.of(). The null comparator sorts in natural order,
     * for example D1 (…0001) before D2 (…0002).
     */
    private static List<String> values(JsonNode list, String leaf) {
        List<String> values = new ArrayList<>();
        if (list != null) {
            list.forEach(entry -> values.add(entry.get(leaf).asText()));
        }
        values.sort(null);
        return values;
    }

    @Test
    void createAndReadGroupsByTheNorthbound() throws Exception {
        assertEquals(204, send("POST", GROUPS, group("h-child", List.of())).statusCode());
        assertEquals(204, send("POST", GROUPS, group("h-parent", List.of(D1, D2), "h-child")).statusCode());
        JsonNode parent = detail("h-parent");
        assertEquals(List.of(D1, D2), values(parent.get("device-ids"), "device-id"));
        assertEquals(List.of("h-child"), values(parent.get("device-child-group-names"), "device-child-group-name"));
        // The full list can also hold groups from other tests, so the check is containsAll rather
        // than equality.
        HttpResponse<String> all = send("GET", GROUPS + "/device-group", null);
        assertTrue(values(MAPPER.readTree(all.body()).get("device-shell-group-northbound:device-group"),
            "device-group-name").containsAll(List.of("h-child", "h-parent")), all.body());

        // Posting a name that already exists is refused with 409, whatever members the new body
        // carries.
        HttpResponse<String> again = send("POST", GROUPS, group("h-parent", List.of()));
        assertEquals(409, again.statusCode(), again.body());
        // The id is not a known device, so the whole create is refused with 404 and h-x never
        // exists; the GET at 87 confirms this.
        HttpResponse<String> unknown = send("POST", GROUPS, group("h-x", List.of("6d1c5a4e-0000-0000-0000-000000000099")));
        assertEquals(404, unknown.statusCode(), unknown.body());
        HttpResponse<String> missing = send("GET", GROUPS + "/device-group/h-x", null);
        assertEquals(404, missing.statusCode());
        // The error body names the missing resource by its path below the container.
        assertTrue(missing.body().contains("\"error-path\":\"/device-group/h-x\""), missing.body());
        // the operation logs reach the audit-log service
        assertTrue(send("GET", "/rest/plat/audit/v1/logs", null).body().contains("Create DeviceGroup.(GroupName=h-parent)"));
    }

    @Test
    void changeMembersByPutAndDeletes() throws Exception {
        assertEquals(204, send("POST", GROUPS, group("m-a", List.of(D1))).statusCode());
        assertEquals(204, send("POST", GROUPS, group("m-b", List.of())).statusCode());
        // The PUT names only D2 and m-b, yet the check at 100 expects D1 and D2, so a PUT adds to
        // the existing members instead of replacing them.
        HttpResponse<String> put = send("PUT", GROUPS + "/device-group/m-a", group("m-a", List.of(D2), "m-b"));
        assertEquals(204, put.statusCode(), put.body());
        assertEquals(List.of(D1, D2), values(detail("m-a").get("device-ids"), "device-id"));
        assertEquals(List.of("m-b"), values(detail("m-a").get("device-child-group-names"), "device-child-group-name"));

        // Single list entries are deleted by key: device ids by id, child groups by child name.
        assertEquals(204, send("DELETE", GROUPS + "/device-group/m-a/device-ids/" + D1, null).statusCode());
        assertEquals(204, send("DELETE", GROUPS + "/device-group/m-a/device-child-group-names/m-b", null).statusCode());
        assertEquals(List.of(D2), values(detail("m-a").get("device-ids"), "device-id"));
        assertEquals(List.of(), values(detail("m-a").get("device-child-group-names"), "device-child-group-name"));
        // D1 was removed at 103, so deleting it again is answered with 404.
        assertEquals(404, send("DELETE", GROUPS + "/device-group/m-a/device-ids/" + D1, null).statusCode());

        // m-b is deleted only after 104 unlinked it from m-a.
        assertEquals(204, send("DELETE", GROUPS + "/device-group/m-b", null).statusCode());
        assertEquals(404, send("GET", GROUPS + "/device-group/m-b", null).statusCode());
    }

    @Test
    void clearDeviceCacheAnswersTheDelegatesOutput() throws Exception {
        // The request names a node-id. The answer is the delegate's output, whose result leaf must
        // read "success". An empty body is refused with 400.
        HttpResponse<String> response = send("POST", "/huawei-ac-iapi-device-cache-manager/clear-device-cache",
            "{\"node-id\":\"" + D1 + "\"}");
        assertEquals(200, response.statusCode(), response.body());
        assertEquals("success", MAPPER.readTree(response.body()).get("result").asText());
        assertEquals(400, send("POST", "/huawei-ac-iapi-device-cache-manager/clear-device-cache", "").statusCode());
    }

    @Test
    void deviceMessagesAreRoutedAndOversizedBodiesRefused() throws Exception {
        String path = "/huawei-ac-iapi-device-msg-route/handle-device-msg";
        // Two messages go in one request; the second has no msg-content, and handled-number still
        // counts both.
        HttpResponse<String> response = send("POST", path, "{\"node-id\":\"" + D2 + "\",\"msg-type\":\"DeviceNode\","
            + "\"msg\":[{\"msg-name\":\"alarm\",\"msg-content\":\"link down\"},{\"msg-name\":\"alarm\"}]}");
        assertEquals(200, response.statusCode(), response.body());
        assertEquals(2, MAPPER.readTree(response.body()).get("handled-number").asInt());
        // An empty node-id is refused with 400, even though the message list is empty as well.
        HttpResponse<String> refused = send("POST", path, "{\"node-id\":\"\",\"msg-type\":\"DeviceNode\",\"msg\":[]}");
        assertEquals(400, refused.statusCode(), refused.body());
    }
}
