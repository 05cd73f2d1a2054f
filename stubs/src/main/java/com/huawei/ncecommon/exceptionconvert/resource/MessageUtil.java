/*
 * Stand-in for the exception-convert library's message lookup: turns an info code, its parameters and
 * the error's type, tag and path into the patched RpcError. The message is the code with its {n}
 * placeholders filled, or followed by the parameters when it has none; the path's {} placeholders are
 * filled in turn from the same parameters.
 */
package com.huawei.ncecommon.exceptionconvert.resource;

import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfErrorTag;

import java.text.MessageFormat;
import java.util.Locale;

import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.helpers.MessageFormatter;

public final class MessageUtil {
    private MessageUtil() {
    }

    public static RpcError getRpcError(String errorCode, RpcError.ErrorType errorType, RestconfErrorTag tag,
            String errorPath, String... params) {
        RestconfErrorTag errorTag = tag == null ? RestconfErrorTag.OPERATION_FAILED : tag;
        return RpcResultBuilder.newError(errorType == null ? RpcError.ErrorType.APPLICATION : errorType,
                errorTag.getTagValue(), getMessage(errorCode, params), errorCode, null, null,
                MessageFormatter.arrayFormat(errorPath, params).getMessage(), errorCode, params);
    }

    public static String getMessage(String errorCode, String... params) {
        String code = errorCode == null ? "" : errorCode;
        if (params == null || params.length == 0) {
            return code;
        }
        if (code.contains("{0}")) {
            return new MessageFormat(code.replace("'", "''"), Locale.ROOT).format(params);
        }
        return code + ": " + String.join(", ", params);
    }
}
