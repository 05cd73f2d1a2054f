/*
 * Builds an operation-log entry for the current request and passes it to
 * OperateLogHandlerService.send, then logs whether the audit service answered 200. The user and
 * client address come from the request headers held in LocalData's per-request multivalued map.
 * The user name is taken by decrypting the x-user-token header and falls back to the X-User-Name
 * header; the client IP comes from x-real-client-addr. Every entry gets level WARNING and source
 * "AOC". A ServiceException from sending is only logged, not rethrown to the caller.
 */
package com.huawei.controller.ecs.parameter.manager.log;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.common.tokenhelper.exception.AuthServiceException;
import com.huawei.cloudsop.common.tokenhelper.token.CommonTokenManager;
import com.huawei.cloudsop.common.tokenhelper.token.TokenMapObj;
import com.huawei.ncecommon.sal.restconf.api.LocalData;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParameterOperLogHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(ParameterOperLogHandler.class);

    /**
     *如果是oss登录的情况下，认证中心的用户信息是传到x-user-token 里面，在北向登录的情况下，传在X-User-Name里面.
     */
    private static final String X_USER_TOKEN = "x-user-token";

    /**
     * 北向登录时携带用户名的请求头.
     */
    private static final String REQUEST_USER_NORTH = "X-User-Name";

    /**
     * 如果是代理的情况，可以在 x-real-client-addr 里面获取客户端的真实ip.
     */
    private static final String X_REAL_CLIENT_ADDR = "x-real-client-addr";

    /**
     * HTTP status that counts as a recorded log; any other value, including the -1 that send
     * returns, is logged as a failure.
     */
    private static final int RESPONSE_CODE = 200;


    /**
     * entrance.
     *
     * @param result
     * @param details
     * @param operation
     * @param targetObj
     */
    public void recordOpertionLog(OperateLogEntity.ResultEnum result,
            String details, String operation, String targetObj) {
        String requestUser = getRequestUser();
        // getRequestUser yields an empty string, or null if the decrypted token carries no user
        // name; isBlank covers both cases, and the fallback lookup returns "" when the header is
        // absent.
        if (StringUtils.isBlank(requestUser)) {
            requestUser = getHeaderField(REQUEST_USER_NORTH);
        }
        // 构造日志数据
        OperateLogEntity logEntity = new OperateLogEntity();

        logEntity.setDateTime(Calendar.getInstance().getTimeInMillis());

        // Empty values leave the user field unset on the entity instead of storing an empty
        // string; the terminal below follows the same rule.
        if (!requestUser.isEmpty()) {
            logEntity.setUserId(requestUser);
        }

        logEntity.setOperation(operation);
        logEntity.setLevel(OperateLogEntity.LevelEnum.WARNING);

        // terminal客户端的IP
        String terminal = getHeaderField(X_REAL_CLIENT_ADDR);

        if (!terminal.isEmpty()) {
            logEntity.setTerminal(terminal);
        }

        logEntity.setResult(result);

        // 日志来源
        logEntity.setSource("AOC");
        logEntity.setTargetObj(targetObj);

        logEntity.setDetail(details);

        try {
            // 发送给日志服务方.
            long sn = OperateLogHandlerService.send(logEntity);

            //a long type //The http mode success default code is 200
            if (sn == RESPONSE_CODE) {
                LOGGER.info("[ParameterOperLogHandler]:record success,sn=200");
            } else {
                LOGGER.info("[ParameterOperLogHandler]:record fail,sn={}", sn);
            }
        } catch (ServiceException e) {
            LOGGER.error("[ParameterOperLogHandler]:ServiceException");
        }
    }

    /**
     * Decrypts the first x-user-token value with CommonTokenManager and returns its user name. A
     * missing header map, an absent or empty header, a null decryption result or an
     * AuthServiceException all give an empty string, so the caller falls back to the northbound
     * header.
     */
    private String getRequestUser() {
        TokenMapObj tokenMapObj;
        Map<String, List<String>> headerValueMap = LocalData.getInstance().getMultivaluedMap();

        if (headerValueMap == null) {
            return "";
        }

        List<String> valueList = headerValueMap.get(X_USER_TOKEN);

        if (CollectionUtils.isEmpty(valueList)) {
            return "";
        }
        try {
            tokenMapObj = CommonTokenManager.getInstanse().decryptOMToken(valueList.get(0));

            if (tokenMapObj == null) {
                return "";
            }
            return tokenMapObj.getUserName();

        } catch (AuthServiceException e) {
            LOGGER.error("AuthServiceException error", e);

            return "";
        }
    }

    /**
     * Returns the first value of the named header from the request's multivalued map, or "" when
     * the map is absent, the header is absent, or it has no values. A null map is swapped for an
     * empty one so the lookup below needs no separate null branch.
     */
    private String getHeaderField(String headerName) {
        Map<String, List<String>> headerValueMap = LocalData.getInstance().getMultivaluedMap();
        if (headerValueMap == null) {
            headerValueMap = new HashMap<>();
        }

        List<String> valueList = headerValueMap.get(headerName);

        if (valueList != null && !valueList.isEmpty()) {
            return valueList.get(0);
        }

        return "";
    }

}
