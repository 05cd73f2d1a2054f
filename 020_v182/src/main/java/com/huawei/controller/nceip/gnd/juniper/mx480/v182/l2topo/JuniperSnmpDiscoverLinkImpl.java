/*
 * Gives the link-discovery base class the LLDP-MIB columns to walk for a Juniper device: two from
 * the local port table and six from the remote systems table. Each getter builds a new
 * L2topoOidModel from an OID, a regex for splitting an instance OID, and the group index 2. The
 * local-port getters use a two-number regex, and the remote getters share REG.
 */
package com.huawei.controller.nceip.gnd.juniper.mx480.v182.l2topo;

import com.huawei.nceip.openem.common.dynamic.AbstractL2topoGather;
import com.huawei.nceip.openem.common.model.L2topoOidModel;

/**
 * 提供链路发现使用的LLDP OID信息
 *
 */
public class JuniperSnmpDiscoverLinkImpl extends AbstractL2topoGather {

    /**
     * Greedy (\S+\d) backtracks until the last two dotted numbers are left, so for
     * "...1.1.9.0.5.1" group 2 is "5", the middle part of the remote table's time-mark, local-port
     * and index suffix.
     */
    private static final String REG = "(\\S+\\d)\\.(\\d+)\\.(\\d+)";
    /**
     * Group 2 is the local port number in both regex shapes, so local rows and remote rows can be
     * matched on the same port.
     */
    private static final int REG_INDEX = 2;

    /**
     * 链路发现时使用
     *
     * @return OID信息
     */
    @Override
    public L2topoOidModel getOid4LocPortIdSubtype() {
        String oid = "1.0.8802.1.1.2.1.3.7.1.2";

        // Local port rows have a one-number suffix, so group 2 is the last number: "...7.1.2.5"
        // gives "5".
        String reg = "(\\S+\\d)\\.(\\d+)";
        return new L2topoOidModel(oid, reg, REG_INDEX);
    }

    /**
     * 链路发现时使用
     *
     * @return OID信息
     */
    @Override
    public L2topoOidModel getOid4LocPortId() {
        String oid = "1.0.8802.1.1.2.1.3.7.1.3";

        String reg = "(\\S+\\d)\\.(\\d+)";
        return new L2topoOidModel(oid, reg, REG_INDEX);
    }

    /**
     * 链路发现时使用
     *
     * @return OID信息
     */
    @Override
    public L2topoOidModel getOid4RemChassisIdSubtype() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.4";

        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    /**
     * 链路发现时使用
     *
     * @return OID信息
     */
    @Override
    public L2topoOidModel getOid4RemChassisId() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.5";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    /**
     * 链路发现时使用
     *
     * @return OID信息
     */
    @Override
    public L2topoOidModel getOid4RemPortIdSubtype() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.6";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    /**
     * 链路发现时使用
     *
     * @return OID信息
     */
    @Override
    public L2topoOidModel getOid4RemPortId() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.7";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    /**
     * 链路发现时使用
     *
     * @return OID信息
     */
    @Override
    public L2topoOidModel getOid4RemSysName() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.9";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    /**
     * 链路发现时使用
     *
     * @return OID信息
     */
    @Override
    public L2topoOidModel getOid4RemSysDesc() {
        String oid = "1.0.8802.1.1.2.1.4.1.1.10";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }
}
