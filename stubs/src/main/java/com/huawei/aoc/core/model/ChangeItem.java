/*
 * Stand-in for the AOC core model's ChangeItem: one change of a path to a value.
 */
package com.huawei.aoc.core.model;

public class ChangeItem<P, D> {
    private final P path;
    private final D data;

    public ChangeItem(P path, D data) {
        this.path = path;
        this.data = data;
    }

    public P getPath() {
        return path;
    }

    public D getData() {
        return data;
    }
}
