/*
 * Stand-in for the openem drivers' LLDP column description: the column's OID, a pattern over each
 * walked OID and the pattern group that holds the local port number.
 */
package com.huawei.nceip.openem.common.model;

public class L2topoOidModel {
    private final String oid;
    private final String reg;
    private final int regIndex;

    public L2topoOidModel(String oid, String reg, int regIndex) {
        this.oid = oid;
        this.reg = reg;
        this.regIndex = regIndex;
    }

    public String getOid() {
        return oid;
    }

    public String getReg() {
        return reg;
    }

    public int getRegIndex() {
        return regIndex;
    }
}
