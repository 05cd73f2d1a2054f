/*
 * Assembles an audit log entry for a device-group operation and hands it to
 * OperateLogHandlerService for sending. recordOperationLog fills the operator and client address
 * from headers of the current request, read through LocalData. It prefers the internal header
 * names and falls back to the northbound ones. It then adds the current time, a fixed WARNING
 * level, the DEVM source, and the caller's result, detail, target and tenant. A ServiceException
 * from sending is logged rather than thrown to the caller.
 */
package com.huawei.controller.devicegroup.util.log;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.ncecommon.sal.restconf.api.LocalData;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 操作日志记录
 */
public class DeviceGroupOperLogHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceGroupOperLogHandler.class);

    /**
     * 请求用户的key字段
     */
    private static final String REQUEST_USER = "request-user";

    /**
     * 请求用户的key字段（北向接口）
     */
    private static final String REQUEST_USER_NORTH = "x-user-name";

    /**
     * IP地址key字段
     */
    private static final String TERMINAL = "request-addr";

    /**
     * IP地址字段(北向接口)
     */
    private static final String TERMINAL_NORTH = "x-real-client-addr";

    /**
     * http请求响应OK
     */
    private static final int RESPONSE_CODE = 200;

    /**
     * 操作来源
     */
    private static final String SOURCE = "DEVM";

    /**
     * 记录操作日志
     * @param result 操作结果
     * @param detail 操作日志详细信息
     * @param operation 操作名称
     * @param targetObj 操作的对象
     * @param tenantId 租户id
     */
    public void recordOperationLog(OperateLogEntity.ResultEnum result, String detail, String operation,
                                   String targetObj, String tenantId) {
        OperateLogEntity operateLogEntity = new OperateLogEntity();
        setUserWithNorth(operateLogEntity);
        setTerminalWithNorth(operateLogEntity);
        operateLogEntity.setDateTime(Calendar.getInstance().getTimeInMillis());
        operateLogEntity.setOperation(operation);
        operateLogEntity.setLevel(OperateLogEntity.LevelEnum.WARNING);
        operateLogEntity.setResult(result);
        operateLogEntity.setSource(SOURCE);
        operateLogEntity.setTargetObj(targetObj);
        operateLogEntity.setDetail(detail);
        operateLogEntity.setTenantId(tenantId);
        try {
            // Any status other than 200 is logged as a failure but not thrown; this includes the
            // -1 returned when the status cannot be parsed.
            long code = OperateLogHandlerService.send(operateLogEntity);
            if (code == RESPONSE_CODE) {
                LOGGER.info("[DeviceGroupOperLogHandler]:record success,sn=200");
            } else {
                LOGGER.info("[DeviceGroupOperLogHandler]:record fail,sn={}", code);
            }
        } catch (ServiceException e) {
            // This is reached when the send gets a null response; the log entry is then dropped.
            LOGGER.error("[DeviceGroupOperLogHandler]:ServiceException");
        }
    }

    /**
     * 北向用户设置
     * @param operateLogEntity 操作日志
     */
    private void setUserWithNorth(OperateLogEntity operateLogEntity) {
        String user = getHeaderField(REQUEST_USER);
        // getHeaderField returns an empty string for an absent header, which counts as blank, so a
        // missing request-user falls back to x-user-name.
        if (StringUtils.isBlank(user)) {
            user = getHeaderField(REQUEST_USER_NORTH);
        }
        if (StringUtils.isNotBlank(user)) {
            operateLogEntity.setUserId(user);
        } else {
            LOGGER.error("DeviceGroupOperLogHandler get request user is empty");
        }
    }

    /**
     * 北向终端设置
     * @param operateLogEntity 操作日志
     */
    private void setTerminalWithNorth(OperateLogEntity operateLogEntity) {
        String terminal = getHeaderField(TERMINAL);
        if (StringUtils.isBlank(terminal)) {
            terminal = getHeaderField(TERMINAL_NORTH);
        }
        // This uses the same fallback as the user: request-addr first, then x-real-client-addr; if
        // both are absent, terminal stays null.
        if (StringUtils.isNotBlank(terminal)) {
            operateLogEntity.setTerminal(terminal);
        } else {
            LOGGER.error("DeviceGroupOperLogHandler get terminal is empty");
        }
    }

    /**
     * 获取http的header相关字段
     * @param headerName 请求参数
     * @return header中的字段信息
     */
    public String getHeaderField(String headerName) {
        Map<String, List<String>> headerValueMap = LocalData.getInstance().getMultivaluedMap();

        // A null header map is treated as empty, giving an empty string instead of a
        // NullPointerException.
        if (headerValueMap == null) {
            headerValueMap = new HashMap<>();
        }
        List<String> valueList = headerValueMap.get(headerName);

        if (CollectionUtils.isNotEmpty(valueList)) {
            // Only the first value of a repeated header is returned.
            return valueList.get(0);
        } else {
            return "";
        }
    }
}
