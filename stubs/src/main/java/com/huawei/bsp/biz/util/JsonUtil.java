/*
 * Stand-in for the platform's JSON helper: Jackson serialisation of beans.
 */
package com.huawei.bsp.biz.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    protected JsonUtil() {
    }

    public static String marshal(Object object) throws IOException {
        return MAPPER.writeValueAsString(object);
    }
}
