/*
 * Sends one operation-log record to the platform audit service as a JSON POST on the audit logs
 * path and returns the HTTP status it gets back. The enum has a single INSTANCE, but the work is
 * done in the static send method, so callers such as ParameterOperLogHandler call it with no
 * instance state involved. Every request carries a JSON content type. When the global
 * SupportMultiTenantMode setting is exactly "true", the current tenant id and name headers from
 * RestconfHeaderHelper are added as well.
 */
package com.huawei.controller.ecs.parameter.manager.log;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.controller.platform.envs.api.Environment;
import com.huawei.ncecommon.multitenant.device.spi.RestconfHeaderHelper;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum OperateLogHandlerService {
    INSTANCE;

    /**
     * OPERATION_LOG_PATH.
     */
    private static final String OPERATION_LOG_PATH = "/rest/plat/audit/v1/logs";


    private static final Logger LOGGER = LoggerFactory.getLogger(OperateLogHandlerService.class);



    /**
     * TIMETOMILLS.
     */
    private static final int TIMETOMILLS = 1000;


    /**
     * @param operateLogEntity log to send
     * @return long http status of the audit service, -1 if nothing was sent
     * @throws ServiceException when the audit service gives no response
     * @Description: send operate log
     */
    public static long send(OperateLogEntity operateLogEntity) throws ServiceException {

        // A null entity is never posted; the method logs the problem and returns -1, which is also
        // what a caller sees when no status could be read.
        if (null == operateLogEntity) {
            LOGGER.info("[OperateLogHandlerService] Missing the required"
                    + " parameter 'auditLog' when calling SendOperateLog");
            return -1;
        }
        RestfulParametes restfulParametes = new RestfulParametes();
        try {
            Map<String, String> headerTempMap = new HashMap<String, String>();
            headerTempMap.put("Content-Type", "application/json");
            // Comparing against the literal means a missing setting (null) counts as not
            // multi-tenant, and only the exact value "true" adds the tenant headers.
            if ("true".equals(Environment.getGlobalValueByKey("SupportMultiTenantMode"))) {
                LOGGER.debug("tenantId = {} ", RestconfHeaderHelper.getTenantId());
                headerTempMap.putAll(RestconfHeaderHelper.getTenantIdNameMap());
            }
            restfulParametes.setHeaderMap(headerTempMap);
            restfulParametes.setRawData(JsonUtil.marshal(operateLogEntity));
        } catch (IOException e) {
            LOGGER.error("serilize log fail", e);
        }
        long sn = -1;
        RestfulResponse restResp = null;
        Restful restFull = RestfulFactory.getRestInstance();
        // mesure time dif
        long startTime = Calendar.getInstance().getTimeInMillis();
        restResp =
                restFull.post(OPERATION_LOG_PATH, restfulParametes);
        long endTime = Calendar.getInstance().getTimeInMillis();
        // Integer division truncates, so a 2500 ms post logs diffSecs = 2, and anything under one
        // second logs 0.
        long diffSecs = (endTime - startTime) / TIMETOMILLS;
        LOGGER.debug("SendOperateLog post diffSecs ={}.", diffSecs);
        // A null response is the only case turned into a ServiceException, so callers must catch
        // it, as ParameterOperLogHandler does.
        if (null == restResp) {
            LOGGER.info("restResp is null");
            throw new ServiceException(OPERATION_LOG_PATH + " restResp is null");
        }
        try {
            // sn starts at -1 and keeps that value if reading the status throws; otherwise it is
            // the HTTP status, for example 200, which the handler compares against.
            sn = restResp.getStatus();
        } catch (NumberFormatException ex) {
            LOGGER.error("log autit response not integer", ex);
        }
        return sn;
    }

}
