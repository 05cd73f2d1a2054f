/*
 * Stand-in for the platform's ROA REST client interface: the calls the code makes on it.
 */
package com.huawei.bsp.roa.util.restclient;

import com.huawei.bsp.remoteservice.exception.ServiceException;

public interface Restful {
    RestfulResponse post(String url, RestfulParametes parametes) throws ServiceException;

    RestfulResponse post(String url, RestfulParametes parametes, RestfulOptions options) throws ServiceException;
}
