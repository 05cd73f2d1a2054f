/*
 * Stand-in for the AOC common API's AocScope: names the scope a context belongs to.
 */
package com.huawei.aoc.common.api;

public interface AocScope {
    String getName();
}
