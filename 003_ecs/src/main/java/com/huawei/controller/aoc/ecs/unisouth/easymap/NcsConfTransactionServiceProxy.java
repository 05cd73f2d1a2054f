/*
 * An enum that holds only its INSTANCE constant.
 */
package com.huawei.controller.aoc.ecs.unisouth.easymap;

public enum NcsConfTransactionServiceProxy {
    INSTANCE;
}
