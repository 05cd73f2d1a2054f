/*
 * Stand-in for the link discovery request: the element whose LLDP tables are read.
 */
package com.huawei.ncecommon.l2topo.discovery.common.api;

public class DiscoverLinkRequest {
    private final String neId;

    public DiscoverLinkRequest(String neId) {
        this.neId = neId;
    }

    public String getNeId() {
        return neId;
    }
}
