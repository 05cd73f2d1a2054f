/*
 * Sends an HTTPS POST with a JSON body. The payload is either a ready string or an object
 * marshalled to JSON. It goes into RestfulParametes as raw data, with a JSON Content-Type header.
 * A Restful instance from RestfulFactory then posts it, and its response is returned unchanged.
 */
package com.huawei.controller.rest.client.camgr.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <Http请求客户端>
 *
 */
public final class RestfulHttpClient {

    /** 日志打印 */
    private static final Logger LOGGER = LoggerFactory.getLogger(RestfulHttpClient.class);

    /** Content-Type */
    private static final String CONTENT_TYPE = "Content-Type";

    /** APP_JSON */
    private static final String APP_JSON = "application/json;charset=UTF-8";

    /**
     * The constructor is private because the class only offers static methods and is not meant to
     * be instantiated.
     */
    private RestfulHttpClient() {
    }

    /**
     * <发送HTTP请求>
     *
     * @param url 操作地址
     * @param sendObj 发送参数
     * @return HTTP响应
     * @throws IOException IO异常
     * @throws ServiceException 业务异常
     */
    public static RestfulResponse post(String url, Object sendObj) throws IOException, ServiceException {
        // 新建参数对象
        RestfulParametes restParametes = new RestfulParametes();
        // 入参设为JSON格式
        restParametes.putHttpContextHeader(CONTENT_TYPE, APP_JSON);
        String rawData = "";
        // A String is sent exactly as given, so pre-built JSON is not marshalled again into a
        // quoted string. Any other value goes through JsonUtil.marshal.
        if (sendObj instanceof String) {
            // 入参类型字符串
            rawData = sendObj.toString();
        } else {
            // 入参类型为对象
            rawData = JsonUtil.marshal(sendObj);
        }
        restParametes.setRawData(rawData);
        // 新建Restful连接,https协议
        Restful restful = RestfulFactory.getRestInstance("https");
        // 下发数据
        return restful.post(url, restParametes);
    }
}
