package com.huawei.controller.northbound.common.enums;

import java.util.HashMap;
import java.util.Map;

public enum OperateStatus {

    OperateUp("operate-up"),

    OperateDown("operate-down"),

    PartialUp("partial-up"),

    Pending("pending");

    /**
     * Keyed by constant names like "PartialUp", not wire values like "partial-up".
     */
    private static final Map<String, OperateStatus> E_MAP = new HashMap<String, OperateStatus>();

    /**
     * 初始化映射关系
     */
    static {
        for (OperateStatus enumItem : values())
        {
            E_MAP.put(enumItem.name(), enumItem);
        }
    }

    private String value;

    /**
     * Returns the value of the OperateStatus.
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
     * @return OperateStatus The enumeration value.
     */
    public static OperateStatus fromName(String name)
    {
        // Case-sensitive name lookup; a miss returns null.
        return E_MAP.get(name);
    }

    /**
     * Returns the enumeration value from the enumeration item value.
     * 
     * @param value
     *            The enumeration item value.
     * @return OperateStatus The enumeration value.
     */
    public static OperateStatus fromValue(String value) throws IllegalArgumentException
    {
        // Null input returns null; only a non-null unknown value throws.
        if (null == value)
        {
            return null;
        }

        for (OperateStatus item : values())
        {
            // Case is ignored, so "Operate-Up" resolves to OperateUp.
            if (item.value.equalsIgnoreCase(value))
            {
                return item;
            }
        }

        throw new IllegalArgumentException("No enum constant " + OperateStatus.class.getName());
    }

    private OperateStatus(String value)
    {
        this.value = value;
    }
}
