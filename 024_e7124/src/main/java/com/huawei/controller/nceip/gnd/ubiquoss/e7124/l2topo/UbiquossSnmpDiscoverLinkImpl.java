/*
 * Supplies the LLDP table columns that the inherited layer-2 topology gatherer walks to discover
 * links on this device. Each getter returns a new L2topoOidModel made of a column OID, a regular
 * expression for the instance OIDs returned under that column, and the capture group to keep,
 * which is 2 for every column. The two local port columns use a two-group expression; the six
 * remote columns share REG.
 */
package com.huawei.controller.nceip.gnd.ubiquoss.e7124.l2topo;

import com.huawei.nceip.openem.common.dynamic.AbstractL2topoGather;
import com.huawei.nceip.openem.common.model.L2topoOidModel;

/**
 * 采集下连链路实现
 *
 */
public class UbiquossSnmpDiscoverLinkImpl extends AbstractL2topoGather {

    private static final int REG_INDEX = 2;
    private static final String REG = "(\\S+\\d)\\.(\\d+)\\.(\\d+)";


    @Override
    public L2topoOidModel getOid4LocPortIdSubtype() {
        String oid = "1.0.8802.1.1.2.1.3.7.1.2";
        // The local port table is indexed by the port number alone, so only one trailing number is
        // split off and kept as group 2.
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
        // 远端设备LldpRemChassisIdSubtype
        String oid = "1.0.8802.1.1.2.1.4.1.1.4";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemChassisId() {
        // 远端设备LldpRemChassisId
        String oid = "1.0.8802.1.1.2.1.4.1.1.5";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }


    @Override
    public L2topoOidModel getOid4RemPortIdSubtype() {
        // LLDP远端端口子类型
        String oid = "1.0.8802.1.1.2.1.4.1.1.6";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemPortId() {
        // LLDP远端端口ID
        String oid = "1.0.8802.1.1.2.1.4.1.1.7";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemSysName() {
        // LLDP远端系统名称
        String oid = "1.0.8802.1.1.2.1.4.1.1.9";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    @Override
    public L2topoOidModel getOid4RemSysDesc() {
        // LLDP远端系统描述
        String oid = "1.0.8802.1.1.2.1.4.1.1.10";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }
}
