/*
 * Stand-in for the platform's ROA REST call options: the request timeout (milliseconds).
 */
package com.huawei.bsp.roa.util.restclient;

public class RestfulOptions {
    private int restTimeout;

    public int getRestTimeout() {
        return restTimeout;
    }

    public void setRestTimeout(int restTimeout) {
        this.restTimeout = restTimeout;
    }
}
