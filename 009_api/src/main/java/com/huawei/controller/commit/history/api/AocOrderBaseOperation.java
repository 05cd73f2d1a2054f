/*
 * Extends the base operation contract with a position string used to order operations.
 */
package com.huawei.controller.commit.history.api;

import com.huawei.ncecommon.aoc.operation.AocBaseOperation;

public interface AocOrderBaseOperation extends AocBaseOperation {
    /**
     * 排序的position字段
     *
     * @return position
     */
    public String getPosition();
}
