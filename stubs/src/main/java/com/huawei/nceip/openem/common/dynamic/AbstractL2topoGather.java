/*
 * Stand-in for the openem drivers' LLDP link gathering: a vendor part names the OID of each LLDP
 * column and the pattern group of a walked OID that holds the local port number; this walks the
 * columns on the element (answered by the device stand-in), joins each neighbour row to its local
 * port and hands the links to the part's transfLocInfo.
 */
package com.huawei.nceip.openem.common.dynamic;

import com.huawei.ncecommon.l2topo.discovery.common.api.DiscoverLinkRequest;
import com.huawei.ncecommon.l2topo.discovery.common.entity.L2topoDiscoveryLinkEntity;
import com.huawei.nceip.openem.common.model.L2topoOidModel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.device.DeviceDataStore;

public abstract class AbstractL2topoGather {
    public abstract L2topoOidModel getOid4LocPortIdSubtype();

    public abstract L2topoOidModel getOid4LocPortId();

    public abstract L2topoOidModel getOid4RemChassisIdSubtype();

    public abstract L2topoOidModel getOid4RemChassisId();

    public abstract L2topoOidModel getOid4RemPortIdSubtype();

    public abstract L2topoOidModel getOid4RemPortId();

    public abstract L2topoOidModel getOid4RemSysName();

    public abstract L2topoOidModel getOid4RemSysDesc();

    /** Adjusts the local side of the links found; nothing by default. */
    public void transfLocInfo(DiscoverLinkRequest property, List<L2topoDiscoveryLinkEntity> l2topoDiscoveryLinkEntities) {
    }

    /** The links of the element's LLDP neighbour table, one per neighbour row. */
    public List<L2topoDiscoveryLinkEntity> discoverLinks(DiscoverLinkRequest request) {
        String neId = request.getNeId();
        Map<String, String> locSubtypes = byLocalPort(neId, getOid4LocPortIdSubtype());
        Map<String, String> locPorts = byLocalPort(neId, getOid4LocPortId());
        Map<String, L2topoDiscoveryLinkEntity> links = new LinkedHashMap<>();
        fill(neId, getOid4RemChassisIdSubtype(), links, locSubtypes, locPorts, L2topoDiscoveryLinkEntity::setRemChassisIdSubtype);
        fill(neId, getOid4RemChassisId(), links, locSubtypes, locPorts, L2topoDiscoveryLinkEntity::setRemChassisId);
        fill(neId, getOid4RemPortIdSubtype(), links, locSubtypes, locPorts, L2topoDiscoveryLinkEntity::setRemPortIdSubtype);
        fill(neId, getOid4RemPortId(), links, locSubtypes, locPorts, L2topoDiscoveryLinkEntity::setRemPortId);
        fill(neId, getOid4RemSysName(), links, locSubtypes, locPorts, L2topoDiscoveryLinkEntity::setRemSysName);
        fill(neId, getOid4RemSysDesc(), links, locSubtypes, locPorts, L2topoDiscoveryLinkEntity::setRemSysDesc);
        List<L2topoDiscoveryLinkEntity> result = new ArrayList<>(links.values());
        transfLocInfo(request, result);
        return result;
    }

    private static Map<String, String> byLocalPort(String neId, L2topoOidModel column) {
        Map<String, String> values = new LinkedHashMap<>();
        DeviceDataStore.getInstance().snmpWalk(neId, column.getOid()).forEach((oid, value) -> {
            String port = localPort(column, oid);
            if (port != null) {
                values.put(port, value);
            }
        });
        return values;
    }

    private static void fill(String neId, L2topoOidModel column, Map<String, L2topoDiscoveryLinkEntity> links,
            Map<String, String> locSubtypes, Map<String, String> locPorts,
            BiConsumer<L2topoDiscoveryLinkEntity, String> setter) {
        DeviceDataStore.getInstance().snmpWalk(neId, column.getOid()).forEach((oid, value) -> {
            String port = localPort(column, oid);
            if (port == null) {
                return;
            }
            L2topoDiscoveryLinkEntity link = links.computeIfAbsent(oid.substring(column.getOid().length()), row -> {
                L2topoDiscoveryLinkEntity created = new L2topoDiscoveryLinkEntity();
                created.setNeId(neId);
                created.setLocPortIdSubtype(locSubtypes.get(port));
                created.setLocPortId(locPorts.get(port));
                return created;
            });
            setter.accept(link, value);
        });
    }

    private static String localPort(L2topoOidModel column, String oid) {
        Matcher matcher = Pattern.compile(column.getReg()).matcher(oid);
        return matcher.matches() ? matcher.group(column.getRegIndex()) : null;
    }
}
