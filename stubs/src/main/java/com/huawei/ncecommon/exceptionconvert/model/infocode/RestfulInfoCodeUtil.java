/*
 * Stand-in for the exception-convert library's info-code conversions: a BaseException becomes a failed
 * RpcResult carrying its RpcError, or a JAX-RS response whose status follows the info code
 * (data.not.exist 404, para.invalid / para.is.null 400, object.exist 409, else 500) and whose body is
 * the RESTCONF errors document.
 */
package com.huawei.ncecommon.exceptionconvert.model.infocode;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.resource.MessageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;

public final class RestfulInfoCodeUtil {
    private RestfulInfoCodeUtil() {
    }

    public static <T> RpcResult<T> exceptionConvertToRpcError(BaseException e) {
        return RpcResultBuilder.<T>failed().withRpcError(toRpcError(e)).build();
    }

    public static Response exceptionToResponse(BaseException e) {
        return Response.status(httpStatus(e.getErrorCode())).type(MediaType.APPLICATION_JSON)
                .entity(new ObjectMapper().valueToTree(errorBody(Collections.singletonList(toRpcError(e)))).toString())
                .build();
    }

    /** The HTTP status that an info code is answered with. */
    public static int httpStatus(String errorCode) {
        String code = errorCode == null ? "" : errorCode.toLowerCase(Locale.ROOT);
        if (code.contains("not.exist")) {
            return 404;
        }
        if (code.contains("para.invalid") || code.contains("para.is.null") || code.contains("not.allowed.null")) {
            return 400;
        }
        if (code.contains("object.exist")) {
            return 409;
        }
        return 500;
    }

    /** The RESTCONF errors document of the given errors. */
    public static Map<String, Object> errorBody(List<RpcError> errors) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (RpcError error : errors) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("error-type", error.getErrorType().name().toLowerCase(Locale.ROOT));
            entry.put("error-tag", error.getTag());
            entry.put("error-app-tag", error.getErrorCode());
            entry.put("error-path", error.getErrorPath());
            entry.put("error-message", error.getMessage());
            list.add(entry);
        }
        return Collections.singletonMap("errors", Collections.singletonMap("error", list));
    }

    private static RpcError toRpcError(BaseException e) {
        return MessageUtil.getRpcError(e.getErrorCode(), e.getErrorType(), null, e.getErrorPath(), e.getParams());
    }
}
