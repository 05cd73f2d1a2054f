/*
 * Stand-in for the token helper's RestAdapter: sends a request through a REST client with the
 * caller's token header (system property "rest.token", when set).
 */
package com.huawei.cloudsop.common.tokenhelper.util.rpc;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

public class RestAdapter {
    private final Restful restful;

    public RestAdapter(Restful restful) {
        this.restful = restful;
    }

    public RestfulResponse post(String url, RestfulParametes parametes) throws ServiceException {
        return restful.post(url, withToken(parametes));
    }

    public RestfulResponse post(String url, RestfulParametes parametes, RestfulOptions options)
            throws ServiceException {
        return restful.post(url, withToken(parametes), options);
    }

    private static RestfulParametes withToken(RestfulParametes parametes) {
        String token = System.getProperty("rest.token");
        if (token != null) {
            parametes.putHttpContextHeader("X-Auth-Token", token);
        }
        return parametes;
    }
}
