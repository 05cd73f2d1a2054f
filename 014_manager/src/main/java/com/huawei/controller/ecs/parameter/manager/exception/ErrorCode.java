/*
 * String constants for message codes, each ending in a hexadecimal code, plus CODE_MAP, which maps
 * that trailing hex part back to the full constant. The map is built once in the static block and
 * wrapped as unmodifiable, so a put on it throws UnsupportedOperationException. A lookup of an
 * unlisted code returns null.
 */
package com.huawei.controller.ecs.parameter.manager.exception;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ErrorCode {
    // 内部错误
    public static final String INTERNAL_ERR = "publicinfocode.internal.err.0x00c80018";

    //参数集已存在
    public static final String PARA_SET_EXISTS = "publicinfocode.object.exist.0x00c80005";

    //不支持修改
    public static final String NOT_SUPPORTED_MODIFY = "publicinfocode.not.supported.modify.0x00c80020";

    //对象不能删除
    public static final String OBJECT_CAN_NOT_DELETE = "publicinfocode.object.can.not.delete.0x00c80017";

    //对象不能修改
    public static final String OBJECT_CAN_NOT_MODIFY = "publicinfocode.object.can.not.modify.0x00c80002";

    //实例个数超限
    public static final String OBJECT_EXCEED_MAX_LIMIT = "publicinfocode.object.exceed.max.limit.0x00c80024";

    //数据库操作失败
    public static final String DB_OPERATION_FAILED = "publicinfocode.db.operation.failed.0x00c80006";

    //输入参数不合法
    public static final String INPUT_PARA_INVALID = "publicinfocode.input.para.invalid.0x00c80035";

    //参数不能为空
    public static final String PARA_IS_NULL = "publicinfocode.para.is.null.0x00c8000d";

    /**
     * CODE_MAP
     */
    public static final Map<String, String> CODE_MAP;

    private ErrorCode() {
    }

    static {
        // Each key must equal the suffix of its constant: "0x00c80006" maps to
        // DB_OPERATION_FAILED, whose value ends in ".0x00c80006". A new constant needs a matching
        // entry here.
        Map<String, String> innerMap = new HashMap<String, String>();

        innerMap.put("0x00c80018", INTERNAL_ERR);
        innerMap.put("0x00c80005", PARA_SET_EXISTS);
        innerMap.put("0x00c80020", NOT_SUPPORTED_MODIFY);
        innerMap.put("0x00c80017", OBJECT_CAN_NOT_DELETE);
        innerMap.put("0x00c80002", OBJECT_CAN_NOT_MODIFY);
        innerMap.put("0x00c80024", OBJECT_EXCEED_MAX_LIMIT);
        innerMap.put("0x00c80006", DB_OPERATION_FAILED);
        innerMap.put("0x00c80035", INPUT_PARA_INVALID);
        innerMap.put("0x00c8000d", PARA_IS_NULL);
        CODE_MAP = Collections.unmodifiableMap(innerMap);
    }
}
