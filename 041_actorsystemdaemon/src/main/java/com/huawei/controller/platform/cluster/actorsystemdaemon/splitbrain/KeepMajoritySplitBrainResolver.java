/*
 * Decides, for the Akka cluster named by clusterId, whether this node's partition should stay, and
 * posts that verdict as a BaseEvent.PartitionResult on that cluster's event bus. Cluster domain
 * events keep two address sets: members that are up and not removed, and the reachable subset of
 * those. Node lists from a NodeInfoManager snapshot supply the configured totals and seed nodes.
 * After the node itself comes up, either a ten-minute CHECK_MAJOR timer or the arrival of another
 * member compares the member count with half the configured nodes. A removal instead triggers
 * splitBrainDecision, which waits in three-second steps until no member is unreachable and then
 * weighs members and seeds. The delayed re-checks are sent back to the actor as messages, so they
 * run within its own message handling.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain;

import akka.actor.AbstractActor;
import akka.actor.ActorRef;
import akka.actor.Address;
import akka.actor.Cancellable;
import akka.actor.Scheduler;
import akka.cluster.Cluster;
import akka.cluster.ClusterEvent;

import com.google.common.eventbus.Subscribe;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusService;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusServiceFrameworkImpl;
import com.huawei.controller.platform.cluster.actorsystemdaemon.common.IpUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import scala.concurrent.duration.Duration;

/**
 * 节点数超过半即获胜
 */
public class KeepMajoritySplitBrainResolver extends AbstractActor {

    protected static final String OPENDAYLIGHT_JSON = "./configuration/opendaylight.json";
    /**
     * Divisor for the majority threshold. 5 configured nodes give 5 / 2 = 2, so more than 2
     * members, that is at least 3, count as a majority; 4 nodes also give 2 and likewise need 3.
     */
    protected static final int HALF = 2;
    /**
     * Delay in milliseconds between re-checks while any member is still unreachable.
     */
    protected static final int CHECK_UNREACHABLE_MEMBERS_INTERVAL = 3000;
    /**
     * Delay in seconds, 600, before the CHECK_MAJOR message reaches this actor.
     */
    protected static final int TEN_MINUTE = 10 * 60;
    /**
     * Message the actor schedules to itself; onReceive compares it with equals, so only an equal
     * String triggers checkMajor.
     */
    protected static final String CHECK_MAJOR = "CHECK_MAJOR";
    private static final Logger LOG = LoggerFactory.getLogger(KeepMajoritySplitBrainResolver.class);

    /**
     * Set in preStart; results are posted here, and RequestIsMoreThanHalf requests arrive through
     * it.
     */
    protected EventBusService eventBus = null;
    /**
     * Single thread that times the unreachable re-check tasks; each task is sent back to the
     * actor and runs within its own message handling.
     */
    protected final ScheduledExecutorService checkActiveMemSizePool = Executors.newScheduledThreadPool(1);
    protected final Cluster cluster = Cluster.get(getContext().system());
    /**
     * Addresses reported up and not yet removed; every count and the active-member list are built
     * from this set.
     */
    protected final Set<Address> clusterMembers = new HashSet<>();
    /**
     * Subset of clusterMembers not currently marked unreachable; while it is smaller than
     * clusterMembers, decisions are postponed.
     */
    protected final Set<Address> clusterReachableMembers = new HashSet<>();
    protected String clusterId;
    protected Scheduler clusterScheduler = cluster.scheduler();
    /**
     * Pending one-shot CHECK_MAJOR timer, or null when none is pending; memberUp of another node
     * acts only while this is non-null.
     */
    protected Cancellable checkMajorTask = null;
    /**
     * Latches true once a majority, or in the subclass the race leader side, is found; nothing
     * here resets it to false. It decides whether RequestIsMoreThanHalf gets an answer.
     */
    protected boolean moreThanHalfMember = false;

    /**
     * Refreshed on MemberUp, ReachableMember and CHECK_MAJOR, so numOfMajority and
     * splitBrainDecision read whichever of these came last.
     */
    protected NodeInfoSnapshot nodeInfoSnapshot = null;


    public KeepMajoritySplitBrainResolver() {

    }

    /**
     * @param clusterId 集群ID
     */
    public KeepMajoritySplitBrainResolver(String clusterId) {

        this.clusterId = clusterId;
    }

    /**
     * 初始化，包括向系统eventbus注册
     */
    @Override
    public void preStart() {
        try {
            super.preStart();
            // initialStateAsEvents replays the current membership as events, so members already
            // up, including this node, still arrive as MemberUp.
            cluster.subscribe(getSelf(), ClusterEvent.initialStateAsEvents(), ClusterEvent.ClusterDomainEvent.class);
            eventBus = EventBusServiceFrameworkImpl.getInstance().getClusterEventBusService(clusterId);
            // Registration lets the bus deliver RequestIsMoreThanHalf to the @Subscribe method
            // below; a failure in any step here is only logged.
            eventBus.register(this);
        } catch (Exception e) {
            LOG.warn("preStart error:", e);
        }
    }

    /**
     * 退订
     */
    @Override
    public void postStop() {
        try {
            super.postStop();
            // Detaches from both sources so no further cluster events or bus requests reach the
            // stopped actor.
            cluster.unsubscribe(getSelf());
            eventBus.unregister(this);
        } catch (Exception e) {
            LOG.warn("postStop error:", e);
        }
    }

    /**
     * @param message cluster event such as memberUp, memberRemoved
     */
    public void onReceive(Object message) {

        // The snapshot is refreshed before the handlers that read configured node counts;
        // UnreachableMember and MemberRemoved reuse the last snapshot.
        if (message instanceof ClusterEvent.MemberUp) {
            nodeInfoSnapshot = NodeInfoManager.getInstance().getNodeInfoSnapshot(getContext().system());
            memberUp((ClusterEvent.MemberUp) message);
        } else if (message instanceof ClusterEvent.UnreachableMember) {
            memberUnreachable((ClusterEvent.UnreachableMember) message);
        } else if (message instanceof ClusterEvent.ReachableMember) {
            nodeInfoSnapshot = NodeInfoManager.getInstance().getNodeInfoSnapshot(getContext().system());
            memberReachable((ClusterEvent.ReachableMember) message);
        } else if (message instanceof ClusterEvent.MemberRemoved) {
            memberRemoved((ClusterEvent.MemberRemoved) message);
        } else if ((message instanceof String) && CHECK_MAJOR.equals((String) message)) {
            nodeInfoSnapshot = NodeInfoManager.getInstance().getNodeInfoSnapshot(getContext().system());
            checkMajor();
        } else if (message instanceof CheckUnreachableMemberTask) {
            ((CheckUnreachableMemberTask) message).run();
        }

    }

    /**
     * 设置消息接收
     *
     * @return receive
     */
    public AbstractActor.Receive createReceive() {
        // Every message is routed to onReceive; types it does not match are dropped without
        // effect.
        return receiveBuilder()
                .match(Object.class, message -> onReceive(message))
                .build();
    }

    /**
     * 订阅超过半数请求
     *
     * @param request
     */
    @Subscribe
    public void listenRequestIsMoreThanHalf(BaseEvent.RequestIsMoreThanHalf request) {
        // Answers only once a majority has been established; otherwise this actor gives no reply
        // to the request.
        if (moreThanHalfMember) {
            eventBus.post(new BaseEvent.PartitionResult(true, true, getActiveMembersList()));
        }
    }

    /**
     * MemberUp 的处理，如果Up的是本节点，启动检查定时器
     *
     * @param memberUp
     */
    protected void memberUp(ClusterEvent.MemberUp memberUp) {

        Address memberAddress = memberUp.member().address();
        clusterMembers.add(memberAddress);
        clusterReachableMembers.add(memberAddress);

        // 实现总节点数超过半则认为是安全的逻辑
        if (memberAddress.equals(cluster.selfAddress())) {
            LOG.info("Schedule to check the number of {} cluster.", clusterId);
            // This node is up, so it starts the ten-minute CHECK_MAJOR timer, unless another
            // member's arrival settles the question first.
            checkMajorTask = clusterScheduler.scheduleOnce(Duration.create(TEN_MINUTE, "seconds"), getSelf(),
                    CHECK_MAJOR, getContext().dispatcher(), null);

        } else if (!memberAddress.equals(cluster.selfAddress()) && (null != checkMajorTask)) {
            // Another member arrived while the timer was pending, so the timer is cancelled and
            // the check runs now.
            checkMajorTask.cancel();
            checkMajorTask = null;

            // With 5 configured nodes numOfMajority is 2. The third member up makes the size 3 > 2
            // and posts a positive result once. With only 2 members, the timer is restarted below.
            if (clusterMembers.size() > numOfMajority() && (!moreThanHalfMember)) {
                checkMajorTask = null;
                moreThanHalfMember = true;
                LOG.info("The number of {} cluster is more than half.", clusterId);
                eventBus.post(new BaseEvent.PartitionResult(true, true, getActiveMembersList()));
            }

            // Without a majority the ten-minute wait starts over, so each new arrival pushes the
            // timed check back.
            if (!moreThanHalfMember) {
                LOG.info("Reschedule to check the number of {} cluster.", clusterId);
                checkMajorTask = clusterScheduler.scheduleOnce(Duration.create(TEN_MINUTE, "seconds"), getSelf(),
                        CHECK_MAJOR, getContext().dispatcher(), null);
            }
        }
    }


    /**
     * member变成Unreachable，将member从clusterReachableMembers中删除
     *
     * @param unreachableMember
     **/
    protected void memberUnreachable(ClusterEvent.UnreachableMember unreachableMember) {
        // Only the reachable set shrinks; the member still counts in clusterMembers, and that
        // difference is what makes splitBrainDecision wait.
        clusterReachableMembers.remove(unreachableMember.member().address());
    }


    /**
     * member变成Reachable，将member加入clusterReachableMembers
     *
     * @param reachableMember
     */
    protected void memberReachable(ClusterEvent.ReachableMember reachableMember) {
        clusterReachableMembers.add(reachableMember.member().address());
    }

    /**
     * member被移除后，删除该member并进行脑裂决策
     *
     * @param memberRemoved
     */
    protected void memberRemoved(ClusterEvent.MemberRemoved memberRemoved) {
        LOG.warn("Member Removed:{}", memberRemoved.member().address());
        // Removed members leave both sets, so the counts then describe the surviving partition.
        clusterMembers.remove(memberRemoved.member().address());
        clusterReachableMembers.remove(memberRemoved.member().address());
        splitBrainDecision();
    }

    /**
     * get active members list
     *
     * @return host of every cluster member
     */
    protected List<String> getActiveMembersList() {
        // Maps each member to its host only, so members that differ only by port yield repeated
        // entries.
        return clusterMembers.stream()
                .map(p -> p.host().get())
                .collect(Collectors.toList());
    }

    /**
     * 检查集群成员数是否超过半数，并发布结果
     */
    protected void checkMajor() {
        List<String> activeMembers = getActiveMembersList();
        // Example with 4 configured nodes: 3 members give 3 > 2 and the positive path, while 2
        // members give 2 > 2 false and a negative result.
        if (clusterMembers.size() > numOfMajority()) {
            checkMajorTask = null;
            moreThanHalfMember = true;
            postResultWhenCheckSelf(activeMembers);
        } else {
            LOG.info("The number of {} cluster is less than half.", clusterId);
            eventBus.post(new BaseEvent.PartitionResult(false, true, activeMembers));
        }
    }

    /**
     * 检查自身节点是否已Up，并据此发布结果
     *
     * @param activeMembers
     */
    protected void postResultWhenCheckSelf(List<String> activeMembers) {
        // A majority is not enough on its own: the result is positive only if this node's own
        // address is among the up members.
        if (checkSelfIsMemberUp()) {
            LOG.info("The number of {} cluster is more than half.", clusterId);
            eventBus.post(new BaseEvent.PartitionResult(true, true, activeMembers));
        } else {
            LOG.warn("The core node number of {} cluster is more than half but this node is not up.", clusterId);
            eventBus.post(new BaseEvent.PartitionResult(false, true, activeMembers));
        }
    }


    protected boolean checkSelfIsMemberUp() {
        return clusterMembers.contains(cluster.selfAddress());
    }


    /**
     * 检查集群中是否还存在unreachable member的定时器任务
     */
    private class CheckUnreachableMemberTask extends TimerTask {
        @Override
        public void run() {
            // Reschedules itself every three seconds for as long as any member stays unreachable,
            // and decides only after that.
            if (clusterMembers.size() > clusterReachableMembers.size()) {
                LOG.info("akka cluster still has unreachable, schedule to execute CheckActiveMemSizeTimeTask again.");
                TimerTask checkUnreachableMemberTask = new CheckUnreachableMemberTask();
                // The pool thread only sends a new task to the actor; its run happens later inside
                // onReceive.
                checkActiveMemSizePool.schedule(() -> getSelf().tell(checkUnreachableMemberTask, ActorRef.noSender()),
                        CHECK_UNREACHABLE_MEMBERS_INTERVAL, TimeUnit.MILLISECONDS);
            } else {
                LOG.info("no unreachable member in cluster, begin to check active member size");
                // Runs on the actor thread, since the pool only sends this task back to the actor.
                splitBrainDecision();
            }
        }
    }

    /**
     * 存在unreachable member时，延时再检查
     */
    protected void scheduleCheckUnreachable() {
        if (clusterMembers.size() > clusterReachableMembers.size()) {
            LOG.info("akka cluster has unreachable, schedule to execute CheckActiveMemSizeTimeTask.");
            TimerTask checkUnreachableMemberTask = new CheckUnreachableMemberTask();
            checkActiveMemSizePool.schedule(() -> getSelf().tell(checkUnreachableMemberTask, ActorRef.noSender()),
                    CHECK_UNREACHABLE_MEMBERS_INTERVAL, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 根据存活成员和种子节点判断本分区是否保留，并发布结果
     */
    protected void splitBrainDecision() {
        // Decides only when every member is reachable again or removed; until then the re-check
        // loop starts and nothing is posted.
        if (clusterMembers.size() > clusterReachableMembers.size()) {
            scheduleCheckUnreachable();
            return;
        }

        //步骤1: 获取ActiveMember以及各个节点角色
        int allNodeCount = clusterMembers.size();

        int seedNodeCount = 0;
        boolean containSmallestSeed = false;
        List<String> seedNodes = nodeInfoSnapshot.getSeedNodes();
        List<String> allNodes = nodeInfoSnapshot.getAllNodes();

        LOG.info("{} cluster SeedNodes:{}", clusterId, seedNodes);
        LOG.info("{} cluster Nodes:{}", clusterId, allNodes);
        LOG.info("{} cluster members:{}, all node count is {}.", clusterId, clusterMembers, allNodeCount);

        // getMinAddress rejects a null or empty list with IllegalStateException, so the configured
        // seed list must be non-empty here.
        String smallestSeed = NodeInfoManager.getInstance().getMinAddress(seedNodes);
        LOG.info("{} cluster smallest seed node is {}.", clusterId, smallestSeed);

        // Counts members whose host is a configured seed and records whether the smallest seed is
        // among them; hosts are compared through IpUtil, not plain string equality.
        for (Address member : clusterMembers) {
            String memberAddress = member.host().get();
            if (IpUtil.contains(seedNodes, memberAddress)) {
                seedNodeCount++;
            }

            if (IpUtil.equal(memberAddress, smallestSeed)) {
                containSmallestSeed = true;
            }
        }
        LOG.info("Platform Cluster: Active members : {}, seed numbers :{}.", allNodeCount, seedNodeCount);
        LOG.info("Platform Cluster: containSmallestSeed :{}.", containSmallestSeed);

        boolean isNeedRestart = decisionIfRestart(allNodeCount, seedNodeCount,
                seedNodes, allNodes, containSmallestSeed);

        LOG.warn("Current node is need restart: {}", isNeedRestart);

        List<String> activeMembers = getActiveMembersList();
        LOG.info("{} Cluster activeMembers:{}", clusterId, activeMembers);
        // Posted with the second argument false, unlike the checkMajor and memberUp paths, which
        // pass true; the first argument is true when the node may stay.
        eventBus.post(new BaseEvent.PartitionResult(!isNeedRestart, false, activeMembers));
    }

    protected int numOfMajority() {
        // Half the configured node count, rounded down; a member count strictly above it is a
        // majority.
        return nodeInfoSnapshot.getAllNodes().size() / HALF;
    }

    /**
     * decision if node restart
     *
     * @param allNodeCount
     * @param seedNodeCount
     * @param seedNodes
     * @param allNodes
     * @param containSmallestSeed
     * @return true if the node needs to restart
     */
    private boolean decisionIfRestart(int allNodeCount, int seedNodeCount, List<String> seedNodes,
                                      List<String> allNodes, boolean containSmallestSeed) {
        // If no seed node is among the members, this side restarts regardless of its size.
        if (0 == seedNodeCount) {
            return true;
        }

        // Odd total: 5 nodes give numMajority 2, so 3 or more members stay and 2 or fewer restart;
        // a tie cannot occur.
        int numMajority = allNodes.size() / HALF;
        if (0 != allNodes.size() % HALF) {
            return allNodeCount <= numMajority;
        }

        // Even total, for example 4 nodes: 3 or 4 members are a clear majority and stay.
        if (allNodeCount > numMajority) {
            return false;
        }

        // Exact half, such as 2 of 4, is broken by seeds. With 3 seeds, seedNumMajority is 1, so
        // holding 2 stays. With 2 seeds, holding 1 is again a tie, and the side holding the
        // smallest seed stays.
        if (allNodeCount == numMajority) {
            int seedNumMajority = seedNodes.size() / HALF;
            if (seedNodeCount > seedNumMajority) {
                return false;
            }

            if (seedNodeCount == seedNumMajority && 0 == seedNodes.size() % HALF) {
                return !containSmallestSeed;
            }

            // Fewer seeds than half, or exactly half of an odd seed list (1 of 3), restarts.
            return true;
        }

        // Below half the configured nodes, for example 1 of 4, the side restarts.
        return true;
    }


}
