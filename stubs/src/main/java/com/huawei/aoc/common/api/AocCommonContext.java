/*
 * Stand-in for the AOC common API's AocCommonContext: script context and system context of one
 * transaction on one element.
 */
package com.huawei.aoc.common.api;

public interface AocCommonContext {
    AocContext getAocContext();

    AocSystemContext getAocSystemContext();
}
