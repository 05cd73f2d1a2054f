package com.huawei.controller.northbound.common.enums;

import java.util.HashMap;
import java.util.Map;

public enum Direction {

    Unidirectional("unidirectional"),

    Bidirectional("bidirectional");

    /**
     * Keyed by constant name such as "Bidirectional"; the wire value "bidirectional" is not a key
     * here.
     */
    private static final Map<String, Direction> E_MAP = new HashMap<String, Direction>();

    /**
     * 初始化映射关系
     */
    static {
        for (Direction enumItem : values())
        {
            E_MAP.put(enumItem.name(), enumItem);
        }
    }

    private String value;

    /**
     * Returns the value of the Direction.
     * 
     * @return String
     */
    @Override
    public String toString()
    {
        return this.value;
    }

    /**
     * Returns the enumeration value from the enumeration name.
     *
     * @param name 枚举名称
     *
     * @return Direction The enumeration value.
     */
    public static Direction fromName(String name)
    {
        // Case-sensitive; an unknown name or null returns null rather than throwing.
        return E_MAP.get(name);
    }

    /**
     * Returns the enumeration value from the enumeration item value.
     * 
     * @param value
     *            The enumeration item value.
     * @return Direction The enumeration value.
     */
    public static Direction fromValue(String value) throws IllegalArgumentException
    {
        // A null value maps to null; only non-null unmatched input throws below.
        if (null == value)
        {
            return null;
        }

        for (Direction item : values())
        {
            // Case-insensitive match on the wire value, so "UniDirectional" resolves to
            // Unidirectional.
            if (item.value.equalsIgnoreCase(value))
            {
                return item;
            }
        }

        throw new IllegalArgumentException("No enum constant " + Direction.class.getName());
    }

    private Direction(String value)
    {
        this.value = value;
    }
}
