/*
 * Puts the daemon's actors on an actor system. start runs startActors first and then registers a
 * listener on the public event bus. Each listener is bound to one cluster id: it ignores requests
 * for other clusters and replies on that cluster's own bus, naming the holder's first seed as race
 * leader and the given node as self.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.daemon;

import akka.actor.ActorSystem;
import akka.actor.Props;

import com.google.common.eventbus.Subscribe;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterNode;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusServiceFrameworkImpl;
import com.huawei.controller.platform.cluster.actorsystemdaemon.smartdown.VerifyIsInClusterOrNotActor;
import com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain.SplitBrainCreator;
import com.huawei.controller.platform.cluster.actorsystemdaemon.takesample.TakeSampleSupervisor;
import com.typesafe.config.Config;

/**
 * Starts the daemon's actors on a new clustered actor system and answers race-leader requests for it.
 */
public final class ClusterDaemonStarter {
    private ClusterDaemonStarter() {
    }

    /**
     * Sampling, the still-in-cluster check (under the name the deciders select) and the split-brain
     * resolution, which starts its actors on the first MemberUp.
     */
    public static void startActors(ActorSystem system, String clusterId, Config config) {
        // Fixed names make the actors reachable by path. Akka refuses a second top-level actor
        // with the same name, so startActors can run only once per actor system.
        system.actorOf(Props.create(TakeSampleSupervisor.class, system), "takeSampleSupervisor");
        system.actorOf(Props.create(VerifyIsInClusterOrNotActor.class), "verifyIsInClusterOrNotActor");
        system.actorOf(Props.create(SplitBrainCreator.class, system, clusterId, config), "splitBrainCreator");
    }

    /**
     * The answer reports the holder's first seed as race leader for every request it accepts.
     */
    static void start(ActorSystemHolder holder, ClusterNode self) {
        startActors(holder.getSystem(), holder.getClusterId(), holder.getConfig());
        EventBusServiceFrameworkImpl.getInstance().getPublicEventBusService()
                .register(new RaceLeaderAnswer(holder.getClusterId(), holder.getFirstSeed(), self));
    }

    /**
     * Answers RequestRaceLeader for one cluster with RaceLeaderChanged on that cluster's bus.
     */
    private static final class RaceLeaderAnswer {
        private final String clusterId;
        private final ClusterNode raceLeader;
        private final ClusterNode self;

        RaceLeaderAnswer(String clusterId, ClusterNode raceLeader, ClusterNode self) {
            this.clusterId = clusterId;
            this.raceLeader = raceLeader;
            this.self = self;
        }

        @Subscribe
        public void answer(BaseEvent.RequestRaceLeader request) {
            // The public bus carries requests for every cluster, so this id check keeps one
            // cluster's listener from answering for another.
            if (clusterId.equals(request.getClusterId())) {
                EventBusServiceFrameworkImpl.getInstance().getClusterEventBusService(clusterId)
                        .post(new BaseEvent.RaceLeaderChanged(clusterId, raceLeader, self));
            }
        }
    }
}
