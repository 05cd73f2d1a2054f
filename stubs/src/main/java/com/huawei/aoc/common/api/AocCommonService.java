/*
 * Stand-in for the AOC common API's AocCommonService: hands out the context of a transaction on an
 * element.
 */
package com.huawei.aoc.common.api;

public interface AocCommonService {
    AocCommonContext getAocCommonContext(String transactionId, String deviceId, AocScope scope);
}
