/*
 * Actor that starts the split-brain handling actors once the cluster reports a member up. It
 * subscribes to cluster events in preStart and unsubscribes in postStop. On the first MemberUp it
 * reads the strategy name from config, defaulting to KeepMajority. It then starts a matching
 * resolver actor and, when the smart-down timeout is configured, a "Decider" actor plus the
 * DecisionDelayer, DataSync and DecisionFsm actors. All of these are created with system.actorOf,
 * so they are top-level actors, not children of this one.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain;

import akka.actor.AbstractActor;
import akka.actor.ActorRef;
import akka.actor.ActorSystem;
import akka.actor.Props;
import akka.cluster.Cluster;
import akka.cluster.ClusterEvent;

import com.huawei.controller.platform.cluster.actorsystemdaemon.datasync.DataSyncActor;
import com.huawei.controller.platform.cluster.actorsystemdaemon.decisionfsm.DecisionFsm;
import com.huawei.controller.platform.cluster.actorsystemdaemon.delayer.DecisionDelayer;
import com.huawei.controller.platform.cluster.actorsystemdaemon.smartdown.EnhancedKeepCoreSmartDownActor;
import com.huawei.controller.platform.cluster.actorsystemdaemon.smartdown.EnhancedKeepMajoritySmartDownActor;
import com.huawei.controller.platform.cluster.actorsystemdaemon.smartdown.KeepRaceLeaderSmartDownActor;
import com.typesafe.config.Config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 脑裂消解父actor
 *
 */
public class SplitBrainCreator extends AbstractActor {

    private static final String SPLIT_BRAIN_RESOLVER = "akka.cluster.custom-split-brain-resolver";
    private static final String KEEP_MAJORITY = "KeepMajority";
    private static final String KEEP_CORE = "KeepCore";
    private static final String KEEP_RACE_LEADER = "KeepRaceLeader";

    private static final Logger logger = LoggerFactory.getLogger(SplitBrainCreator.class);
    /**
     * Cluster extension taken from this actor's own context, used only for subscribing and
     * unsubscribing.
     */
    private final Cluster cluster = Cluster.get(getContext().system());
    private final ActorSystem system;
    private final String clusterId;
    private final Config config;
    /**
     * Guards against starting actors more than once. MemberUp can arrive repeatedly, and the fixed
     * actor names such as "Decider" cannot be registered twice in one actor system.
     */
    private boolean alreadyCreateActors = false;

    /**
     * 构造函数
     *
     */
    public SplitBrainCreator(ActorSystem system, String clusterId, Config config) {
        this.system = system;
        this.clusterId = clusterId;
        this.config = config;
    }

    @Override
    public void postStop() {
        try {
            super.postStop();
        } catch (Exception e) {
            logger.warn("postStop error:", e);
        }

        cluster.unsubscribe(getSelf());
    }

    @Override
    public void preStart() {
        try {
            super.preStart();
        } catch (Exception e) {
            logger.warn("preStart error:", e);
        }
        // initialStateAsEvents replays the current state as events, so members already up when
        // this actor starts still produce MemberUp messages.
        cluster.subscribe(getSelf(), ClusterEvent.initialStateAsEvents(), ClusterEvent.ClusterDomainEvent.class);
    }

    /**
     * Every message other than MemberUp is ignored.
     */
    public void onReceive(Object message) {
        if (message instanceof ClusterEvent.MemberUp) {
            memberUp();
        }
    }

    @Override
    public Receive createReceive() {
        return receiveBuilder().match(Object.class, message -> {
            onReceive(message);
        }).build();
    }

    private void memberUp() {
        if (!alreadyCreateActors) {
            alreadyCreateActors = true;
            // The strategy is chosen with a substring test, so a value like a class name
            // containing KeepMajority selects the majority strategy.
            if (config.hasPath(SPLIT_BRAIN_RESOLVER)
                    && config.getString(SPLIT_BRAIN_RESOLVER) != null) {
                String splitResolver = config.getString(SPLIT_BRAIN_RESOLVER);
                createSplitBrainActor(splitResolver);
                createSmartDownActor(splitResolver);

            } else {
                createSplitBrainActor(KEEP_MAJORITY);
                createSmartDownActor(KEEP_MAJORITY);
            }
        }
    }

    private void createSmartDownActor(String classPath) {
        ActorRef decider;
        // Without this path, no Decider, delayer, sync or FSM actor is created, though the
        // resolver started just before still runs.
        if (!config.hasPath("akka.cluster.smart-down-unreachable-after")) {
            logger.warn("Lost configuration of SmartDownActor");
        } else {
            // The checks run in the order KeepCore, KeepMajority, KeepRaceLeader, and the first
            // substring found wins. An unmatched name starts neither kind of actor, and the
            // warning is logged here and in createSplitBrainActor.
            if (classPath.contains(KEEP_CORE)) {
                decider = system.actorOf(Props.create(EnhancedKeepCoreSmartDownActor.class),
                        "Decider");
                logger.info("start EnhancedKeepCoreSmartDownActor: {}", decider.path().address());
                createDecisionFsmAndPlayers();
            } else if (classPath.contains(KEEP_MAJORITY)) {
                decider = system.actorOf(Props.create(EnhancedKeepMajoritySmartDownActor.class),
                        "Decider");
                logger.info("start EnhancedKeepMajoritySmartDownActor: {}", decider.path().address());
                createDecisionFsmAndPlayers();

            } else if (classPath.contains(KEEP_RACE_LEADER)) {
                decider = system.actorOf(Props.create(KeepRaceLeaderSmartDownActor.class),
                        "Decider");
                logger.info("start KeepRaceLeaderSmartDownActor: {}", decider.path().address());
                createDecisionFsmAndPlayers();

            } else {
                logger.warn("Unknow Strategy: {}", classPath);
            }
        }
    }

    /**
     * Shared by all three strategies. The fixed names mean this may run only once per actor
     * system, which memberUp's flag ensures.
     */
    private void createDecisionFsmAndPlayers() {

        ActorRef delayer = system.actorOf(Props.create(DecisionDelayer.class), "DecisionDelayer");
        logger.info("start DecisionDelayer: {}", delayer.path().address());

        ActorRef dataSync = system.actorOf(Props.create(DataSyncActor.class), "DataSync");
        logger.info("start DataSyncActor: {}", dataSync.path().address());

        ActorRef decisinFsm = system.actorOf(Props.create(DecisionFsm.class), "DecisionFsm");
        logger.info("start DecisionFsm: {}", decisinFsm.path().address());
    }

    private void createSplitBrainActor(String classPath) {
        ActorRef splitBrain = null;
        if (classPath.contains(KEEP_CORE)) {
            // clusterId is passed as the resolver's constructor argument, and no name is given, so
            // Akka generates one.
            splitBrain = system.actorOf(
                    Props.create(KeepCoreSplitBrainResolver.class, clusterId));
        } else if (classPath.contains(KEEP_MAJORITY)) {
            splitBrain = system.actorOf(
                    Props.create(KeepMajoritySplitBrainResolver.class, clusterId));
        } else if (classPath.contains(KEEP_RACE_LEADER)) {
            splitBrain = system.actorOf(
                    Props.create(KeepRaceLeaderSplitBrainResolver.class, clusterId));
        } else {
            logger.warn("Unknow Strategy: {}", classPath);
        }
        // splitBrain stays null only for an unknown strategy, so nothing is logged as started in
        // that case.
        if (splitBrain != null) {
            logger.info("start SplitBrainResolver:{}, Actor path: {}",
                    classPath, splitBrain);
        }
    }
}
