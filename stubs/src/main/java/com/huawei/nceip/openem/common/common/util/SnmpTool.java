/*
 * Stand-in for the openem drivers' SNMP tool: walks an OID subtree of the element with a management
 * address, answered by the device stand-in (standin.device.DeviceDataStore).
 */
package com.huawei.nceip.openem.common.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.iapi.snmp.discovery.rev160916.SnmpGetOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.iapi.snmp.discovery.rev160916.SnmpGetOutputBuilder;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.iapi.snmp.discovery.rev160916.snmp.get.output.Results;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.iapi.snmp.discovery.rev160916.snmp.get.output.ResultsBuilder;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.inet.types.rev100924.Ipv4Address;
import standin.device.DeviceDataStore;
import standin.device.DeviceInventory;

public final class SnmpTool {
    private SnmpTool() {
    }

    /** The OIDs under the given one with their values; none when no element has the address. */
    public static SnmpGetOutput getWalkSnmpOidValue(Ipv4Address manageIp, String oid) {
        List<Results> results = new ArrayList<>();
        String elementId = elementOf(manageIp);
        if (elementId != null) {
            for (Map.Entry<String, String> entry : DeviceDataStore.getInstance().snmpWalk(elementId, oid).entrySet()) {
                results.add(new ResultsBuilder().setOid(entry.getKey()).setValue(entry.getValue()).build());
            }
        }
        return new SnmpGetOutputBuilder().setResults(results).build();
    }

    public static List<Results> getSnmpResult(SnmpGetOutput output) {
        return output == null || output.getResults() == null ? Collections.emptyList() : output.getResults();
    }

    private static String elementOf(Ipv4Address manageIp) {
        if (manageIp == null) {
            return null;
        }
        for (Map<String, Object> element : DeviceInventory.getInstance().getElements()) {
            if (manageIp.getValue().equals(String.valueOf(element.get("ip")))) {
                return String.valueOf(element.get("id"));
            }
        }
        return null;
    }
}
