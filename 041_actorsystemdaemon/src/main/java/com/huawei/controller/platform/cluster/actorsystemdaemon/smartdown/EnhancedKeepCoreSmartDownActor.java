/*
 * Decides which side of a split cluster to down, weighing each side by its count of core nodes.
 * Only the leader acts. It first puts timed-out unreachable members that are still continuously
 * unavailable on a sick side. It then makes sure no other member is also failing before it calls
 * down. The judgement compares core-node counts from a fresh NodeInfoManager snapshot. On a tie it
 * keeps a side only if that side holds the minimum address. Downed nodes are added to the decision
 * result and to willRemove, and the local node shuts itself down last if it lands on the losing
 * side.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.smartdown;

import akka.actor.Address;
import akka.cluster.UniqueAddress;

import com.huawei.controller.platform.cluster.actorsystemdaemon.common.IpUtil;
import com.huawei.controller.platform.cluster.actorsystemdaemon.datasync.SampleData;
import com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain.NodeInfoManager;
import com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain.NodeInfoSnapshot;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EnhancedKeepCoreSmartDownActor extends EnhancedKeepMajoritySmartDownActor {
    protected NodeInfoSnapshot nodeInfoSnapshot = null;
    /**
     * Rebuilt on each smartDown call and read later by down, so down depends on smartDown having
     * filled it.
     */
    protected Set<UniqueAddress> sickSide = new HashSet<>();

    @Override
    protected void smartDown(SampleData sampleData) {
        if (!leader) {
            log.warning("This node will not excute smart down decision because this node is not leader");
            return;
        }
        // A leader that is not among the known members shuts itself down instead of deciding.
        if (!this.uniqueAddressToMember.containsKey(this.cluster.selfUniqueAddress())) {
            // this node is leader but not among the up members
            log.warning("This node will shutdown because this node is leader but not up.");
            shutdownSelf();
            return;
        }
        if (!isSelfInCluster()) {
            log.warning("The node {} is not in the cluster, waiting for next unreachable", cluster.selfAddress());
            return;
        }

        sickSide.clear();
        // Copied so that marking sick nodes as excluded does not change willRemove.
        Set<UniqueAddress> exclude = new HashSet<>(willRemove);
        Map<UniqueAddress,NodeHealth> nodesHealth = getNodesHealth(sampleData, exclude);

        // put timed-out unreachable members that stay unavailable to sickSide
        for (UniqueAddress member : unreachableDelayTimeOutNodes) {
            if (!exclude.contains(member)) {
                if (clusterMembers.contains(member)) {
                    if (hasContinuousUnavailable(member, nodesHealth)) {
                        sickSide.add(member);
                        exclude.add(member);
                        log.warning("Put node {} to sickSide.", member);
                    }
                }
            }
        }
        // check the remaining members again
        nodesHealth = getNodesHealth(sampleData, exclude);
        UniqueAddress recentContinuousUnavailableNode = null;
        for (UniqueAddress uniqueAddress : clusterMembers) {
            if (!exclude.contains(uniqueAddress) && hasContinuousUnavailable(uniqueAddress, nodesHealth)) {
                recentContinuousUnavailableNode = uniqueAddress;
                break;
            }
        }
        // Another failing member means the split is not settled yet, so no node is downed this
        // round.
        if (recentContinuousUnavailableNode != null) {
            log.warning("Still have sick node {}, but this node is not in unreachableDelayTimeOutNodes.", recentContinuousUnavailableNode);
        } else if (sickSide.isEmpty()) {
            log.warning("There is zero nodes in sickSide.");
        } else {
            if (!isNeedSkip(cluster.selfUniqueAddress())) {
                down(null);
            }
        }
    }

    private boolean hasContinuousUnavailable(UniqueAddress uniqueAddress, Map<UniqueAddress,NodeHealth> nodesHealth) {
        // A node with no health entry never counts as unavailable.
        return nodesHealth.get(uniqueAddress) != null &&
                nodesHealth.get(uniqueAddress).getRecentContinuousUnavailable() >= continusUnabailable;
    }

    @Override
    protected void down(UniqueAddress willDown) {
        //put other nodes to ourSide
        Set<UniqueAddress> ourSide = new HashSet<>();
        for (UniqueAddress member : clusterMembers) {
            if (!willRemove.contains(member) && !sickSide.contains(member)){
                ourSide.add(member);
            }
        }
        log.warning("sickSide:{}", sickSide);
        log.warning("ourSide: {}", ourSide);
        judge(ourSide, sickSide);
    }

    private void judge(Set<UniqueAddress> ourSide, Set<UniqueAddress> sickSide) {
        nodeInfoSnapshot = NodeInfoManager.getInstance().getNodeInfoSnapshot(getContext().system());
        String minAddress = getMinAddress();
        JudgeResult sickSideJudgeResult = coreNodesNumInSet(sickSide, minAddress);
        JudgeResult ourSideJudgeResult = coreNodesNumInSet(ourSide, minAddress);
        // Example: sick side with 1 core node and our side with 2 downs the sick side. A tie of 1
        // and 1 downs each side without the minimum address, which downs both if neither holds it.
        if(sickSideJudgeResult.getCoreNodesNum() > ourSideJudgeResult.getCoreNodesNum()) {
            downAll(ourSide);
        } else if (sickSideJudgeResult.getCoreNodesNum() == ourSideJudgeResult.getCoreNodesNum()) {
            if (!sickSideJudgeResult.isHasMinAddress()) {
                downAll(sickSide);
            }
            if (!ourSideJudgeResult.isHasMinAddress()) {
                downAll(ourSide);
            }
        } else {
            downAll(sickSide);
        }
    }

    private JudgeResult coreNodesNumInSet(Set<UniqueAddress> nodes, String minAddress) {
        int coreNodesNumOfOneSide = 0;
        boolean hasMinAddress = false;
        for (UniqueAddress node : nodes) {
            // Both checks call host().get() on the node address, so every node must have a host.
            if (isCoreNode(node.address())) {
                coreNodesNumOfOneSide++;
            }
            if (IpUtil.equal(minAddress, node.address().host().get())) {
                hasMinAddress = true;
            }
        }
        log.warning("coreNodesNumOfOneSide:{}, hasMinAddress:{}", coreNodesNumOfOneSide, hasMinAddress);
        return new JudgeResult(coreNodesNumOfOneSide, hasMinAddress);
    }

    private boolean isCoreNode(Address address) {
        // Reads the snapshot set in judge, so it is only valid during a judge call.
        return IpUtil.contains(nodeInfoSnapshot.getCoreNodes(), address.host().get());
    }

    private String getMinAddress() {
        String minAddress = null;
        Set<String> coreNodes = nodeInfoSnapshot.getCoreNodes();
        // With no core nodes configured, the minimum is taken from the seed nodes.
        if (coreNodes.isEmpty()) {
            List<String> seedNodes = nodeInfoSnapshot.getSeedNodes();
            minAddress = NodeInfoManager.getInstance().getMinAddress(seedNodes);
            log.warning ("minAddress:{} is seedNode.", minAddress);
        } else {
            minAddress = NodeInfoManager.getInstance().getMinAddress(coreNodes);
            log.warning ("minAddress:{} is coreNode.", minAddress);
        }
        return minAddress;
    }

    private void downAll(Set<UniqueAddress> nodes) {
        this.decisionResult.getWillRemove().addAll(nodes);
        willRemove.addAll(nodes);
        boolean containSelf = false;
        // Other nodes are downed first, and the local node shuts down only after the loop, so its
        // own shutdown does not cut off the downing of the others.
        for (UniqueAddress node : nodes) {
            if (node.equals(this.cluster.selfUniqueAddress())) {
                containSelf = true;
                continue;
            }
            log.warning("Down node:{}", node.address());
            cluster.down(node.address());
        }
        if (containSelf) {
            log.warning("shutdown self:{}", this.cluster.selfAddress());
            shutdownSelf();
        }
    }

    /**
     * Per-side result of coreNodesNumInSet: how many core nodes the side holds and whether it
     * includes the minimum address.
     */
    static class JudgeResult {
        private int coreNodesNum;
        private boolean hasMinAddress;
        JudgeResult (int coreNodesNum, boolean hasMinAddress) {
            this.coreNodesNum = coreNodesNum;
            this.hasMinAddress = hasMinAddress;
        }

        public int getCoreNodesNum() {
            return coreNodesNum;
        }

        public boolean isHasMinAddress() {
            return hasMinAddress;
        }
    }
}
