/*
 * Replaces the majority-based choice with an external race-leader query. On the Akka leader, a
 * node that wins the race keeps itself and targets the first other scored node, while a node that
 * loses targets itself. The candidate still has to pass the inherited scoring, a non-empty
 * delay-timeout set, a continuous-unavailability check and the skip-status check before the
 * inherited down() runs.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.smartdown;

import akka.actor.ActorSystem;
import akka.cluster.UniqueAddress;

import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterNode;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterProtocal;
import com.huawei.controller.platform.cluster.actorsystemdaemon.daemon.RaceLeaderQuery;
import com.huawei.controller.platform.cluster.actorsystemdaemon.datasync.SampleData;
import com.typesafe.config.Config;

import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Use race leader
 * <p>
 * 1. isLeader, if there are disconnected nodes, abandon all the other nodes, keep itself
 * 2. isNotLeader, abandon itself
 */
public class KeepRaceLeaderSmartDownActor extends EnhancedKeepMajoritySmartDownActor {
    private String clusterId;

    /**
     * The base constructor runs first with its own settings; clusterId is computed again here for
     * the race-leader queries.
     */
    public KeepRaceLeaderSmartDownActor() {
        ActorSystem actorSystem = getContext().system();
        Config config = getContext().system().settings().config();
        clusterId = ClusterProtocal.getClusterId(actorSystem.name(), config);
    }

    /**
     * Waits without a timeout for the query's future, so the actor handles no other message
     * meanwhile. On interruption, Thread.interrupted() clears the interrupt status, and after an
     * execution failure the query is likewise returned; callers read the outcome from the query
     * object.
     */
    private RaceLeaderQuery getRaceLeader() {
        RaceLeaderQuery raceLeaderQuery = new RaceLeaderQuery(clusterId);
        Future<ClusterNode> raceLeader = raceLeaderQuery.getRaceLeader();
        try {
            raceLeader.get();
        } catch (InterruptedException e) {
            Thread.interrupted();
        } catch (ExecutionException e) {
            log.warning("raceLeader.get ExecutionException");
        }
        log.warning("{} raceLeader: {}", clusterId, raceLeaderQuery.getQueryResult());
        return raceLeaderQuery;
    }

    /**
     * Guard order differs from the base: membership and cluster-state checks come before the
     * leader check, so even a non-leader missing from uniqueAddressToMember shuts itself down.
     */
    @Override
    protected void smartDown(SampleData sampleData) {
        // 当前节点是leader, 但在akka本地的集群没有up，说明集群已经发生问题了，需要在这里处理
        if (!uniqueAddressToMember.containsKey(cluster.selfUniqueAddress())) {
            log.warning("This node will shutdown because this node is leader but not up.");
            shutdownSelf();
            return;
        }

        // 当前节点已经处于离开集群的过程中，则不对集群进行脑裂决策
        if (!isSelfInCluster()) {
            log.warning("The node {} is not in the cluster, waiting for next unreachable", cluster.selfAddress());
            return;
        }

        if (!leader) {
            log.warning("This node will not excute smart down decision because this node is not leader");
            return;
        }

        Map<UniqueAddress, NodeHealth> nodesHealth = getNodesHealth(sampleData, willRemove);
        UniqueAddress willDown = null;
        RaceLeaderQuery raceLeaderQuery = getRaceLeader();
        if (raceLeaderQuery.isLeader()) {
            // nodesHealth is a TreeMap or empty, so the first non-self key in address order is
            // picked whatever its score; with nodes A<B<C and self A, B is chosen. An empty map,
            // as when no samples arrived, leaves willDown null.
            for (Entry<UniqueAddress, NodeHealth> entry : nodesHealth.entrySet()) {
                UniqueAddress node = entry.getKey();
                if (node.toString().equals(cluster.selfUniqueAddress().toString())) {
                    continue;
                } else {
                    willDown = node;
                    break;
                }
            }
        } else {
            // Losing the race makes self the candidate; checkUnreachable lets it go only when a
            // timed-out peer has enough continuous unavailability.
            willDown = cluster.selfUniqueAddress();
        }

        if (null == willDown) {
            log.warning("No member will down");
            return;
        }

        // Unlike the base, an empty timeout set stops the round for any candidate, not only for
        // self.
        if (unreachableDelayTimeOutNodes.isEmpty()) {
            log.warning("No member will down. Self will not down, because unreachableDelayTimeOutNodes is empty.");
            return;
        }
        if (!checkUnreachable(willDown, nodesHealth)) {
            return;
        }

        // 当前状态不能处理节点，跳出。
        if (!isNeedSkip(willDown) && !isNeedSkip(cluster.selfUniqueAddress())) {
            log.warning("{} will down", willDown);
            down(willDown);
        }
    }

    /**
     * The rule for self matches the base. Another node must have its own count reach
     * continusUnabailable, with no small-side fallback, and nodesHealth.get cannot be null there
     * because willDown came from its keys.
     */
    private boolean checkUnreachable(UniqueAddress willDown, Map<UniqueAddress, NodeHealth> nodesHealth) {
        //检查unreachable节点上报的unreachableDelayTimeOutNodes是否有很多连续不可达数据，有就不隔离自己，没有就隔离unreachable节点
        if (willDown.toString().equals(cluster.selfUniqueAddress().toString())) {
            boolean hasRecentContinuousUnhealthy = false;
            for (UniqueAddress unreachableDelayTimeOutNode : unreachableDelayTimeOutNodes) {
                if (nodesHealth.containsKey(unreachableDelayTimeOutNode) && (nodesHealth
                        .get(unreachableDelayTimeOutNode).getRecentContinuousUnavailable() >= continusUnabailable)) {
                    hasRecentContinuousUnhealthy = true;
                    break;
                }
            }
            if (!hasRecentContinuousUnhealthy) {
                // 如果收到其他节点的连续断联直接用return，不用判定，如果没有隔离自己，否则会被误隔离掉
                log.warning(
                        "No member will down, Self will not down, because unreachableDelayTimeOutNodes do not have continuous unavailable.");
                // 认为自己不用隔离
                return false;
            }
        } else {
            if (nodesHealth.get(willDown).getRecentContinuousUnavailable() < continusUnabailable) {
                log.warning("No member will down. {} do not have continuous unavailable.", willDown.address());
                return false;
            }
        }

        return true;
    }
}
