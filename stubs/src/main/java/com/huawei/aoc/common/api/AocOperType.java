/*
 * Stand-in for the AOC common API's AocOperType: the operation a script is asked to do, numbered as
 * the YANG oper-type enumeration.
 */
package com.huawei.aoc.common.api;

public enum AocOperType {
    CREATE, MERGE, REPLACE, DELETE;

    public static AocOperType forValue(int value) {
        return values()[value];
    }
}
