/*
 * Stand-in for the AOC core model's query result: the data found and their count.
 */
package com.huawei.aoc.core.model;

import java.util.Collection;

public class YangDataQueryResult<T> {
    private final Collection<YangData<T>> datas;
    private final int total;

    public YangDataQueryResult(Collection<YangData<T>> datas, int total) {
        this.datas = datas;
        this.total = total;
    }

    public Collection<YangData<T>> getDatas() {
        return datas;
    }

    public int getTotal() {
        return total;
    }
}
