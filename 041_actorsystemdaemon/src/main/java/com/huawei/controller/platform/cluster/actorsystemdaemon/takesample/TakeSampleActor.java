/*
 * Samples cluster member availability at the heartbeat rate and stores the results in a static
 * SampleDataSingleton that other code reads through getSampleData. Cluster membership events add
 * and remove addresses, both in a local set and in the shared sample map. On each self-sent tick,
 * every member in the set that the cluster failure detector monitors gets one sample. Constructing
 * an instance replaces the static holder, so sampling restarts from empty data.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.takesample;

import akka.actor.AbstractActor;
import akka.actor.ActorSystem;
import akka.actor.Cancellable;
import akka.actor.Scheduler;
import akka.cluster.Cluster;
import akka.cluster.ClusterEvent;
import akka.cluster.Member;
import akka.cluster.UniqueAddress;
import akka.event.Logging;
import akka.event.LoggingAdapter;

import java.util.HashSet;
import java.util.Set;

import scala.concurrent.duration.Duration;

/**
 * <功能简述：节点会周期性地获取一些采样数据>
 * <功能详细描述：节点按心跳间隔周期性地对集群成员的可用性进行采样，并保存在采样数据集中。
 *              采样池的大小是由akka.cluster.sample-pool-size这个配置项来定义的。]
 */
public class TakeSampleActor extends AbstractActor {

    /**
     * This is shared by all instances and is reassigned by every constructor. It is null until the
     * first TakeSampleActor is constructed.
     */
    private static SampleDataSingleton sampleData;

    // 默认采样池大小
    private static final int SAMPLE_SIZE = 300;

    /**
     * The tick is a String constant, and onReceive recognises it with equals.
     */
    private static final Object TAKE_SAMPLE_TICK = "TAKE_SAMPLE_TICK";

    // 采样池大小配置项
    private static final String SAMPLE_POOL_SIZE_PATH = "akka.cluster.sample-pool-size";

    private final LoggingAdapter log = Logging.getLogger(getContext().system(), this);

    private Cluster cluster = Cluster.get(getContext().system());

    private Scheduler scheduler = cluster.scheduler();

    // 采样定时器
    private Cancellable takeSampleTask = null;

    // 缓存集群成员列表，节点加入/移除 维护集群成员列表
    // 采样时根据成员列表采样节点的可用性，并将结果交给sampleData
    private Set<UniqueAddress> clusterMembers = new HashSet<UniqueAddress>();

    // 心跳间隔时间（s），从配置文件中获取到
    private final long heartbeatInterval = cluster.settings()
            .FailureDetectorConfig().getDuration(
                    "heartbeat-interval").getSeconds();

    // 采样池大小
    private int samplePoolSize = SAMPLE_SIZE;

    /**
     * TakeSampleActor构造函数
     */
    public TakeSampleActor() {
        final ActorSystem system = getContext().system();

        // 获取采样池大小
        if (system.settings().config().hasPath(SAMPLE_POOL_SIZE_PATH)
                && system.settings().config().getInt(SAMPLE_POOL_SIZE_PATH) > 0) {
            // The configured size is used only when it is present and positive. For example, 0 or
            // -5 leaves the default of 300.
            samplePoolSize = system.settings().config().getInt(SAMPLE_POOL_SIZE_PATH);
        }

        // This replaces the static dataset, so samples and the version held by any earlier
        // instance are discarded.
        setSampleData(new SampleDataSingleton(samplePoolSize));
    }

    /**
     * <设置采样数据单例>
     */
    private static void setSampleDataSingleton(SampleDataSingleton newSampleData) {
        sampleData = newSampleData;
    }

    private void setSampleData(SampleDataSingleton sampleData) {
        setSampleDataSingleton(sampleData);
    }

    @Override
    public void preStart() {
        try {
            super.preStart();
        } catch (Exception e) {
            log.error("preStart error ", e);
        }

        // initialStateAsEvents replays the current members as events. Without it, members that
        // joined before this actor started would never be sampled.
        cluster.subscribe(self(), ClusterEvent.initialStateAsEvents(),
                ClusterEvent.ClusterDomainEvent.class);
        // Ticks start at once and then repeat every heartbeat-interval. That interval is truncated
        // to whole seconds, so 1.5 s becomes 1 s.
        createTakeSampleTask();
    }

    @Override
    public void postStop() {
        try {
            super.postStop();
        } catch (Exception e) {
            log.error("postStop error ", e);
        }

        cluster.unsubscribe(self());
        if (takeSampleTask != null) {
            // Cancelling stops further ticks from being sent to this stopped actor.
            takeSampleTask.cancel();
        }
    }

    public void onReceive(Object msg) {
        // Only joined, up and removed events change membership. Every other cluster event and
        // unknown message is ignored.
        if (msg instanceof ClusterEvent.MemberJoined) {
            Member joinedMember = ((ClusterEvent.MemberJoined) msg).member();
            memberJoined(joinedMember);
        } else if (msg instanceof ClusterEvent.MemberUp) {
            Member upMember = ((ClusterEvent.MemberUp) msg).member();
            memberUp(upMember);
        } else if (msg instanceof ClusterEvent.MemberRemoved) {
            Member removedMember = ((ClusterEvent.MemberRemoved) msg).member();
            memberRemoved(removedMember);
        } else if (TAKE_SAMPLE_TICK.equals(msg)) {
            takeSample();
        }
    }

    @Override
    public Receive createReceive() {
        // Every message is routed to onReceive, which does its own type dispatch.
        return receiveBuilder()
                .match(Object.class, message -> this.onReceive(message))
                .build();
    }

    /**
     *<获取采样数据>
     * @return 采样数据
     */
    public static SampleDataSingleton getSampleData() {
        // Returns null if no TakeSampleActor has been constructed yet.
        return sampleData;
    }

    /**
     *<成员加入事件>
     * @param joinedMember 加入的集群成员
     */
    private void memberJoined(Member joinedMember) {
        log.info("[TakeSampleModule] TakeSampleActor received MemberJoined:{}", joinedMember.address());

        // 添加集群新成员
        clusterMembers.add(joinedMember.uniqueAddress());

        // 添加集群新成员到采样列表
        sampleData.addMemberToSampleData(joinedMember.uniqueAddress());
    }

    /**
     *<成员上线事件>
     * @param upMember 上线的集群成员
     */
    private void memberUp(Member upMember) {
        // A member usually arrives as both Joined and Up. The set and addMemberToSampleData both
        // ignore duplicates, so the second event changes nothing.
        log.info("[TakeSampleModule] TakeSampleActor received MemberUp:{}", upMember.address());

        // 添加集群新成员
        clusterMembers.add(upMember.uniqueAddress());

        // 添加集群新成员到采样列表
        sampleData.addMemberToSampleData(upMember.uniqueAddress());
    }

    /**
     *<成员下线事件>
     * @param removedMember 下线的集群成员
     */
    private void memberRemoved(Member removedMember) {
        // Removal drops the member from the sampling set and discards its whole queue, so no stale
        // samples remain for it.
        log.info("[TakeSampleModule] TakeSampleActor received MemberRemoved:{}", removedMember.address());

        // 删除离开集群的成员
        clusterMembers.remove(removedMember.uniqueAddress());

        // 下线事件需要删除集群成员在采样列表中的数据
        sampleData.removeMemberFromSampleData(removedMember.uniqueAddress());
    }

    /**
     * *创建连接采样任务
     */
    private void createTakeSampleTask() {
        // 按心跳间隔周期性地向自身发送采样消息
        takeSampleTask = scheduler.scheduleAtFixedRate(
                Duration.Zero(), Duration.create(heartbeatInterval, "seconds"), self(),
                TAKE_SAMPLE_TICK, getContext().dispatcher(), null);
    }

    /**
     * *采样任务
     */
    private void takeSample() {
        for (UniqueAddress member : clusterMembers) {
            // Members the failure detector is not monitoring get no sample this tick, so their
            // queue does not grow.
            if (cluster.failureDetector().isMonitoring(member.address())) {
                boolean isAvailable = cluster.failureDetector().isAvailable(member.address());
                // The queue already exists because the member was registered in sampleData when it
                // was added to clusterMembers.
                sampleData.updateSampleData(member, isAvailable);
            }
        }
    }

}
