/*
 * Supplies, through the overridden methods of its base gatherer, the table OIDs and index-parsing
 * patterns for this device family, and rewrites gathered local port names into full interface
 * names. Each getOid4 method pairs one OID with a regex and the group number REG_INDEX. The two
 * local-port OIDs use a two-group pattern, while the six remote OIDs share COMMON_REG.
 * transfLocInfo edits the given link entities in place through InterfaceUtil.
 */
package com.huawei.controller.nceip.gnd.cisco.asr9k.xr613.l2topo;

import com.huawei.ncecommon.l2topo.discovery.common.api.DiscoverLinkRequest;
import com.huawei.ncecommon.l2topo.discovery.common.entity.L2topoDiscoveryLinkEntity;
import com.huawei.nceip.openem.common.dynamic.AbstractL2topoGather;
import com.huawei.nceip.openem.common.model.L2topoOidModel;

import java.util.List;

public class CiscoSnmpDiscoverLinkImpl extends AbstractL2topoGather {
    /**
     * Group 2 is chosen from both pattern shapes: in the two-group pattern it is the last
     * dot-separated number, and in COMMON_REG it is the second to last.
     */
    private static final int REG_INDEX = 2;
    /**
     * Greedy \S+ backtracks so that the last three numbers split off: on 'A.0.12.1', with A ending
     * in a digit, group 1 is 'A.0', group 2 is '12' and group 3 is '1'.
     */
    private static final String COMMON_REG = "(\\S+\\d)\\.(\\d+)\\.(\\d+)";

    @Override
    public L2topoOidModel getOid4LocPortIdSubtype() {
        String oid = "1.0.8802.1.1.2.1.3.7.1.2";
        String reg = "(\\S+\\d)\\.(\\d+)";
        return new L2topoOidModel(oid, reg, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4LocPortId() {
        String oid = "1.0.8802.1.1.2.1.3.7.1.3";
        String reg = "(\\S+\\d)\\.(\\d+)";
        return new L2topoOidModel(oid, reg, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemChassisIdSubtype() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.4";
        return new L2topoOidModel(oid, COMMON_REG, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemChassisId() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.5";
        return new L2topoOidModel(oid, COMMON_REG, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemPortIdSubtype() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.6";
        return new L2topoOidModel(oid, COMMON_REG, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemPortId() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.7";
        return new L2topoOidModel(oid, COMMON_REG, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemSysName() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.9";
        return new L2topoOidModel(oid, COMMON_REG, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemSysDesc() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.10";
        return new L2topoOidModel(oid, COMMON_REG, REG_INDEX);
    }

    @Override
    public void transfLocInfo(DiscoverLinkRequest property, List<L2topoDiscoveryLinkEntity> l2topoDiscoveryLinkEntities) {
        // Null or empty input leaves nothing to change.
        if (l2topoDiscoveryLinkEntities == null || l2topoDiscoveryLinkEntities.isEmpty()) {
            return;
        }
        for (L2topoDiscoveryLinkEntity linkEntity : l2topoDiscoveryLinkEntities) {
            String fullIfName = InterfaceUtil.transforIfNameShortToFull(linkEntity.getLocPortId());
            linkEntity.setLocPortId(fullIfName);
        }
    }
}
