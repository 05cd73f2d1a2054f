package com.huawei.controller.northbound.common.enums;

import java.util.HashMap;
import java.util.Map;

public enum NodeType {

    Physical("physical"),

    Virtual("virtual"),

    Container("container");

    /**
     * Keyed by constant names such as "Physical"; lookups are case-sensitive.
     */
    private static final Map<String, NodeType> E_MAP = new HashMap<String, NodeType>();

    /**
     * 初始化映射关系
     */
    static {
        for (NodeType enumItem : values())
        {
            E_MAP.put(enumItem.name(), enumItem);
        }
    }

    private String value;

    /**
     * Returns the value of the NodeType.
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
     * @return NodeType The enumeration value.
     */
    public static NodeType fromName(String name)
    {
        // An unknown name or null yields null; there is no exception path.
        return E_MAP.get(name);
    }

    /**
     * Returns the enumeration value from the enumeration item value.
     * 
     * @param value
     *            The enumeration item value.
     * @return NodeType The enumeration value.
     */
    public static NodeType fromValue(String value) throws IllegalArgumentException
    {
        // A null value is returned as null; non-null unmatched input throws.
        if (null == value)
        {
            return null;
        }

        for (NodeType item : values())
        {
            // Case-insensitive, so "VIRTUAL" resolves to Virtual.
            if (item.value.equalsIgnoreCase(value))
            {
                return item;
            }
        }

        throw new IllegalArgumentException("No enum constant " + NodeType.class.getName());
    }

    private NodeType(String value)
    {
        this.value = value;
    }
}
