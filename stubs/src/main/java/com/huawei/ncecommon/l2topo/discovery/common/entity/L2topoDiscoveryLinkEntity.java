/*
 * Stand-in for a discovered link: the local port and what the neighbour tells of itself.
 */
package com.huawei.ncecommon.l2topo.discovery.common.entity;

public class L2topoDiscoveryLinkEntity {
    private String neId;
    private String locPortIdSubtype;
    private String locPortId;
    private String remChassisIdSubtype;
    private String remChassisId;
    private String remPortIdSubtype;
    private String remPortId;
    private String remSysName;
    private String remSysDesc;

    public String getNeId() {
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    public String getLocPortIdSubtype() {
        return locPortIdSubtype;
    }

    public void setLocPortIdSubtype(String locPortIdSubtype) {
        this.locPortIdSubtype = locPortIdSubtype;
    }

    public String getLocPortId() {
        return locPortId;
    }

    public void setLocPortId(String locPortId) {
        this.locPortId = locPortId;
    }

    public String getRemChassisIdSubtype() {
        return remChassisIdSubtype;
    }

    public void setRemChassisIdSubtype(String remChassisIdSubtype) {
        this.remChassisIdSubtype = remChassisIdSubtype;
    }

    public String getRemChassisId() {
        return remChassisId;
    }

    public void setRemChassisId(String remChassisId) {
        this.remChassisId = remChassisId;
    }

    public String getRemPortIdSubtype() {
        return remPortIdSubtype;
    }

    public void setRemPortIdSubtype(String remPortIdSubtype) {
        this.remPortIdSubtype = remPortIdSubtype;
    }

    public String getRemPortId() {
        return remPortId;
    }

    public void setRemPortId(String remPortId) {
        this.remPortId = remPortId;
    }

    public String getRemSysName() {
        return remSysName;
    }

    public void setRemSysName(String remSysName) {
        this.remSysName = remSysName;
    }

    public String getRemSysDesc() {
        return remSysDesc;
    }

    public void setRemSysDesc(String remSysDesc) {
        this.remSysDesc = remSysDesc;
    }

    @Override
    public String toString() {
        return neId + ":" + locPortId + " -> " + remSysName + "(" + remChassisId + "):" + remPortId;
    }
}
