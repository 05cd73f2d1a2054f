package com.huawei.controller.northbound.common.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 拓扑节点信息展示排序规则枚举
 */

public enum InventorySortType {

    ID("id"),

    /**
     * Constant names drop the hyphen used in the wire value, so fromName("RESOURCEID") and
     * fromValue("resource-id") both give this item.
     */
    RESOURCEID("resource-id"),

    MANAGEIP("manage-ip"),

    LAYER("layer"),

    /**
     * The constant name and the wire value differ in wording here: DEVICETYPE is sent as "type".
     */
    DEVICETYPE("type"),

    OPERATESTATUS("operate-status"),

    ADMINSTATUS("admin-status"),

    LSRID("lsr-id"),

    SYSTEMID("system-id"),

    LOCATION("location"),

    NAME("name"),

    HARDWAREVERSION("hardware-version");

    /**
     * Keyed by the upper-case constant names; lowercase wire values like "id" are not found
     * through fromName.
     */
    private static final Map<String, InventorySortType> EM_MAP = new HashMap<String, InventorySortType>();

    /**
     * 初始化映射关系
     */
    static {
        for (InventorySortType enumItem : values())
        {
            EM_MAP.put(enumItem.name(), enumItem);
        }
    }

    private String value;

    /**
     * Returns the value of the InventorySortType.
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
     * @return InventorySortType The enumeration value.
     */
    public static InventorySortType fromName(String name)
    {
        // Case-sensitive; fromName("id") returns null because the key is "ID".
        return EM_MAP.get(name);
    }

    /**
     * Returns the enumeration value from the enumeration item value.
     *
     * @param value
     *            The enumeration item value.
     * @return InventorySortType The enumeration value.
     */
    public static InventorySortType fromValue(String value) throws IllegalArgumentException
    {
        // A null value returns null; any other unmatched string throws.
        if (null == value)
        {
            return null;
        }

        for (InventorySortType item : values())
        {
            // Comparison ignores case, so "Manage-IP" resolves to MANAGEIP.
            if (item.value.equalsIgnoreCase(value))
            {
                return item;
            }
        }

        throw new IllegalArgumentException("No enum constant " + InventorySortType.class.getName());
    }

    private InventorySortType(String value)
    {
        this.value = value;
    }

}
