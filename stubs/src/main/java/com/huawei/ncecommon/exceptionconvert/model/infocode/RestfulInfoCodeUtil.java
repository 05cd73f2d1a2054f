/*
 * Stand-in for the common library's RestfulInfoCodeUtil: turns a BaseException's info code
 * ("publicinfocode.<kind>.0x<code>") into a REST answer, a RESTCONF-style errors body whose status
 * follows the kind of the code.
 */
package com.huawei.ncecommon.exceptionconvert.model.infocode;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

public final class RestfulInfoCodeUtil {
    /** Kind of info code -> HTTP status and RESTCONF error tag. */
    private static final Object[][] KINDS = {
        {".input.para.invalid.", 400, "invalid-value"},
        {".para.is.null.", 400, "invalid-value"},
        {".object.exist.", 409, "data-exists"},
        {".catch.exception.", 500, "operation-failed"},
    };

    private RestfulInfoCodeUtil() {
    }

    public static Response exceptionToResponse(BaseException exception) {
        String code = exception.getErrorCode() == null ? "" : exception.getErrorCode();
        int status = 500;
        String tag = "operation-failed";
        for (Object[] kind : KINDS) {
            if (code.contains((String) kind[0])) {
                status = (Integer) kind[1];
                tag = (String) kind[2];
                break;
            }
        }
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error-type", exception.getErrorType() == null ? null
                : exception.getErrorType().name().toLowerCase());
        error.put("error-tag", tag);
        error.put("error-app-tag", code.substring(code.lastIndexOf('.') + 1));
        error.put("error-path", exception.getErrorPath());
        error.put("error-message", exception.getParams() == null ? code : String.join(" ", exception.getParams()));
        Map<String, Object> errors = new LinkedHashMap<>();
        errors.put("error", new Object[] {error});
        return Response.status(status).type(MediaType.APPLICATION_JSON_TYPE)
                .entity(Collections.singletonMap("errors", errors)).build();
    }
}
