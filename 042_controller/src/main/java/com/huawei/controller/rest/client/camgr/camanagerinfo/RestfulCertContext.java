/*
 * Per-protocol context built once from the protocol name. It creates the SSL configuration for
 * that protocol and a service id that the same name always reproduces.
 */
package com.huawei.controller.rest.client.camgr.camanagerinfo;

import com.huawei.controller.rest.client.camgr.utils.RestfulClientSSLConfiguration;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Restful证书相关信息
 *
 */
public class RestfulCertContext {

    /**
     * protocolName
     */
    private String protocolName = null;

    /**
     * serviceId
     */
    private String serviceId = null;

    /**
     * RestfulClientSSLConfiguration
     */
    private RestfulClientSSLConfiguration conf = null;

    /**
     * Restful证书相关信息
     *
     * @param protocol 协议名
     */
    public RestfulCertContext(String protocol) {
        this.protocolName = protocol;
        this.conf = new RestfulClientSSLConfiguration(this.protocolName);
        // protocolName is assigned first because both the configuration and the id are built from
        // it.
        this.serviceId = generateUUID(this.protocolName);
    }

    /**
     * Builds a name-based UUID from the UTF-8 bytes and returns the absolute value of its high 64
     * bits as a decimal string, so a given name always yields the same id. If those bits equal
     * Long.MIN_VALUE, Math.abs leaves them negative.
     */
    private String generateUUID(String protocol) {
        try {
            UUID uuidRestful = UUID.nameUUIDFromBytes(protocol.getBytes("UTF-8"));
            long lUUID = Math.abs(uuidRestful.getMostSignificantBits());
            return String.valueOf(lUUID);
        } catch (UnsupportedEncodingException e) {
            // Java platforms must support UTF-8, so this fallback is not reached in practice.
            return "-1";
        }
    }
    public String getProtocolName() {
        return protocolName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public RestfulClientSSLConfiguration getConf() {
        return conf;
    }
}
