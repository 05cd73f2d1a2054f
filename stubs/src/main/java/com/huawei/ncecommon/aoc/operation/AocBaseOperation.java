/*
 * Stand-in for the common library's AOC operation type: the base of an operation that commit history
 * records and undoes.
 */
package com.huawei.ncecommon.aoc.operation;

public interface AocBaseOperation {
}
