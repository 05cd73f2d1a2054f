/*
 * Two RPC kinds, each tied to an int code; forValue maps a code back to its constant through a map
 * filled once in the static initializer.
 */
package com.huawei.controller.aoc.ecs.service.api;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * 方法类型
 */
public enum AocEcsRpcType {
    OPERATION(1), GET(2);

    private static final Map<Integer, AocEcsRpcType> VALUE_MAP;

    static {
        final ImmutableMap.Builder<Integer, AocEcsRpcType> b = ImmutableMap.builder();
        for (AocEcsRpcType enumItem : AocEcsRpcType.values()) {
            b.put(enumItem.value, enumItem);
        }
        VALUE_MAP = b.build();
    }

    private int value;

    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give null; for example, forValue(2) is GET and forValue(3) is null.
     */
    public static AocEcsRpcType forValue(int valueArg) {
        return VALUE_MAP.get(valueArg);
    }

    private AocEcsRpcType(int value) {
        this.value = value;
    }
}
