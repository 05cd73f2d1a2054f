/*
 * Derives a deterministic name-based (version 3, MD5) UUID string from a name's UTF-8 bytes, so
 * equal names give equal ids.
 */
package com.huawei.controller.devicegroup.util;

import com.google.common.base.Charsets;

import java.util.UUID;

/**
 * UUID生成类
 */
public enum UUIDManager {
    /**
     * INSTANCE
     */
    INSTANCE;

    /**
     * getUuidByString
     * @param name 原始字符串
     * @return String
     */
    public String getUuidByString(String name) {
        // A null name throws NullPointerException.
        byte[] bytes = name.getBytes(Charsets.UTF_8);
        UUID uuid = UUID.nameUUIDFromBytes(bytes);
        return uuid.toString();
    }
}
