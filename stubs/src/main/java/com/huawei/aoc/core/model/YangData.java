/*
 * Stand-in for the AOC core model's YangData: wraps the data of one YANG node (its agent).
 */
package com.huawei.aoc.core.model;

public class YangData<T> {
    private final T agent;

    public YangData(T agent) {
        this.agent = agent;
    }

    public T getAgent() {
        return agent;
    }
}
