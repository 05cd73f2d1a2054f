/*
 * Stand-in for the openem drivers' port gathering: the ports of an element as its IF-MIB tables
 * (ifDescr, ifOperStatus) on the device stand-in give them.
 */
package com.huawei.nceip.openem.common.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import standin.device.DeviceDataStore;

public class PortGatherImpl {
    private static final String IF_DESCR = "1.3.6.1.2.1.2.2.1.2";
    private static final String IF_OPER_STATUS = "1.3.6.1.2.1.2.2.1.8";

    /** One map per port: ifIndex, name and operStatus ("Up" for 1, else "Down"). */
    public List<Map<String, String>> gatherPorts(String neId) {
        SortedMap<String, String> names = DeviceDataStore.getInstance().snmpWalk(neId, IF_DESCR);
        SortedMap<String, String> states = DeviceDataStore.getInstance().snmpWalk(neId, IF_OPER_STATUS);
        List<Map<String, String>> ports = new ArrayList<>();
        names.forEach((oid, name) -> {
            String index = oid.substring(IF_DESCR.length() + 1);
            Map<String, String> port = new LinkedHashMap<>();
            port.put("ifIndex", index);
            port.put("name", name);
            port.put("operStatus", "1".equals(states.get(IF_OPER_STATUS + "." + index)) ? "Up" : "Down");
            ports.add(port);
        });
        return ports;
    }
}
