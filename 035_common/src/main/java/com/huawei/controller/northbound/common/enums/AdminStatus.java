package com.huawei.controller.northbound.common.enums;

import java.util.HashMap;
import java.util.Map;

public enum AdminStatus {

    AdminUp("admin-up"),

    AdminDown("admin-down");

    /**
     * Keyed by the Java constant name such as "AdminUp", not by the wire value; fromName never
     * matches "admin-up".
     */
    private static final Map<String, AdminStatus> EM_MAP = new HashMap<String, AdminStatus>();

    /**
     * 初始化映射关系
     */
    static {
        for (AdminStatus enumItem : values())
        {
            EM_MAP.put(enumItem.name(), enumItem);
        }
    }

    private String value;

    /**
     * Returns the value of the AdminStatus.
     * 
     * @return String
     */
    @Override
    public String toString()
    {
        // Gives the wire value, so toString and name() differ and only the wire value is valid
        // input to fromValue.
        return this.value;
    }

    /**
     * Returns the enumeration value from the enumeration name.
     *
     * @param name 枚举名称
     *
     * @return AdminStatus The enumeration value.
     */
    public static AdminStatus fromName(String name)
    {
        // Exact, case-sensitive lookup on the constant name; an unknown name or null yields null
        // instead of an exception.
        return EM_MAP.get(name);
    }

    /**
     * Returns the enumeration value from the enumeration item value.
     * 
     * @param value
     *            The enumeration item value.
     * @return AdminStatus The enumeration value.
     */
    public static AdminStatus fromValue(String value) throws IllegalArgumentException
    {
        // A null value returns null, while any other unmatched string throws.
        if (null == value)
        {
            return null;
        }

        for (AdminStatus item : values())
        {
            // Case is ignored here, so "ADMIN-UP" resolves to AdminUp.
            if (item.value.equalsIgnoreCase(value))
            {
                return item;
            }
        }

        throw new IllegalArgumentException("No enum constant " + AdminStatus.class.getName());
    }

    private AdminStatus(String value)
    {
        this.value = value;
    }

}
