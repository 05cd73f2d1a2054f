/*
 * Keeps whichever partition contains the race leader, instead of counting members against half the
 * configured nodes. A RaceLeaderQuery for clusterId runs synchronously, and its result is matched
 * by IP and port against the up members. A match sets isRaceLeaderSide and also latches the
 * parent's moreThanHalfMember, so RequestIsMoreThanHalf requests are then answered. The overridden
 * memberUp, checkMajor and splitBrainDecision keep the parent's timer and unreachable-wait flow,
 * but post results based on that match.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain;

import akka.actor.Address;
import akka.cluster.ClusterEvent;

import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterNode;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent;
import com.huawei.controller.platform.cluster.actorsystemdaemon.common.IpUtil;
import com.huawei.controller.platform.cluster.actorsystemdaemon.daemon.RaceLeaderQuery;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import scala.concurrent.duration.Duration;

/**
 * 保留race leader所在分区
 **/
public class KeepRaceLeaderSplitBrainResolver extends KeepMajoritySplitBrainResolver {
    private static final Logger LOG = LoggerFactory.getLogger(KeepRaceLeaderSplitBrainResolver.class);
    /**
     * Recomputed by each checkRaceLeaderSide call; it is reset to false first, so an empty or
     * unmatched query yields a negative verdict.
     */
    private boolean isRaceLeaderSide = false;

    public KeepRaceLeaderSplitBrainResolver() {
        super();
    }

    /**
     * @param clusterId 集群ID
     */
    public KeepRaceLeaderSplitBrainResolver(String clusterId) {
        super(clusterId);
    }

    @Override
    protected void checkMajor() {
        // The leader is queried when the timer fires, not when the timer was scheduled.
        checkRaceLeaderSide();
        List<String> activeMembers = getActiveMembersList();
        if (isRaceLeaderSide) {
            LOG.info("This is race leader side of {} cluster.", clusterId);
            checkMajorTask = null;
            // This node's own address must still be up before a positive result is posted.
            postResultWhenCheckSelf(activeMembers);
        } else {
            LOG.info("This is not race leader side of {} cluster.", clusterId);
            eventBus.post(new BaseEvent.PartitionResult(false, true, activeMembers));
        }
    }

    private RaceLeaderQuery getRaceLeader() {

        RaceLeaderQuery raceLeaderQuery = new RaceLeaderQuery(clusterId);
        Future<ClusterNode> raceLeader = raceLeaderQuery.getRaceLeader();
        try {
            // Blocks the caller until the query completes; the value is then read through
            // getQueryResult, which checkRaceLeaderSide treats as possibly null.
            raceLeader.get();
        } catch (ExecutionException e) {
            LOG.warn("raceLeader.get ExecutionException");
        } catch (InterruptedException e) {
            Thread.interrupted();
        }
        LOG.warn("{} raceLeader: {}", clusterId, raceLeaderQuery.getQueryResult());
        return raceLeaderQuery;
    }

    private void checkRaceLeaderSide() {
        // Reset first, so a null leader or no matching member leaves this side marked as not the
        // leader's.
        isRaceLeaderSide = false;
        RaceLeaderQuery raceLeaderQuery = getRaceLeader();
        ClusterNode raceLeader = raceLeaderQuery.getQueryResult();
        if (raceLeader != null) {
            for (Address member : clusterMembers) {
                String memberIp = member.host().get();
                String memberPort = member.port().get().toString();
                // Both the IP, compared through IpUtil, and the port must match, so another
                // instance on the same host does not count; the port is compared as a decimal
                // string.
                if (IpUtil.equal(raceLeader.getIp(), memberIp) && raceLeader.getPort().equals(memberPort)) {
                    isRaceLeaderSide = true;
                    // Also latches the parent's flag, so listenRequestIsMoreThanHalf answers from
                    // this side.
                    moreThanHalfMember = true;
                    break;
                }
            }
        }
    }


    @Override
    protected void memberUp(ClusterEvent.MemberUp memberUp) {
        Address memberAddress = memberUp.member().address();
        clusterMembers.add(memberAddress);
        clusterReachableMembers.add(memberAddress);

        // Same timer start as the parent when this node itself comes up.
        if (memberAddress.equals(cluster.selfAddress())) {
            LOG.info("Schedule to check the number of {} cluster.", clusterId);
            checkMajorTask = clusterScheduler.scheduleOnce(Duration.create(TEN_MINUTE, "seconds"), getSelf(),
                    CHECK_MAJOR, getContext().dispatcher(), null);
        } else if (!memberAddress.equals(cluster.selfAddress()) && (null != checkMajorTask)) {
            checkMajorTask.cancel();
            checkMajorTask = null;

            // Another member's arrival triggers an immediate query; a positive result here is
            // posted without the self-up check that checkMajor applies.
            checkRaceLeaderSide();
            List<String> activeMembers = getActiveMembersList();
            if (isRaceLeaderSide) {
                LOG.info("This is race leader side of {} cluster.", clusterId);
                eventBus.post(new BaseEvent.PartitionResult(true, true, activeMembers));
            } else {
                LOG.info("Reschedule to check race leader side of {} cluster.", clusterId);
                // No leader among the members yet, so the ten-minute wait restarts; each later
                // arrival queries again sooner.
                checkMajorTask = clusterScheduler.scheduleOnce(Duration.create(TEN_MINUTE, "seconds"), getSelf(),
                        CHECK_MAJOR, getContext().dispatcher(), null);
            }
        }
    }

    @Override
    protected void splitBrainDecision() {
        // Same wait as the parent until no member is unreachable.
        if (clusterMembers.size() > clusterReachableMembers.size()) {
            scheduleCheckUnreachable();
            return;
        }

        int allNodeCount = clusterMembers.size();

        // Seed and node lists are only logged here; the verdict depends solely on the race leader
        // match.
        List<String> seedNodes = nodeInfoSnapshot.getSeedNodes();
        List<String> allNodes = nodeInfoSnapshot.getAllNodes();

        LOG.info("{} cluster SeedNodes:{}", clusterId, seedNodes);
        LOG.info("{} cluster Nodes:{}", clusterId, allNodes);
        LOG.info("{} cluster members:{}, all node count is {}.", clusterId, clusterMembers, allNodeCount);

        checkRaceLeaderSide();
        LOG.info("{} isRaceLeaderSide:{}.", clusterId, isRaceLeaderSide);

        List<String> activeMembers = getActiveMembersList();
        // The first argument is the leader match; the second is false, as on the parent's removal
        // path.
        eventBus.post(new BaseEvent.PartitionResult(isRaceLeaderSide, false, activeMembers));
    }

}
