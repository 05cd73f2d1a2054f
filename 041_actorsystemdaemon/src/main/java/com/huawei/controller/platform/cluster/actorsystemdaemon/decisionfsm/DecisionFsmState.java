/*
 * The three states that DecisionFsm moves through during a decision round.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.decisionfsm;

public enum DecisionFsmState {
    /**
     * 空闲
     */
    IDLE,

    /**
     * 采样数据收集中
     */
    SAMPLEDATACOLLECTING,

    /**
     * 决策中
     */
    DECIDING
}
