/*
 * Decides, on the leader node, which one cluster member to down, or whether to shut this node
 * down, using heartbeat samples that other nodes send. Each SampleData message starts a fresh
 * decision result and scores every member from pairwise samples. The highest-scored node is downed
 * only if delay-timeout and continuous-unavailability checks agree, and the result is then always
 * sent to the decision FSM actor. Reachability and delay-timeout messages keep
 * unreachableDelayTimeOutNodes current between samples, and willRemove carries downed nodes across
 * rounds. A separate verify loop polls the leader every few seconds and shuts this node down when
 * the leader reports it is outside the cluster on the major side.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.smartdown;

import akka.actor.AbstractActor;
import akka.actor.ActorSelection;
import akka.actor.Scheduler;
import akka.cluster.ClusterEvent;
import akka.cluster.Member;
import akka.cluster.MemberStatus;
import akka.cluster.UniqueAddress;

import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterProtocal;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusService;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusServiceFrameworkImpl;
import com.huawei.controller.platform.cluster.actorsystemdaemon.common.ClusterMemberObserver;
import com.huawei.controller.platform.cluster.actorsystemdaemon.datasync.SampleData;
import com.huawei.controller.platform.cluster.actorsystemdaemon.decisionfsm.DecisionEvents;
import com.typesafe.config.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.mina.util.ConcurrentHashSet;

import scala.collection.JavaConversions;
import scala.concurrent.duration.Duration;

/**
 * 在大多数保留策略基础上，在给出结论前收集其他节点发送的心跳历史参考值
 * <p>
 * 添加大多数在小部分的判断，解决网络闪断的问题
 */
public class EnhancedKeepMajoritySmartDownActor extends ClusterMemberObserver {
    /**
     * 正常状态
     */
    public static final int HEALTHY = 0;

    /**
     * 不健康状态
     */
    public static final int NO_HEALTHY = -1;

    /**
     * Default threshold for the recent continuous unavailable count, used when the config key is
     * missing or not positive.
     */
    private static final int CONTINUOUS_UNAVAILABLE = 5;

    /**
     * Multiplier for the strict-majority test in isInSmallSide: count * 2 > member count.
     */
    private static final int TWICE = 2;

    /**
     * Self-sent timer message; onReceive matches it with equals, so only this exact string value
     * triggers a verify request.
     */
    private static final Object TICK = "TICK";

    /**
     * Delay in seconds before each verify request, both after a verify trigger and after a
     * non-final verify result.
     */
    private static final int SEND_REQUEST_AFTER = 5;

    /**
     * Appended to the leader's address string to reach the actor that answers verify requests.
     */
    private static final String VERIFY_ACTOR_PATH = "/user/verifyIsInClusterOrNotActor";

    /**
     * 判断节点脱离集群并在小部分的主机连续不可达的次数
     */
    protected int continusUnabailable = CONTINUOUS_UNAVAILABLE;

    /**
     * 不可处理的集群状态，如果节点处于下面状态中，就不进行处理了
     */
    protected Set<MemberStatus> skipMemberStatus = new HashSet<>();

    /**
     * 记录已经下电的节点列表
     */
    protected Set<UniqueAddress> willRemove = new HashSet<>();

    /**
     * 不可达且在规定的时间内未回复心跳的节点
     */
    protected Set<UniqueAddress> unreachableDelayTimeOutNodes = new ConcurrentHashSet<>();

    /**
     * 集群不可达多久执行无脑脑裂
     */
    protected long smartDownUnreachableAfter;

    /**
     * 记录脑裂结果
     */
    protected DecisionEvents.DecisionComplete decisionResult = null;

    /**
     * 定时器
     */
    protected Scheduler scheduler = cluster.scheduler();

    /**
     * 基础服务框架中的事件总线
     */
    protected EventBusService eventBus = null;


    /**
     * getDuration is called without a hasPath check, so smart-down-unreachable-after must exist in
     * the config; the continuous-unavailable key instead falls back to the default when it is
     * absent.
     */
    public EnhancedKeepMajoritySmartDownActor() {
        super("");

        Config config = context().system().settings().config();
        //集群不可达多久执行无脑脑裂
        smartDownUnreachableAfter = config.getDuration("akka.cluster.smart-down-unreachable-after", TimeUnit.SECONDS);

        String continusUnabailablePath = "akka.cluster.smart-down-continuous-unavailable";
        if (config.hasPath(continusUnabailablePath)) {
            continusUnabailable = config.getInt(continusUnabailablePath);
            // With 0 or less, every later "count >= continusUnabailable" check would pass for any
            // node, so such values are replaced by the default 5.
            if (continusUnabailable <= 0) {
                log.warning(continusUnabailablePath + " is not valid, use default " + CONTINUOUS_UNAVAILABLE);
                continusUnabailable = CONTINUOUS_UNAVAILABLE;
            }
        } else {
            log.warning(continusUnabailablePath + " does not exist, use default " + CONTINUOUS_UNAVAILABLE);
        }

        /*
         不可处理的集群状态，如果节点处于下面状态中，就不进行处理了
         */
        skipMemberStatus.add(MemberStatus.down());
        // isNeedSkip blocks a down when either self or the target is in one of these statuses.
        skipMemberStatus.add(MemberStatus.exiting());

        // The same cluster id selects the event bus that shutdownSelf posts PartitionResult to.
        String clusterId = ClusterProtocal.getClusterId(context().system().name(), config);
        eventBus = EventBusServiceFrameworkImpl.getInstance().getClusterEventBusService(clusterId);
    }

    /**
     * 关闭当前节点
     */
    protected void shutdownSelf() {
        // 本地节点进入离开状态
        cluster.shutdown();
        // The cluster shutdown is requested first, then PartitionResult is posted carrying the
        // host of every entry in clusterMembers.
        List<String> activeMembers = clusterMembers.stream().map(member -> member.address().host().get())
                .collect(Collectors.toList());
        log.warning("post PartitionResult when shutdownSelf");
        eventBus.post(new BaseEvent.PartitionResult(false, false, activeMembers));

    }

    @Override
    public void onReceive(Object message) {
        // super.onReceive runs first for every message, so any state the base observer updates
        // from this message is already current when the branches below read it.
        super.onReceive(message);

        if (message instanceof ClusterEvent.MemberUp) {
            memberUp((ClusterEvent.MemberUp) message);
        } else if (message instanceof ClusterEvent.MemberRemoved) {
            memberRemoved((ClusterEvent.MemberRemoved) message);
        } else if (message instanceof DecisionEvents.DecisionDelayTimeOut) {
            decisionDelayTimeOut((DecisionEvents.DecisionDelayTimeOut) message);
        } else if (message instanceof ClusterEvent.ReachableMember) {
            memberReachable((ClusterEvent.ReachableMember) message);
        } else if (message instanceof SampleData) {
            log.warning("receive SampleData");
            // A fresh result is created each round; down() appends to it, so it must exist before
            // smartDown runs. decisionComplete sends it even when smartDown returns early with
            // nothing downed.
            decisionResult = new DecisionEvents.DecisionComplete();
            smartDown((SampleData) message);
            decisionComplete();

        } else if (message instanceof BaseEvent.VerifyIsInCluster) {
            // Starts the verify loop; the first request goes out only when the scheduled TICK
            // arrives.
            log.warning("receive verifyIsInCluster");
            // 当收到底层发过来的validate消息，就判断是否需要将当前Actor所在的节点踢出集群
            scheduleSendTickMessage();

        } else if (message.equals(TICK)) {
            // If leaderAddress is null, no request is sent and no reply comes back to schedule
            // another TICK, so the loop stops until another VerifyIsInCluster arrives.
            sendVerifyMessage();

        } else if (message instanceof BaseEvent.VerifyResult) {
            BaseEvent.VerifyResult vr = (BaseEvent.VerifyResult) message;
            handleVerifyResult(vr);

        }
    }

    @Override
    public AbstractActor.Receive createReceive() {
        // Every message type is routed into onReceive, which does its own instanceof dispatch.
        return receiveBuilder().match(Object.class, message -> onReceive(message)).build();
    }

    private void handleVerifyResult(BaseEvent.VerifyResult vr) {
        log.warning("Receive VerifyResult from {}, isInCluster:{}, isMajorSide:{}, isWaitForNextRequest:{}",
                vr.getAddress(), vr.isInCluster(), vr.isMajorSide(), vr.isWaitForNextRequest());

        // Only a reply from the current leader with isWaitForNextRequest false is final, and it
        // shuts this node down only when it is not in the cluster and on the major side. Any other
        // reply schedules another request in 5 s.
        if (vr.getAddress().equals(this.leaderAddress) && (!vr.isWaitForNextRequest())) {
            // 如果要退出当前节点，需要判断是否会影响大部分节点
            if ((!vr.isInCluster()) && (vr.isMajorSide())) {
                log.warning("This node will shutdown, because this node is not in cluster");
                shutdownSelf();
            }

        } else {
            scheduleSendTickMessage();
        }
    }

    private void scheduleSendTickMessage() {
        log.warning("This node is not leader, send verify message after [{}]s.", SEND_REQUEST_AFTER);
        // The TICK comes back through this actor's own mailbox, so sendVerifyMessage runs on the
        // actor's thread like every other handler.
        scheduler.scheduleOnce(Duration.create(SEND_REQUEST_AFTER, "seconds"), getSelf(), TICK,
                getContext().dispatcher(), null);
    }

    private void sendVerifyMessage() {
        if (null != this.leaderAddress) {
            // The request carries this node's address so the leader-side verifier can check it.
            String verifyActorPath = this.leaderAddress.toString() + VERIFY_ACTOR_PATH;
            log.warning("Send Verify Message to [{}]", verifyActorPath);
            ActorSelection as = getContext().actorSelection(verifyActorPath);
            as.tell(new BaseEvent.VerifyRequest(this.cluster.selfAddress()), getSelf());
        }
    }

    // 集群成员上线
    private void memberUp(ClusterEvent.MemberUp up) {
        // A member that is up again stops being excluded from health scoring.
        willRemove.remove(up.member().uniqueAddress());
    }

    // 删除集群成员
    private void memberRemoved(ClusterEvent.MemberRemoved removed) {
        // willRemove holds only nodes downed here that have not yet been removed or come back up.
        willRemove.remove(removed.member().uniqueAddress());
    }

    // 集群成员可达
    private void memberReachable(ClusterEvent.ReachableMember reachable) {
        log.warning("Member reachable: {}", reachable.member().address());

        // 节点恢复可达，从延时超时不可达列表中移除
        UniqueAddress uniqueAddress = reachable.member().uniqueAddress();
        // A recovered node leaves the timeout set, so it no longer passes the delay-timeout checks
        // in doUnreachable.
        unreachableDelayTimeOutNodes.remove(uniqueAddress);
    }

    private void decisionDelayTimeOut(DecisionEvents.DecisionDelayTimeOut decisionDelayTimeOut) {
        // The whole set is replaced by the latest report rather than merged, so nodes missing from
        // the newest message drop out.
        unreachableDelayTimeOutNodes.clear();
        unreachableDelayTimeOutNodes.addAll(decisionDelayTimeOut.getUnreachableDelayTimeOutNodes());
    }

    /**
     * 做大多数保留的无脑脑裂
     */

    protected void smartDown(SampleData sampleData) {
        // 不是leader节点，不执行脑裂判定
        if (!leader) {
            // Guards run in order: a non-leader returns, a leader missing from
            // uniqueAddressToMember shuts itself down, and a leader absent from Akka's current
            // cluster state waits for the next round.
            log.warning("This node will not excute smart down decision because this node is not leader");
            return;
        } else if (!uniqueAddressToMember.containsKey(cluster.selfUniqueAddress())) {
            // 当前节点是leader, 但在akka本地的集群没有up，说明集群已经发生问题了，需要在这里处理
            log.warning("This node will shutdown because this node is leader but not up.");
            shutdownSelf();
            return;
        } else if (!isSelfInCluster()) {
            // 当前节点不在clusterMembers，本轮脑裂决策不处理
            log.warning("The node {} is not in the cluster, waiting for next unreachable", cluster.selfAddress());
            return;
        }

        // Nodes in willRemove are left out of scoring, so a node already downed is not picked
        // again while it is still leaving.
        Map<UniqueAddress, NodeHealth> nodesHealth = getNodesHealth(sampleData, willRemove);
        // 离开集群的节点找到，待定
        UniqueAddress willDown = getSickestNode(nodesHealth);
        if (null == willDown) {
            log.warning("No member will down");
            return;
        }

        // doUnreachable can veto the candidate; the rules differ for self and for another node.
        if (!doUnreachable(nodesHealth, sampleData, willDown)) {
            return;
        }

        // 当前状态不能处理节点，跳出。
        if (!isNeedSkip(cluster.selfUniqueAddress()) && !isNeedSkip(willDown)) {
            // Both self and the target must have entries in uniqueAddressToMember, because
            // isNeedSkip reads their status from it.
            log.warning("{} will down", willDown);
            down(willDown);
        }
    }

    /**
     * Returns whether willDown may really be downed. For self, some node in
     * unreachableDelayTimeOutNodes must have a recent continuous unavailable count of at least
     * continusUnabailable. For another node that is in the timeout set, its own count must reach
     * the threshold; if it is not in the set, it must be on the small side according to its own
     * samples. Example with threshold 5: a timed-out peer with count 3 is kept.
     */
    private boolean doUnreachable(Map<UniqueAddress, NodeHealth> nodesHealth, SampleData sampleData,
                               UniqueAddress willDown) {
        //检查unreachable节点上报的unreachableDelayTimeOutNodes是否有很多连续不可达数据，有就不隔离自己，没有就隔离unreachable节点
        if (willDown.toString().equals(cluster.selfUniqueAddress().toString())) {
            // Self is matched by the string form of its unique address. An empty timeout set means
            // no peer timed out, so self is not downed.
            if (unreachableDelayTimeOutNodes.isEmpty()) {
                log.warning("No member will down. Self will not down, because unreachableDelayTimeOutNodes is empty.");
                return false;
            } else {
                // 如果收到其他节点的连续断联直接用return，不用判定，如果没有隔离自己，否则会被误隔离掉
                if (!hasRecentContinuousUnhealthy(nodesHealth)) {
                    // 认为自己不用隔离
                    return false;
                }
            }
        } else {
            if (!unreachableDelayTimeOutNodes.contains(willDown)) {
                if (!isInSmallSide(willDown, sampleData)) {
                    log.warning(
                            "No member will down. {} is not in unreachableDelayTimeOutNodes, and it is not in small side.",
                            willDown.address());
                    return false;
                } else {
                    log.warning("{} is not in unreachableDelayTimeOutNodes, but it is in small side.",
                            willDown.address());
                }
            } else {
                // Compares against the configured continusUnabailable threshold.
                if (nodesHealth.get(willDown).getRecentContinuousUnavailable() < continusUnabailable) {
                    log.warning("No member will down. {} do not have continuous unavailable.", willDown.address());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Scans the timeout set for any node whose count reaches the threshold, ignoring nodes without
     * a score entry. Example: threshold 5 and timeout set {B, C} with counts 2 and 6 gives true
     * because of C.
     */
    private boolean hasRecentContinuousUnhealthy(Map<UniqueAddress, NodeHealth> nodesHealth) {
        boolean recentContinuousUnhealthy = false;
        for (UniqueAddress unreachableDelayTimeOutNode : unreachableDelayTimeOutNodes) {
            if (nodesHealth.containsKey(unreachableDelayTimeOutNode) && (nodesHealth.get(unreachableDelayTimeOutNode)
                    .getRecentContinuousUnavailable() >= continusUnabailable)) {
                recentContinuousUnhealthy = true;
                break;
            }
        }
        if (!recentContinuousUnhealthy) {
            log.warning(
                    "No member will down. Self will not down, because unreachableDelayTimeOutNodes do not have continuous unavailable.");
            return false;
        }
        return true;
    }

    /**
     * 当前节点已经处于离开集群的过程中，则不对集群进行脑裂决策
     */
    protected boolean isSelfInCluster() {
        // Checks the Member recorded for self against Akka's current cluster state members. Akka
        // compares Member by unique address, so a status change alone does not break the match; a
        // missing entry gives null, which never matches.
        return JavaConversions.setAsJavaSet(cluster.state().members())
                .contains(uniqueAddressToMember.get(cluster.selfUniqueAddress()));
    }

    private void decisionComplete() {
        log.warning("tell DecisionComplete");
        // Sent after every SampleData round, with nothing added to the result when no node was
        // downed.
        ActorSelection desionFsm = context().actorSelection("/user/DecisionFsm");
        desionFsm.tell(decisionResult, self());
    }

    /**
     * 获取系统中节点的健康情况，没有采样数据时返回空表
     */

    protected Map<UniqueAddress, NodeHealth> getNodesHealth(SampleData sampleData, Set<UniqueAddress> exclude) {
        // 初始化节点的健康数组，并排除已经下电的节点
        Map<UniqueAddress, NodeHealth> nodesHealth = new TreeMap<>();
        // 两次打分表
        for (UniqueAddress uniqueAddress : clusterMembers) {
            // Only current members outside exclude get a score entry, and every later step skips
            // addresses without one.
            if (!exclude.contains(uniqueAddress)) {
                nodesHealth.put(uniqueAddress, new NodeHealth());
            }
        }

        // tb is a monitor-by-target matrix of health values, with 0 on the diagonal and -1 meaning
        // no sample yet; setHealthy must fill it before both passes.
        Map<UniqueAddress, Map<UniqueAddress, Integer>> tb = new HashMap<>();
        setHealthy(tb, nodesHealth);
        boolean hasData = false;
        Map<UniqueAddress, Map<UniqueAddress, String>> data = sampleData.getData(clusterMembers, log);
        // 第一遍打分
        for (Entry<UniqueAddress, Map<UniqueAddress, String>> dateEntry : data.entrySet()) {
            UniqueAddress monitor = dateEntry.getKey();
            if (!nodesHealth.containsKey(monitor)) {
                continue;
            }
            Map<UniqueAddress, String> beMonitoredDatas = dateEntry.getValue();
            // hasData becomes true once any scored monitor appears in the data, because
            // healthyStatistics always returns true; a monitor with an empty sample map still
            // counts.
            hasData = healthyStatistics(tb, monitor, nodesHealth, beMonitoredDatas);
        }

        // 第二次反向补齐打分
        for (Entry<UniqueAddress, Map<UniqueAddress, Integer>> monitorEntry : tb.entrySet()) {
            UniqueAddress monitor = monitorEntry.getKey();
            Map<UniqueAddress, Integer> beMonitoredData = monitorEntry.getValue();
            // Fills each pair that has no sample from the opposite direction's sample; see
            // backFillHealthy.
            backFillHealthy(tb, monitor, nodesHealth, beMonitoredData);
        }

        if (!hasData) {
            log.warning("Sample data is empty");
            // Without data, the scores built above are discarded; the empty map makes
            // getSickestNode return null.
            return Collections.EMPTY_MAP;
        }

        log.warning("---------------- nodes health ----------------");
        // Each line shows address, (health, recent continuous unavailable), and whether the node
        // is in the timeout set.
        for (Entry<UniqueAddress, NodeHealth> entry : nodesHealth.entrySet()) {
            UniqueAddress node = entry.getKey();
            log.warning("{}, ({},{}), {}", node.address(), entry.getValue().getHealth(),
                    entry.getValue().getRecentContinuousUnavailable(), unreachableDelayTimeOutNodes.contains(node));
        }
        log.warning("------ unreachable delay timeout nodes -------");
        for (UniqueAddress node : unreachableDelayTimeOutNodes) {
            log.warning("{}", node.address());
        }
        log.warning("-------- will remove before decision ---------");
        for (UniqueAddress node : willRemove) {
            log.warning("{}", node.address());
        }
        log.warning("----------------------------------------------");
        return nodesHealth;
    }

    private void setHealthy(Map<UniqueAddress, Map<UniqueAddress, Integer>> tb,
                            Map<UniqueAddress, NodeHealth> nodesHealth) {
        for (UniqueAddress monitor : nodesHealth.keySet()) {
            Map<UniqueAddress, Integer> beMonitoredData = new HashMap<>();
            for (UniqueAddress beMonitored : nodesHealth.keySet()) {
                // Identity comparison works because both loops iterate the same key set, so a key
                // meets its own object.
                if (monitor == beMonitored) {
                    beMonitoredData.put(beMonitored, HEALTHY);
                } else {
                    beMonitoredData.put(beMonitored, NO_HEALTHY);
                }
            }
            tb.put(monitor, beMonitoredData);
        }
    }

    /**
     * For each target with a score entry, the sample string yields a health value and a recent
     * continuous unavailable count. Both are added to the monitor's score and the target's score,
     * and the health is stored in tb for the backfill pass.
     */
    private boolean healthyStatistics(Map<UniqueAddress, Map<UniqueAddress, Integer>> tb, UniqueAddress monitor,
                                      Map<UniqueAddress, NodeHealth> nodesHealth, Map<UniqueAddress, String> beMonitoredDatas) {
        for (Entry<UniqueAddress, String> beMonitoredEntry : beMonitoredDatas.entrySet()) {
            UniqueAddress beMonitored = beMonitoredEntry.getKey();
            if (!nodesHealth.containsKey(beMonitored)) {
                continue;
            }
            String beMonitoredData = beMonitoredEntry.getValue();
            int health = NodeHealth.calcHealth(beMonitoredData);
            int recentContinuousUnavailable = NodeHealth.calcRecentContinuousUnavailable(beMonitoredData);

            nodesHealth.get(monitor).add(health, recentContinuousUnavailable);
            nodesHealth.get(beMonitored).add(health, recentContinuousUnavailable);
            tb.get(monitor).put(beMonitored, health);
        }
        return true;
    }

    /**
     * For each pair the monitor has no sample for (-1), the reverse sample's health is used if one
     * exists: it is added to both scores (health only) and written into tb. Example: A reports B
     * with health 3 and B has no sample of A; backfill for B adds 3 to A and B again and sets
     * tb[B][A] to 3, so A's visit finds no -1 for B. Pairs unreported both ways add nothing.
     */
    private void backFillHealthy(Map<UniqueAddress, Map<UniqueAddress, Integer>> tb, UniqueAddress monitor,
                                 Map<UniqueAddress, NodeHealth> nodesHealth, Map<UniqueAddress, Integer> beMonitoredData) {
        for (Entry<UniqueAddress, Integer> beMonitoredEntry : beMonitoredData.entrySet()) {
            UniqueAddress beMonitored = beMonitoredEntry.getKey();
            int health = beMonitoredEntry.getValue();
            if (NO_HEALTHY == health) {
                int pairHealth = tb.get(beMonitored).get(monitor);
                if (NO_HEALTHY != pairHealth) {
                    nodesHealth.get(monitor).add(pairHealth);
                    nodesHealth.get(beMonitored).add(pairHealth);
                    tb.get(monitor).put(beMonitored, pairHealth);
                }
            }
        }
    }

    /**
     * 找出最不健康的节点来作为脑裂决策Plan
     */

    protected UniqueAddress getSickestNode(Map<UniqueAddress, NodeHealth> nodesHealth) {
        // A larger getHealth means sicker: the highest value at or above 0 wins, and ties are
        // ordered by UniqueAddressComparator with the first taken. It returns null for an empty
        // map, when the top value is 0, or when every value is below 0. Example: A=0, B=4, C=4
        // gives {B, C} and returns whichever is ordered first.
        UniqueAddress sickestNode = null;

        if (nodesHealth.isEmpty()) {
            return sickestNode;
        }


        // 统计最不健康的节点列表
        TreeSet<UniqueAddress> sickestNodes = new TreeSet<>(new UniqueAddressComparator());
        int sickestHealth = HEALTHY;
        for (Entry<UniqueAddress, NodeHealth> entry : nodesHealth.entrySet()) {
            UniqueAddress node = entry.getKey();
            int health = entry.getValue().getHealth();
            if (health > sickestHealth) {
                sickestHealth = health;
                sickestNodes.clear();
                sickestNodes.add(node);
            } else if (health == sickestHealth) {
                sickestNodes.add(node);
            }
        }
        // 选取第一个节点作为备选下电节点计划，在addresss列表中按字符串排序的第一个最小节点
        for (UniqueAddress node : sickestNodes) {
            sickestNode = node;
            break;
        }

        if (sickestHealth == HEALTHY) {
            log.warning("All nodes are healthy");
            sickestNode = null;
        }

        return sickestNode;
    }

    /**
     * 判断当前集群状态是否可以对该节点进行脑裂处理
     */
    protected boolean isNeedSkip(UniqueAddress uniqueAddress) {
        // The address must be in uniqueAddressToMember; status down or exiting means skip.
        Member member = uniqueAddressToMember.get(uniqueAddress);
        return skipMemberStatus.contains(member.status());
    }

    /**
     * 自身被无故隔离的现象，自身要离开集群；去隔离连续不可达大家都认为失联的节点
     */
    protected void down(UniqueAddress willDown) {
        //隔离失联节点
        if (willDown.toString().equals(cluster.selfUniqueAddress().toString())) {
            // Self is shut down rather than downed through the cluster. Either way the address
            // goes into decisionResult, which onReceive creates before smartDown, and into
            // willRemove, so later rounds leave it unscored until MemberUp or MemberRemoved.
            log.warning("shutdown self:{}", cluster.selfAddress());
            shutdownSelf();
        } else {
            log.warning("Down node:{}", willDown.address());
            cluster.down(willDown.address());
        }

        decisionResult.getWillRemove().add(willDown);
        willRemove.add(willDown);
    }

    /**
     * 判断待下电节点是否处于小部分：该节点上报的采样中，超过半数集群成员最近连续不可达时长达到阈值
     */


    private boolean isInSmallSide(UniqueAddress willDown, SampleData sampleData) {
        // Uses willDown's own samples to count members whose latest continuous unavailable value
        // reaches smartDownUnreachableAfter. It reports small side when that count is a strict
        // majority of clusterMembers. Example: 5 members with 3 such gives 6 > 5, true; 4 members
        // with 2 gives 4 > 4, false. A node with no samples is never on the small side.
        boolean smallSide = false;
        Map<UniqueAddress, Map<UniqueAddress, String>> data = sampleData.getData(clusterMembers, log);
        Map<UniqueAddress, String> sampleDataByWillDown = data.get(willDown);

        if (sampleDataByWillDown == null) {
            return smallSide;
        }

        int unreachableTimeoutCount = 0;
        for (UniqueAddress uniqueAddress : clusterMembers) {
            String sample = sampleDataByWillDown.get(uniqueAddress);
            if (sample == null) {
                continue;
            }
            if (NodeHealth.calcLatestContinuousUnavailable(sample) >= smartDownUnreachableAfter) {
                unreachableTimeoutCount++;
            }
        }

        if (unreachableTimeoutCount * TWICE > clusterMembers.size()) {
            smallSide = true;
        }

        return smallSide;
    }
}
