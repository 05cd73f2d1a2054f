/*
 * Stand-in for the platform cipher library's key type: which family of keys a value is encrypted under.
 */
package com.huawei.bsp.encrypt.cbb;

public enum KeyType {
    LOCAL,
    SHARE
}
