/*
 * Posts one audit log entity as JSON to the platform audit endpoint and returns the HTTP status.
 * It builds a JSON content-type header, adds tenant headers when SupportMultiTenantMode is "true",
 * and marshals the entity as the body. It then posts through RestAdapter and logs the elapsed
 * time. A null entity returns -1 without sending; a null response throws ServiceException.
 */
package com.huawei.controller.devicegroup.util.log;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.controller.platform.envs.api.Environment;
import com.huawei.ncecommon.multitenant.device.spi.RestconfHeaderHelper;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 操作日志发送服务
 */
public enum OperateLogHandlerService {
    /**
     * INSTANCE
     */
    INSTANCE;

    /**
     * TIMETOMILLS
     */
    public static final int TIMETOMILLS = 1000;

    private static final Logger LOGGER = LoggerFactory.getLogger(OperateLogHandlerService.class);

    private static final String OPERATION_LOG_PATH = "/rest/plat/audit/v1/logs";

    /**
     * 发送操作日志
     * @param auditLog 操作日志
     * @return http code
     * @throws ServiceException 自定义异常
     */
    public static long send(OperateLogEntity auditLog) throws ServiceException {
        if (auditLog == null) {
            LOGGER.info("Missing the required parameter 'auditLog' when calling SendOperateLog");
            return -1L;
        }
        RestfulParametes restfulParametes = new RestfulParametes();
        try {
            Map<String, String> headMap = new HashMap<>();
            headMap.put("Content-Type", "application/json");
            // This is the same global switch that TenantUtils.isMultiTenant reads, compared
            // case-sensitively here with equals.
            if ("true".equals(Environment.getGlobalValueByKey("SupportMultiTenantMode"))) {
                // Tenant headers are merged after Content-Type, so a tenant entry with the same
                // key would replace it.
                headMap.putAll(RestconfHeaderHelper.getTenantIdNameMap());
            }
            restfulParametes.setHeaderMap(headMap);

            restfulParametes.setRawData(JsonUtil.marshal(auditLog));
        } catch (IOException e) {
            LOGGER.error("OperateLogHandlerService, serialize log fail");
        }

        Restful restFull = RestfulFactory.getRestInstance();
        long start = Calendar.getInstance().getTimeInMillis();
        RestAdapter restAdapter = new RestAdapter(restFull);
        RestfulResponse restResp = restAdapter.post(OPERATION_LOG_PATH, restfulParametes);
        long end = Calendar.getInstance().getTimeInMillis();
        // Elapsed time is truncated to whole seconds, so posts under 1000 ms log 0 and 2500 ms
        // logs 2.
        LOGGER.debug("SendOperateLog post diffSecs ={}.", ((end - start) / (long) TIMETOMILLS));
        if (restResp == null) {
            LOGGER.info("restResp is null");
            throw new ServiceException(OPERATION_LOG_PATH + " restResp is null");
        }
        // -1 is returned when the status cannot be parsed as a number; DeviceGroupOperLogHandler
        // treats it like any other non-200 code.
        long result = -1L;
        try {
            result = restResp.getStatus();
        } catch (NumberFormatException exception) {
            LOGGER.error("log autit response not integer", exception);
        }
        return result;
    }
}
