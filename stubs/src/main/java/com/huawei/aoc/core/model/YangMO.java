/*
 * Stand-in for the AOC core model's YangMO: marker of a YANG managed object.
 */
package com.huawei.aoc.core.model;

public interface YangMO {
}
