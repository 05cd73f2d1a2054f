/*
 * Message types exchanged by the decision actors. The base class carries an optional set of node
 * addresses, which the no-argument constructor leaves null and which only DecisionDelayTimeOut
 * sets, through its constructor.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.decisionfsm;

import akka.cluster.UniqueAddress;

import java.util.HashSet;
import java.util.Set;

public class DecisionEvents {

    private Set<UniqueAddress> unreachableDelayTimeOutNodes;

    public DecisionEvents() {
    }

    public DecisionEvents(Set<UniqueAddress> unreachableDelayTimeOutNodes) {
        this.unreachableDelayTimeOutNodes = unreachableDelayTimeOutNodes;
    }

    public Set<UniqueAddress> getUnreachableDelayTimeOutNodes() {
        return unreachableDelayTimeOutNodes;
    }

    /**
     * 发现节点变成UnReachable，且时间超过了设定阈值
     */
    public static class DecisionDelayTimeOut extends DecisionEvents {
        public DecisionDelayTimeOut(Set<UniqueAddress> unreachableDelayTimeOutNodes) {
            super(unreachableDelayTimeOutNodes);
        }
    }

    /**
     * Leader收到DecisionDelayTimeOut消息后，向DataSyncActor触发同步采样数据消息
     */
    public static class SyncSampleData extends DecisionEvents {

    }

    /**
     * 取消采样信息同步
     */
    public static class CancleSyncSampleData extends DecisionEvents {

    }

    /**
     * 决策完成消息，DecisionFsm收到后转发给DecisionDelayer
     */
    public static class DecisionComplete extends DecisionEvents {
        /**
         * The getter returns this set itself, so adding to the returned set changes the message.
         */
        private Set<UniqueAddress> willRemove = new HashSet<>();

        public Set<UniqueAddress> getWillRemove() {
            return willRemove;
        }
    }

}
