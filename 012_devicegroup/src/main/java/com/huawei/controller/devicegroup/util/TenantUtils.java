/*
 * Resolves the caller's tenant id for the current request when multi-tenant mode is enabled
 * globally. getTenantId first checks the SupportMultiTenantMode environment value. If the mode is
 * on, it reads the first x-user-token header from the request-scoped LocalData map, decrypts it
 * through the token manager and returns its tenant id, throwing a parameter-invalid
 * RestconfException when that yields blank. With the mode off it returns an empty string without
 * touching the request.
 */
package com.huawei.controller.devicegroup.util;

import com.huawei.cloudsop.common.tokenhelper.exception.AuthServiceException;
import com.huawei.cloudsop.common.tokenhelper.token.CommonTokenManager;
import com.huawei.cloudsop.common.tokenhelper.token.TokenMapObj;
import com.huawei.controller.platform.envs.api.Environment;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfException;
import com.huawei.ncecommon.sal.restconf.api.LocalData;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description：获取租户信息Util
 */
public final class TenantUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(TenantUtils.class);

    private static final String X_USER_TOKEN = "x-user-token";

    private static final String TRUE = "true";

    private static final String ENV_NAME = "SupportMultiTenantMode";

    private TenantUtils() {
    }

    /**
     * 获取tenantId
     * @return tenantId
     * @throws RestconfException restconfException
     */
    public static String getTenantId() throws RestconfException {
        String tenantId = "";

        // 模块是否开启了多租户
        if (isMultiTenant()) {
            LOGGER.info("TenantUtils multi tenant is on");
            tenantId = doGetTenantId();

            // tenantId是否为空，为空异常打印
            if (StringUtils.isBlank(tenantId)) {
                LOGGER.error("TenantUtils getTenantId result is blank");
                // Blank here covers a missing header, a token that decrypts to null, a decryption
                // failure and a token whose tenant id is itself blank, because doGetTenantId maps
                // the first three to an empty string.
                throw new RestconfException("publicinfocode.para.invalid.0x00c8000c", RpcError.ErrorType.APPLICATION,
                    "/", new String[0]);
            }

        } else {
            LOGGER.info("TenantUtils multi tenant is off");
        }

        return tenantId;
    }

    private static String doGetTenantId() {
        // 从LocalData对象获取参数Map
        Map<String, List<String>> multivaluedMap = LocalData.getInstance().getMultivaluedMap();
        List<String> list = multivaluedMap.get(X_USER_TOKEN);

        if (CollectionUtils.isEmpty(list)) {
            return "";
        }

        // Only the first value is used when the header repeats.
        String omToken = list.get(0);
        try {
            // 解析token，获取当前请求的租户信息
            TokenMapObj tokenObj = CommonTokenManager.getInstanse().decryptOMToken(omToken);
            if (tokenObj == null) {
                return "";
            }

            return tokenObj.getTenantID();
        } catch (AuthServiceException e) {
            // 解析失败时不需要处理后续业务逻辑
            LOGGER.error("TenantUtils getTenantId error", e);
            return "";
        }
    }

    /**
     * 是否开启了多租户
     * @return 是否开启多租户结果
     */
    public static boolean isMultiTenant() {
        // 判断系统是否开启了多租户
        String result = Environment.getGlobalValueByKey(ENV_NAME);

        // The comparison is null-safe, so an absent key gives false; it is also case-sensitive, so
        // "TRUE" does not enable the mode.
        return StringUtils.equals(TRUE, result);
    }
}
