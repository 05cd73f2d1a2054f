package com.huawei.controller.northbound.common.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口分类
 */

public enum IpLinkSubType {

    EthTrunk("eth-trunk"),

    Normal("normal");

    /**
     * Keyed by constant names "EthTrunk" and "Normal", not the hyphenated wire values.
     */
    private static final Map<String, IpLinkSubType> EM_MAP = new HashMap<String, IpLinkSubType>();

    /**
     * 初始化映射关系
     */
    static {
        for (IpLinkSubType enumItem : values())
        {
            EM_MAP.put(enumItem.name(), enumItem);
        }
    }

    private String value;

    /**
     * Returns the value of the IpLinkSubType.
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
     * @return IpLinkSubType The enumeration value.
     */
    public static IpLinkSubType fromName(String name)
    {
        // fromName("eth-trunk") returns null; only the constant name "EthTrunk" matches, and case
        // must agree.
        return EM_MAP.get(name);
    }

    /**
     * Returns the enumeration value from the enumeration item value.
     * 
     * @param value
     *            The enumeration item value.
     * @return IpLinkSubType The enumeration value.
     */
    public static IpLinkSubType fromValue(String value) throws IllegalArgumentException
    {
        // Null passes through as null instead of throwing.
        if (null == value)
        {
            return null;
        }

        for (IpLinkSubType item : values())
        {
            // Ignores case, so "ETH-TRUNK" resolves to EthTrunk.
            if (item.value.equalsIgnoreCase(value))
            {
                return item;
            }
        }

        throw new IllegalArgumentException("No enum constant " + IpLinkSubType.class.getName());
    }

    private IpLinkSubType(String value)
    {
        this.value = value;
    }
}
