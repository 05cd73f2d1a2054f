/*
 * Stand-in for the platform's ROA REST client factory. A client sends the code's relative paths to the
 * address set for its protocol: system property "roa.restclient.<protocol>.url" (e.g.
 * roa.restclient.https.url=https://127.0.0.1:18443), the no-argument form uses protocol "http". An https
 * client trusts the REST client service's trust store with its password, as its settings under user.dir
 * name them (standin.ca.CaBeans.clientTrustStore), when they exist, else the JDK's default trust.
 */
package com.huawei.bsp.roa.util.restclient;

public final class RestfulFactory {
    private RestfulFactory() {
    }

    public static Restful getRestInstance() {
        return getRestInstance("http");
    }

    public static Restful getRestInstance(String protocol) {
        return new HttpRestful(protocol);
    }
}
