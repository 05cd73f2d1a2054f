/*
 * Stand-in for the platform device manager as 012 and 011 meet it: the device lookup by ids
 * (IDeviceInfoMgrService, bean aocNcsStarter_devm_DeviceInfoMgrServiceImpl), the device-manager agent's
 * cache clearing and message routing (the two 011 delegates), and the device table NcsDeviceEntity that
 * 012's SQL joins, loaded from the device inventory at start. All of it works on standin.device.DeviceInventory.
 */
package standin.group;

import com.huawei.enterprise.naas.unified.persistence.api.datasource.DataSource;
import com.huawei.enterprise.naas.unified.persistence.api.datasource.DatabaseType;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import standin.device.DeviceInventory;

public class DeviceManagerStandIn {
    private static final String MERGE = "MERGE INTO NcsDeviceEntity (id, name, operateName, ip, deviceType,"
            + " deviceModel, manufact, hwVer, swVer, esn, tenant) KEY (id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    private final DeviceInventory inventory;

    public DeviceManagerStandIn(DeviceInventory inventory) {
        this.inventory = inventory;
    }

    /** Writes every inventory element into the device table. */
    public void loadDeviceTable() throws SQLException {
        DataSource dataSource = DataSource.createReadWriteNonSharding("devicedb", DatabaseType.PERSISTENT, "devm");
        try (Connection connection = dataSource.getConnection(); PreparedStatement ps = connection.prepareStatement(MERGE)) {
            for (Map<String, Object> element : inventory.getElements()) {
                String id = String.valueOf(element.get("id"));
                String[] values = {id, inventory.get(id, "name"), first(id, "operateName", "name"),
                    inventory.get(id, "ip"), inventory.get(id, "type"), inventory.get(id, "model"),
                    inventory.get(id, "vendor"), inventory.get(id, "hardwareVersion"), inventory.get(id, "version"),
                    inventory.get(id, "esn"), inventory.get(id, "tenant")};
                for (int i = 0; i < values.length; i++) {
                    ps.setString(i + 1, values[i]);
                }
                ps.addBatch();
            }
            ps.executeBatch();
        }
    }

    /** IDeviceInfoMgrService.queryDevicesByIds: the known devices among the ids, with their tenant. */
    public Map<String, Object> queryDevicesByIds(Map<String, Object> input) {
        List<Map<String, Object>> found = new ArrayList<>();
        Object ids = input == null ? null : input.get("ids");
        if (ids instanceof List) {
            for (Object id : (List<?>) ids) {
                Map<String, Object> element = inventory.getElement(String.valueOf(id));
                if (element != null) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("id", String.valueOf(id));
                    info.put("tenant", element.get("tenant"));
                    found.add(info);
                }
            }
        }
        return Collections.singletonMap("deviceInfoList", found);
    }

    /** clear-device-cache: the element's cached entry is dropped and read again from the inventory file. */
    public Map<String, Object> clearDeviceCache(Object httpContext, Map<String, Object> input) {
        String nodeId = String.valueOf(input.get("node-id"));
        return Collections.singletonMap("result", inventory.reload(nodeId) ? "success" : "not-found");
    }

    /** handle-device-msg: the messages are handed to the inventory entry of the node. */
    public Map<String, Object> handleDeviceMsg(Object httpContext, Map<String, Object> input) {
        String nodeId = String.valueOf(input.get("node-id"));
        Object msg = input.get("msg");
        List<?> messages = msg instanceof List ? (List<?>) msg : Collections.emptyList();
        boolean handed = inventory.handMessages(nodeId, messages);
        Map<String, Object> output = new LinkedHashMap<>();
        output.put("result", handed ? "success" : "not-found");
        output.put("handled-number", handed ? messages.size() : 0);
        return output;
    }

    private String first(String id, String key, String fallback) {
        String value = inventory.get(id, key);
        return value != null ? value : inventory.get(id, fallback);
    }
}
