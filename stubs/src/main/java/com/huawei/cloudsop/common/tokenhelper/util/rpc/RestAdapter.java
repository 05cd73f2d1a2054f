/*
 * Stand-in for the token helper's REST adapter: hands a call to the platform REST client it wraps
 * (which adds the service token in the platform; the local services need none).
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
        return restful.post(url, parametes);
    }

    public RestfulResponse post(String url, RestfulParametes parametes, RestfulOptions options)
            throws ServiceException {
        return restful.post(url, parametes, options);
    }
}
