/*
 * Runs one cluster node in its own process. args[0] is the host, args[1] the port every node uses,
 * args[2] the resolver name, and any further args are seed hosts. It builds a config with short
 * timings, creates the actor system, prints PartitionResults posted on the cluster bus, starts the
 * daemon's actors and prints member counts. main then returns, and the actor system's threads keep
 * the process running.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain;

import akka.actor.ActorSystem;
import akka.cluster.Cluster;
import akka.cluster.ClusterEvent;

import com.google.common.eventbus.Subscribe;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterProtocal;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusServiceFrameworkImpl;
import com.huawei.controller.platform.cluster.actorsystemdaemon.daemon.ClusterDaemonStarter;
import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import java.util.TreeSet;

/**
 * One platform cluster node in its own JVM (the daemon's statics are per JVM): args host, port, resolver,
 * seed hosts. Prints "EVENT ..." lines for the test: member counts and the PartitionResults on the bus.
 */
public final class ClusterNodeMain {
    private ClusterNodeMain() {
    }

    public static void main(String[] args) throws Exception {
        String name = ClusterProtocal.PLATFORM_ACTORSYSTEM_NAME;
        StringBuilder seeds = new StringBuilder();
        for (int i = 3; i < args.length; i++) {
            seeds.append(i > 3 ? "," : "").append("\"akka://").append(name).append('@').append(args[i])
                    .append(':').append(args[1]).append('"');
        }
        // The one-second smart-down and heartbeat settings let an unreachable node be detected and
        // decided within seconds. All other settings come from the classpath config.
        Config config = ConfigFactory.parseString(String.join("\n",
                "akka.loglevel = INFO",
                "akka.actor.provider = cluster",
                "akka.actor.allow-java-serialization = on",
                "akka.actor.warn-about-java-serializer-usage = off",
                "akka.remote.artery.transport = tcp",
                "akka.remote.artery.canonical.hostname = \"" + args[0] + "\"",
                "akka.remote.artery.canonical.port = " + args[1],
                "akka.cluster.seed-nodes = [" + seeds + "]",
                "akka.cluster.custom-split-brain-resolver = " + args[2],
                "akka.cluster.smart-down-unreachable-after = 1s",
                "akka.cluster.smart-down-memberup-after = 1s",
                "akka.cluster.smart-down-sync-data-timeout = 1s",
                "akka.cluster.failure-detector.heartbeat-interval = 1s",
                "akka.cluster.failure-detector.acceptable-heartbeat-pause = 2s",
                "akka.cluster.unreachable-nodes-reaper-interval = 500ms"))
                .withFallback(ConfigFactory.load());
        ActorSystem system = ActorSystem.create(name, config);
        String clusterId = ClusterProtocal.getClusterId(name, config);
        // The subscriber is registered before the actors start, so a PartitionResult posted early
        // is not missed, because Guava does not replay events to later subscribers.
        EventBusServiceFrameworkImpl.getInstance().getClusterEventBusService(clusterId).register(new Object() {
            @Subscribe
            public void on(BaseEvent.PartitionResult result) {
                // TreeSet sorts the members, so the printed list has a fixed order the test can
                // match.
                System.out.println("EVENT partition " + result.isKeepAlive() + " " + result.isCheckMoreThanHalf()
                        + " " + new TreeSet<>(result.getActiveMember()));
            }
        });
        // startActors is called rather than start, so no race-leader listener is registered in
        // this process.
        ClusterDaemonStarter.startActors(system, clusterId, config);
        Cluster cluster = Cluster.get(system);
        // initialStateAsEvents replays members that are already Up as MemberUp events, so the
        // count also covers nodes that joined before the subscription.
        cluster.subscribe(system.actorOf(akka.actor.Props.create(Printer.class, () -> new Printer())),
                ClusterEvent.initialStateAsEvents(), ClusterEvent.MemberUp.class, ClusterEvent.MemberRemoved.class);
    }

    /** Prints the number of Up members after each change. */
    static final class Printer extends akka.actor.AbstractActor {
        private final java.util.Set<akka.actor.Address> up = new java.util.HashSet<>();

        @Override
        public Receive createReceive() {
            return receiveBuilder()
                    .match(ClusterEvent.MemberUp.class, event -> print(up.add(event.member().address())))
                    .match(ClusterEvent.MemberRemoved.class, event -> print(up.remove(event.member().address())))
                    .build();
        }

        /**
         * A line is printed for every MemberUp and MemberRemoved event, even when the set did not
         * change.
         */
        private void print(boolean changed) {
            System.out.println("EVENT members " + up.size());
        }
    }
}
