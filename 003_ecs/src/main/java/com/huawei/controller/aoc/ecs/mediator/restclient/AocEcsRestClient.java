/*
 * Posts a JSON body to one fixed REST path and returns the response body as text. The static post
 * method is synchronized, so only one post runs at a time in the process. Any status other than
 * 200, an empty body, or a ServiceException from the transport is turned into one of the plugin's
 * own exceptions, so callers only ever get back non-empty text.
 */
package com.huawei.controller.aoc.ecs.mediator.restclient;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.cloudsop.serviceinfo.api.factory.ServiceInfoFactory;
import com.huawei.controller.aoc.ecs.mediator.exception.AocEcsPluginInternalErrException;
import com.huawei.controller.aoc.ecs.mediator.exception.AocEcsUnexpectResponseException;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocEcsRestClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsRestClient.class);

    /**
     * A relative path; no host or port is set here, the RestAdapter call resolves it.
     */
    private static final String PARTTERN = "/rest/mediator/em/v1/multioper";

    /**
     * The only status accepted; any other code, including other 2xx codes, is treated as failure.
     */
    private static final int RESPONSE_STATUE = 200;

    /**
     * Looked up on the first post and kept for later calls; because post is synchronized, two
     * first calls cannot both run the lookup at once.
     */
    private static String manageIp = null;

    private AocEcsRestClient() {

    }

    public static synchronized String post(String rawData, int timeout) throws BaseException {
        RestfulOptions restfulOptions = new RestfulOptions();
        restfulOptions.setRestTimeout(timeout);
        if (manageIp == null) {
            manageIp = ServiceInfoFactory.getInstance().getLocalServiceInstance().getManagerIp();
        }
        // Logs only whether the body is empty and its length, keeping the content out of the log.
        LOGGER.info("rawData is empty = {} ,length={}", StringUtils.isEmpty(rawData), null != rawData ? rawData.length() : 0);
        Restful restful = RestfulFactory.getRestInstance();
        RestfulParametes restParam = new RestfulParametes();
        restParam.putHttpContextHeader("Content-Type", "application/json");
        restParam.setRawData(rawData);
        try {
            RestfulResponse response = (new RestAdapter(restful)).post(PARTTERN, restParam, restfulOptions);
            if (response.getStatus() != RESPONSE_STATUE) {
                LOGGER.error("response: {}, content: {}", response.getStatus(), response.getResponseContent());
                throw new AocEcsPluginInternalErrException(
                        "ecsdrivermgr.ecsdriver.aocecs.plugin.internal.error.0x007a1008");
            }
            String result = response.getResponseContent();
            // A 200 reply with a null or empty body is reported as an unexpected response, not
            // returned.
            if (result == null || result.isEmpty()) {
                LOGGER.error("result is null or empty");
                throw new AocEcsUnexpectResponseException(
                        "ecsdrivermgr.ecsdriver.unexpected.response.error.0x007a100c", "response is null");
            }
            return result;
        } catch (ServiceException e) {
            LOGGER.error("result has exception: {}", e);
            throw new AocEcsUnexpectResponseException(
                    "ecsdrivermgr.ecsdriver.unexpected.response.error.0x007a100c", "response is null");
        }
    }

}
