/*
 * Supplies the L2 topology gatherer with OIDs and regular expressions for local and remote
 * neighbour columns. It also rewrites each collected link's hexadecimal local port id as decimal
 * text. Every getter builds a fresh L2topoOidModel from an OID, a pattern and group index 2. The
 * only shared state is the three constants, and transfLocInfo changes the given entities in place.
 */
package com.huawei.controller.nceip.gnd.nokia.r13.topo;

import com.huawei.ncecommon.l2topo.discovery.common.api.DiscoverLinkRequest;
import com.huawei.ncecommon.l2topo.discovery.common.entity.L2topoDiscoveryLinkEntity;
import com.huawei.nceip.openem.common.dynamic.AbstractL2topoGather;
import com.huawei.nceip.openem.common.model.L2topoOidModel;

import java.util.List;

public class NokiaSnmpDiscoverLinkImpl extends AbstractL2topoGather {


    /**
     * Group number passed with every pattern. Group 1 is a greedy run ending in a digit, so group
     * 2 lands on the third-from-last numeric component for REG and the second-from-last for the
     * three-group local pattern.
     */
    private static final int REG_INDEX = 2;

    private static final int PORT_RADIX = 16;

    /**
     * Remote pattern: for "...1.1.4.0.12.3" the last three components 0, 12 and 3 fill groups 2 to
     * 4, so group 2 yields 0.
     */
    private static final String REG = "(\\S+\\d)\\.(\\d+)\\.(\\d+)\\.(\\d+)";

    @Override
    public L2topoOidModel getOid4LocPortIdSubtype() {
        String oid = "1.3.6.1.4.1.6527.3.1.2.59.3.1.1.2";
        // Local entries carry one fewer trailing index component than remote ones, hence three
        // groups instead of REG.
        String reg = "(\\S+\\d)\\.(\\d+)\\.(\\d+)";
        return new L2topoOidModel(oid, reg, REG_INDEX);
    }


    /**
     * 获取本端端口id
     *
     * @return 配置信息
     */
    @Override
    public L2topoOidModel getOid4LocPortId() {
        String oid = "1.3.6.1.4.1.6527.3.1.2.59.3.1.1.3";
        String reg = "(\\S+\\d)\\.(\\d+)\\.(\\d+)";
        return new L2topoOidModel(oid, reg, REG_INDEX);
    }

    /**
     * 获取对端机框id类型
     *
     * @return 配置信息
     */
    @Override
    public L2topoOidModel getOid4RemChassisIdSubtype() {
        String oid = "1.3.6.1.4.1.6527.3.1.2.59.4.1.1.4";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    /**
     * 获取对端机框id
     *
     * @return 配置信息
     */
    @Override
    public L2topoOidModel getOid4RemChassisId() {
        String oid = "1.3.6.1.4.1.6527.3.1.2.59.4.1.1.5";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    /**
     * 获取对端端口id类型
     *
     * @return 配置信息
     */
    @Override
    public L2topoOidModel getOid4RemPortIdSubtype() {
        String oid = "1.3.6.1.4.1.6527.3.1.2.59.4.1.1.6";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    /**
     * 获取对端端口id
     *
     * @return 配置信息
     */
    @Override
    public L2topoOidModel getOid4RemPortId() {
        String oid = "1.3.6.1.4.1.6527.3.1.2.59.4.1.1.7";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    /**
     * 获取对端系统名称
     *
     * @return 配置信息
     */
    @Override
    public L2topoOidModel getOid4RemSysName() {
        String oid = "1.3.6.1.4.1.6527.3.1.2.59.4.1.1.9";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    /**
     * 获取对端系统描述
     *
     * @return 配置信息
     */
    @Override
    public L2topoOidModel getOid4RemSysDesc() {
        String oid = "1.3.6.1.4.1.6527.3.1.2.59.4.1.1.10";
        return new L2topoOidModel(oid, REG, REG_INDEX);
    }

    /**
     * 本端信息单独处理
     *
     * @param property                     属性
     * @param l2topoDiscoveryLinkEntities 链路
     */
    @Override
    public void transfLocInfo(DiscoverLinkRequest property, List<L2topoDiscoveryLinkEntity> l2topoDiscoveryLinkEntities) {
        if (l2topoDiscoveryLinkEntities == null || l2topoDiscoveryLinkEntities.isEmpty()) {
            return;
        }

        String hexSplit = ":";

        for (L2topoDiscoveryLinkEntity linkEntity : l2topoDiscoveryLinkEntities) {
            // Colons are stripped first because parseInt rejects them, so "00:01:0a" becomes
            // "00010a".
            String portIndexHexStr = linkEntity.getLocPortId().replace(hexSplit, "");
            // 十六进制端口索引转为十进制
            int portIndexInt = Integer.parseInt(portIndexHexStr, PORT_RADIX);
            // That example stores "266". A null id, non-hex text or a value above
            // Integer.MAX_VALUE throws instead, leaving later entities unconverted.
            linkEntity.setLocPortId(String.valueOf(portIndexInt));
        }
    }
}
