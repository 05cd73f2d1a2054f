/*
 * Decides, for one cluster, whether this node stays alive based on how many configured core nodes
 * are current members, and posts each decision as a BaseEvent.PartitionResult on the event bus. At
 * startup, a CHECK_MAJOR timer is scheduled by the first MemberUp and restarted by later ones
 * until core members exceed half. On a partition, splitBrainDecision waits until no member is
 * unreachable, then compares active against configured core nodes, settling an exact tie by which
 * side holds the minimum address.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain;

import akka.actor.Address;
import akka.cluster.ClusterEvent;

import com.google.common.eventbus.Subscribe;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent;
import com.huawei.controller.platform.cluster.actorsystemdaemon.common.IpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import scala.concurrent.duration.Duration;
import scala.concurrent.duration.FiniteDuration;

/**
 * 强依赖dmq和etcd方案
 *
 */
public class KeepCoreSplitBrainResolver extends KeepMajoritySplitBrainResolver {
    private static final Logger LOG = LoggerFactory.getLogger(KeepCoreSplitBrainResolver.class);

    /**
     * Only the first MemberUp schedules the check; later ones re-evaluate and reschedule it.
     */
    private boolean isFirstMemberUp = true;

    public KeepCoreSplitBrainResolver(String clusterId) {
        this.clusterId = clusterId;
    }

    /**
     * 监听同cluster的其他节点的消息，若本节点已确定havemajority，给eb发送快速决策结果。
     */
    @Subscribe
    @Override
    public void listenRequestIsMoreThanHalf(BaseEvent.RequestIsMoreThanHalf request) {
        // 当核心节点已超过一半时，通知决策结果：havemajority
        // 否则，不做回复，等待其他节点的决策
        if (moreThanHalfMember) {
            LOG.info("Receive meesage from {} cluster, morethanhalf", clusterId);
            // The second flag is true on this startup path and false when posted from
            // splitBrainDecision.
            eventBus.post(new BaseEvent.PartitionResult(true, true, getActiveCoreNodesList()));
        }
    }

    @Override
    protected void memberUp(ClusterEvent.MemberUp up) {
        // 有节点join后重新决策
        Address memberAddress = up.member().address();
        // The new member is added before counting, so it counts toward the majority below.
        clusterMembers.add(memberAddress);
        clusterReachableMembers.add(memberAddress);
        FiniteDuration timeout = Duration.create(TEN_MINUTE, "seconds");

        if (isFirstMemberUp) {
            isFirstMemberUp = false;

            // 初始化checkMajorTask
            LOG.info("Schedule to check the number of {} cluster.", clusterId);
            checkMajorTask = clusterScheduler.scheduleOnce(
                    timeout, getSelf(), CHECK_MAJOR, getContext().dispatcher(), null);
        } else if (null != checkMajorTask) {
            // 取消已有的checkMajorTask
            checkMajorTask.cancel();
            // This branch runs only while a task is pending; with none, as after majority was
            // reached, a MemberUp only records the member.
            checkMajorTask = null;
            // 判断majority节点数
            if (getActiveCoreNodesNum() > calHalfOfCoreNode() && !moreThanHalfMember) {
                // Reached only when core members strictly exceed calHalfOfCoreNode(), so exactly
                // half is not enough here.
                checkMajorTask = null;
                moreThanHalfMember = true;
                LOG.info("The core node number of {} cluster is more than half.", clusterId);
                eventBus.post(new BaseEvent.PartitionResult(true, true, getActiveCoreNodesList()));
            }

            if (!moreThanHalfMember) {
                // 重新设置checkMajorTask
                LOG.info("Reschedule to check the number of {} cluster.", clusterId);
                // Each later member restarts the full wait of TEN_MINUTE seconds.
                checkMajorTask = clusterScheduler.scheduleOnce(
                        timeout, getSelf(), CHECK_MAJOR, getContext().dispatcher(), null);
            }
        }
    }

    @Override
    protected void checkMajor() {
        // 判断majority节点数
        if (getActiveCoreNodesNum() > calHalfOfCoreNode()) {
            checkMajorTask = null;
            moreThanHalfMember = true;
            postResultWhenCheckSelf(getActiveCoreNodesList());
        } else {
            LOG.warn("The core node number of {} cluster is less than half.", clusterId);
            // checkMajorTask is left set on failure, so the next MemberUp cancels it and
            // re-evaluates.
            eventBus.post(new BaseEvent.PartitionResult(false, true, getActiveCoreNodesList()));
        }
    }

    @Override
    public void splitBrainDecision() {
        // No decision is made while any member is unreachable; the check is rescheduled instead.
        if (clusterMembers.size() > clusterReachableMembers.size()) {
            scheduleCheckUnreachable();
        } else {
            boolean hasMinAddress = false;

            hasMinAddress = hasMinAddress();
            int halfOfCoreNode = calHalfOfCoreNode();
            // Counts configured core nodes, whereas activeCoreNodesNum counts current members
            // whose host is a core node.
            int coreNodesNum = nodeInfoSnapshot.getCoreNodes().size();
            List<String> activeCoreMembers = getActiveCoreNodesList();
            int activeCoreNodesNum = getActiveCoreNodesNum();

            LOG.warn("Core nodes num is {}, clusterMembers:{}, halfOfCoreNode:{}",
                    activeCoreNodesNum, clusterMembers, halfOfCoreNode);
            boolean isKeepAlive = !isNeedRestart(
                    activeCoreNodesNum, coreNodesNum, hasMinAddress, halfOfCoreNode);

            LOG.warn("This node of {} cluster is in majority Core nodes side:{}.", clusterId, isKeepAlive);
            LOG.warn("{} cluster active core node:{}", clusterId, activeCoreMembers);

            eventBus.post(new BaseEvent.PartitionResult(isKeepAlive, false, activeCoreMembers));
        }
    }

    /**
     * Takes the minimum over configured core nodes, or over seed nodes when none are configured,
     * and tests whether any current member's host equals it.
     */
    private boolean hasMinAddress() {
        String minAddress = null;
        Set<String> coreNodes = nodeInfoSnapshot.getCoreNodes();
        if (coreNodes.isEmpty()) {
            List<String> seedNodes = nodeInfoSnapshot.getSeedNodes();
            minAddress = NodeInfoManager.getInstance().getMinAddress(seedNodes);
        } else {
            minAddress = NodeInfoManager.getInstance().getMinAddress(coreNodes);
        }

        for (Address addr : clusterMembers) {
            if (IpUtil.equal(addr.host().get(), minAddress)) {
                return true;
            }
        }
        return false;
    }

    private int getActiveCoreNodesNum() {
        return getActiveCoreNodesList().size();
    }

    /**
     * Adds one entry per member address, so members sharing a host each add that host;
     * host().get() throws for an address without a host.
     */
    private List<String> getActiveCoreNodesList() {
        List<String> activeCoreNodes = new ArrayList<>();

        for (Address addr : clusterMembers) {
            if (isCoreNode(addr)) {
                activeCoreNodes.add(addr.host().get());
            }
        }
        return activeCoreNodes;
    }

    private boolean isNeedRestart(
            int activeCoreNodesNum, int coreNodesNum, boolean hasMinAddress, int halfOfCoreNodes) {
        // With zero configured core nodes, the half is 0 and 0 % HALF is 0, so an active count of
        // 0 equals the half and the node survives only if it holds the minimum seed address.
        if (0 == activeCoreNodesNum && 0 != coreNodesNum) {
            return true;
        }
        // 核心节点数为奇数时，剩余核心节点数大于一半，才不重启。
        if (0 != coreNodesNum % HALF) {
            return activeCoreNodesNum <= halfOfCoreNodes;
        }
        // 核心节点数为偶数时，剩余核心节点数大于一半不重启。剩余核心节点数等于一半时，含最小ip的一半节点不重启
        if (activeCoreNodesNum > halfOfCoreNodes) {
            return false;
        } else {
            if (activeCoreNodesNum == halfOfCoreNodes) {
                // At exactly half, only the side whose members include the minimum address keeps
                // running.
                return !hasMinAddress;
            } else {
                return true;
            }
        }
    }

    private boolean isCoreNode(Address address) {
        return IpUtil.contains(nodeInfoSnapshot.getCoreNodes(), address.host().get());
    }

    private int calHalfOfCoreNode() {
        Set<String> coreNodes = nodeInfoSnapshot.getCoreNodes();
        LOG.warn("CoreNodeInfo:{}", coreNodes);
        // Integer division rounds down, and the core set is read from the snapshot on each call.
        return coreNodes.size() / HALF;
    }

}
