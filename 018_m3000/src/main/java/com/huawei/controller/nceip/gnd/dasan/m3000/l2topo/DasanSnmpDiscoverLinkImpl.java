/*
 * Supplies the LLDP-MIB column OIDs for local and remote port data so the shared topology gatherer
 * can read neighbor links from this device over SNMP. Each OID is paired with a regex and
 * capture-group index 2. Local port columns use a two-part pattern, and every remote column shares
 * REG.
 */
package com.huawei.controller.nceip.gnd.dasan.m3000.l2topo;

import com.huawei.nceip.openem.common.dynamic.AbstractL2topoGather;
import com.huawei.nceip.openem.common.model.L2topoOidModel;

public class DasanSnmpDiscoverLinkImpl extends AbstractL2topoGather {
    /**
     * Passed as the group index with every pattern, both the two-group local one and the
     * three-group REG.
     */
    private static final int REG_INDEX = 2;
    /**
     * Greedy \S+\d backtracks so the last two dot-separated numbers fall into groups 2 and 3; for
     * "x.4.0.5.1" group 1 is "x.4.0", group 2 is "5" and group 3 is "1".
     */
    private static final String REG = "(\\S+\\d)\\.(\\d+)\\.(\\d+)";

    @Override
    public L2topoOidModel getOid4LocPortIdSubtype() {
        String oid = "1.0.8802.1.1.2.1.3.7.1.2";
        // For a local column instance such as "...1.3.7.1.2.12", group 2 is the trailing "12", the
        // last number.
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
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemChassisId() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.5";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemPortIdSubtype() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.6";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemPortId() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.7";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemSysName() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.9";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemSysDesc() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.10";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }
}
