/*
 * Checks the side decision of three split-brain resolvers, one scenario at a time. One Akka system
 * on loopback hosts a fresh resolver actor for each case. decide() sends that actor a Decide
 * message, which fills the actor's member sets and snapshot and runs splitBrainDecision inside it.
 * The PartitionResult the resolver posts on the cluster event bus is caught by a subscriber and
 * read back from RESULTS. A second subscriber answers any RequestRaceLeader, so the race-leader
 * resolver gets a leader without a real race. Each expected string holds the keep-alive flag, the
 * check-more-than-half flag and the sorted active members.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import akka.actor.ActorRef;
import akka.actor.ActorSystem;
import akka.actor.Address;
import akka.actor.Props;

import com.google.common.eventbus.Subscribe;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterNode;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusServiceFrameworkImpl;
import com.typesafe.config.ConfigFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each resolver's side decision on a given membership, through its own splitBrainDecision. */
class SplitBrainResolverRulesTest {
    /**
     * Resolvers are built with this id, and the result subscriber listens on the bus of the same
     * id, so both must agree for a result to reach RESULTS.
     */
    private static final String CLUSTER_ID = "rules_0";

    /**
     * Filled on the event-bus thread and drained by decide(), one result per call, so results pair
     * with calls only by their order.
     */
    private static final BlockingQueue<BaseEvent.PartitionResult> RESULTS = new LinkedBlockingQueue<>();

    private static ActorSystem system;

    @BeforeAll
    static void start() {
        // Port 0 lets the OS pick a free port.
        system = ActorSystem.create("rules", ConfigFactory.parseString(
                "akka.actor.provider = cluster\nakka.remote.artery.canonical.hostname = \"127.0.0.1\"\n"
                        + "akka.remote.artery.canonical.port = 0"));
        EventBusServiceFrameworkImpl.getInstance().getClusterEventBusService(CLUSTER_ID).register(new Object() {
            @Subscribe
            public void on(BaseEvent.PartitionResult result) {
                RESULTS.add(result);
            }
        });
        // the race leader of this cluster is 127.0.0.1:2551
        EventBusServiceFrameworkImpl.getInstance().getPublicEventBusService().register(new Object() {
            @Subscribe
            public void on(BaseEvent.RequestRaceLeader request) {
                EventBusServiceFrameworkImpl.getInstance().getClusterEventBusService(request.getClusterId()).post(
                        new BaseEvent.RaceLeaderChanged(request.getClusterId(),
                                new ClusterNode("127.0.0.1", "2551"), new ClusterNode("127.0.0.2", "2551")));
            }
        });
    }

    @AfterAll
    static void stop() {
        system.terminate();
    }

    /** Members (last octets), all nodes, seeds and core nodes -> the result posted. */
    private static String decide(Class<?> resolver, int[] members, List<String> all, List<String> seeds,
            List<String> cores) throws Exception {
        // Core nodes go in as a set, so a repeated octet collapses to one entry.
        NodeInfoSnapshot snapshot = new NodeInfoSnapshot.NodeInfoSnapshotBuilder().setAllNodes(all)
                .setSeedNodes(seeds).setCoreNodes(new HashSet<>(cores)).build();
        List<Address> addresses = new ArrayList<>();
        for (int member : members) {
            addresses.add(new Address("akka", "rules", "127.0.0." + member, 2551));
        }
        // A new actor for each call, stopped afterwards, keeps the member sets of one case out of
        // the next; Props finds the one-argument constructor by reflection.
        ActorRef actor = system.actorOf(Props.create(resolver, CLUSTER_ID));
        actor.tell(new Decide(addresses, snapshot), ActorRef.noSender());
        // If no result arrives within 10 s, result is null and the next line throws, failing the
        // test.
        BaseEvent.PartitionResult result = RESULTS.poll(10, TimeUnit.SECONDS);
        system.stop(actor);
        return result.isKeepAlive() + " " + result.isCheckMoreThanHalf() + " " + new TreeSet<>(result.getActiveMember());
    }

    /**
     * With no octets this gives an empty list, which the tests use for "no core nodes".
     */
    private static List<String> ips(int... octets) {
        List<String> ips = new ArrayList<>();
        Arrays.stream(octets).forEach(octet -> ips.add("127.0.0." + octet));
        return ips;
    }

    @Test
    void keepMajorityKeepsTheSideWithMoreNodesOrTheSmallestSeedOnATie() throws Exception {
        assertEquals("true false [127.0.0.1, 127.0.0.2]",
                decide(Majority.class, new int[] {1, 2}, ips(1, 2, 3), ips(1, 2), ips()));
        assertEquals("false false [127.0.0.3]", decide(Majority.class, new int[] {3}, ips(1, 2, 3), ips(1, 2), ips()));
        // no seed on this side
        assertEquals("false false [127.0.0.3, 127.0.0.4]",
                decide(Majority.class, new int[] {3, 4}, ips(1, 2, 3, 4, 5), ips(1, 2), ips()));
        // 2 of 4 nodes and 1 of 2 seeds: the smallest seed decides
        assertEquals("true false [127.0.0.1, 127.0.0.3]",
                decide(Majority.class, new int[] {1, 3}, ips(1, 2, 3, 4), ips(1, 2), ips()));
        // Same 2-of-4 split as before, but this side holds seed 2 while the smallest seed, 1, is
        // on the other side, so this side goes down.
        assertEquals("false false [127.0.0.2, 127.0.0.4]",
                decide(Majority.class, new int[] {2, 4}, ips(1, 2, 3, 4), ips(1, 2), ips()));
    }

    @Test
    void keepMajorityKeepsOnlyTheSideWithMoreSeedsWhenTheSeedCountIsOdd() throws Exception {
        // 2 of 4 nodes and 1 of 3 seeds, the smallest one: the other side holds 2 of 3 seeds and stays
        assertEquals("false false [127.0.0.1, 127.0.0.4]",
                decide(Majority.class, new int[] {1, 4}, ips(1, 2, 3, 4), ips(1, 2, 3), ips()));
        // This side holds seeds 2 and 3, which is 2 of 3, so it stays even without the smallest
        // seed 1.
        assertEquals("true false [127.0.0.2, 127.0.0.3]",
                decide(Majority.class, new int[] {2, 3}, ips(1, 2, 3, 4), ips(1, 2, 3), ips()));
    }

    @Test
    void keepCoreCountsOnlyCoreNodes() throws Exception {
        List<String> all = ips(1, 2, 3, 4, 5);
        // The cores are 1, 2 and 3; members 2, 3 and 5 hold 2 of them and stay, and the active
        // list names only the core nodes, leaving out 5.
        assertEquals("true false [127.0.0.2, 127.0.0.3]",
                decide(Core.class, new int[] {2, 3, 5}, all, ips(1), ips(1, 2, 3)));
        // Holding 1 of 3 cores means going down; with no core at all, the active list in the next
        // assertion is empty.
        assertEquals("false false [127.0.0.1]", decide(Core.class, new int[] {1, 4, 5}, all, ips(1), ips(1, 2, 3)));
        assertEquals("false false []", decide(Core.class, new int[] {4, 5}, all, ips(1), ips(1, 2, 3)));
        // even core count, half of it: the side with the smallest core node stays
        assertEquals("true false [127.0.0.1, 127.0.0.3]",
                decide(Core.class, new int[] {1, 3}, all, ips(1), ips(1, 2, 3, 4)));
        // Holds 2 of 4 cores but not the smallest core, 1, so this side goes down.
        assertEquals("false false [127.0.0.2, 127.0.0.4]",
                decide(Core.class, new int[] {2, 4, 5}, all, ips(1), ips(1, 2, 3, 4)));
    }

    @Test
    void keepRaceLeaderKeepsTheSideHoldingTheRaceLeader() throws Exception {
        assertEquals("true false [127.0.0.1]", decide(RaceLeader.class, new int[] {1}, ips(1, 2, 3), ips(1), ips()));
        assertEquals("false false [127.0.0.2, 127.0.0.3]",
                decide(RaceLeader.class, new int[] {2, 3}, ips(1, 2, 3), ips(1), ips()));
    }

    /**
     * Carries one scenario; apply runs inside the actor's receive, so the fields are set and the
     * decision is taken on the actor's own thread.
     */
    private static final class Decide {
        private final List<Address> members;
        private final NodeInfoSnapshot snapshot;

        Decide(List<Address> members, NodeInfoSnapshot snapshot) {
            this.members = members;
            this.snapshot = snapshot;
        }

        /**
         * Typed to KeepMajoritySplitBrainResolver yet also handed Core and RaceLeader, which
         * compiles only because both of their resolver classes extend it.
         */
        void apply(KeepMajoritySplitBrainResolver resolver) {
            resolver.clusterMembers.addAll(members);
            // The same list goes into both sets, so every member counts as reachable.
            resolver.clusterReachableMembers.addAll(members);
            resolver.nodeInfoSnapshot = snapshot;
            resolver.splitBrainDecision();
        }
    }

    /**
     * Replaces the resolver's receive so the actor handles only Decide, leaving splitBrainDecision
     * as the one path exercised.
     */
    static final class Majority extends KeepMajoritySplitBrainResolver {
        Majority(String clusterId) {
            super(clusterId);
        }

        @Override
        public Receive createReceive() {
            return receiveBuilder().match(Decide.class, decide -> decide.apply(this)).build();
        }
    }

    /**
     * Same single-message wrapper, around the core-node resolver.
     */
    static final class Core extends KeepCoreSplitBrainResolver {
        Core(String clusterId) {
            super(clusterId);
        }

        @Override
        public Receive createReceive() {
            return receiveBuilder().match(Decide.class, decide -> decide.apply(this)).build();
        }
    }

    /**
     * Same single-message wrapper, around the race-leader resolver.
     */
    static final class RaceLeader extends KeepRaceLeaderSplitBrainResolver {
        RaceLeader(String clusterId) {
            super(clusterId);
        }

        @Override
        public Receive createReceive() {
            return receiveBuilder().match(Decide.class, decide -> decide.apply(this)).build();
        }
    }
}
