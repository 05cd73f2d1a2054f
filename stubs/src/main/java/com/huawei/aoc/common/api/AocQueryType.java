/*
 * Stand-in for the AOC common API's AocQueryType: the kind of query a script is asked, numbered as
 * the YANG oper-type enumeration the query carries.
 */
package com.huawei.aoc.common.api;

public enum AocQueryType {
    CREATE, MERGE, REPLACE, DELETE;

    public static AocQueryType forValue(int value) {
        return values()[value];
    }
}
