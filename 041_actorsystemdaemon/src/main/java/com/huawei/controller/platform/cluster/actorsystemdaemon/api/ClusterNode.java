/*
 * Holds one cluster member's host, port, SSL flag and transport protocol; host and port are fixed
 * by a constructor, while the flag and protocol can be set later.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.api;

public class ClusterNode {
    private String ip;
    private String port;
    private boolean enableSsl;
    private String transportProtocol;

    /**
     * Leaves every field null or false, and toString then yields "null:null".
     */
    public ClusterNode() {
    }

    /**
     * The protocol stays null here, which buildNodePath rejects, so callers must set it before
     * building a path.
     */
    public ClusterNode(String ip, String port) {
        this.ip = ip;
        this.port = port;
    }

    public ClusterNode(String ip, String port, boolean enableSsl, String transportProtocol) {
        this.ip = ip;
        this.port = port;
        this.enableSsl = enableSsl;
        this.transportProtocol = transportProtocol;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public boolean isEnableSsl() {
        return enableSsl;
    }

    public void setEnableSsl(boolean enableSsl) {
        this.enableSsl = enableSsl;
    }

    public String getTransportProtocol() {
        return transportProtocol;
    }

    public void setTransportProtocol(String transportProtocol) {
        this.transportProtocol = transportProtocol;
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
