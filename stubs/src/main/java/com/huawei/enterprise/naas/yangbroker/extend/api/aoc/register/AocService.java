/*
 * Stand-in for the yang broker's AOC service marker: services registered in the AOC service registry
 * implement it.
 */
package com.huawei.enterprise.naas.yangbroker.extend.api.aoc.register;

public interface AocService {
}
