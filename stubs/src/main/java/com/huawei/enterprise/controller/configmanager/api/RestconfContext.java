/*
 * Stand-in for the vendor northbound framework's request context: the path parameters matched from the
 * method's @Identifier, converted to the type asked for.
 */
package com.huawei.enterprise.controller.configmanager.api;

import java.util.Collections;
import java.util.Map;

public class RestconfContext {
    private final Map<String, String> pathParams;

    public RestconfContext(Map<String, String> pathParams) {
        this.pathParams = Collections.unmodifiableMap(pathParams);
    }

    public <T> T getPathParam(String name, Class<T> type) {
        String value = pathParams.get(name);
        if (value == null || type == String.class) {
            return type.cast(value);
        }
        if (type == Integer.class) {
            return type.cast(Integer.valueOf(value));
        }
        if (type == Long.class) {
            return type.cast(Long.valueOf(value));
        }
        throw new IllegalArgumentException("path parameter " + name + " cannot be read as " + type.getName());
    }

    @Override
    public String toString() {
        return "RestconfContext" + pathParams;
    }
}
