/*
 * Stand-in for the AOC core model's YangPath: wraps the path of one YANG node.
 */
package com.huawei.aoc.core.model;

public class YangPath<T> {
    private final T agent;

    public YangPath(T agent) {
        this.agent = agent;
    }

    public T getAgent() {
        return agent;
    }
}
