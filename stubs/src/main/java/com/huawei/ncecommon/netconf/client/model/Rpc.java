/*
 * Stand-in for the NETCONF client's RPC request: the element, the RPC XML and its timeout.
 */
package com.huawei.ncecommon.netconf.client.model;

public class Rpc {
    private final String neId;
    private final String xml;
    private final int timeout;

    public Rpc(String neId, String xml, int timeout) {
        this.neId = neId;
        this.xml = xml;
        this.timeout = timeout;
    }

    public String getNeId() {
        return neId;
    }

    public String getXml() {
        return xml;
    }

    public int getTimeout() {
        return timeout;
    }
}
