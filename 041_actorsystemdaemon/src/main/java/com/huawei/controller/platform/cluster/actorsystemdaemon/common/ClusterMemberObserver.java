/*
 * Keeps a per-actor view of cluster membership and leadership from the cluster events it receives.
 * onReceive routes member-joined, member-up, member-removed and leader-changed events to handlers,
 * which update the member set, the address-to-member map and the leader fields. Any other message
 * is ignored. The fields are protected, so subclasses can read this view, and updates run one
 * message at a time on the actor.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.common;

import akka.actor.AbstractActor;
import akka.actor.Address;
import akka.cluster.Cluster;
import akka.cluster.ClusterEvent;
import akka.cluster.Member;
import akka.cluster.UniqueAddress;
import akka.event.Logging;
import akka.event.LoggingAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ClusterMemberObserver extends AbstractActor {
    protected LoggingAdapter log = Logging.getLogger(getContext().system(), this);
    /**
     * Keyed by UniqueAddress, so a node restarted on the same host and port counts as a new
     * member; joined and up events for one node leave a single entry, with the map holding the
     * latest Member.
     */
    protected Set<UniqueAddress> clusterMembers = new HashSet<>();
    protected Map<UniqueAddress, Member> uniqueAddressToMember = new HashMap<>();
    protected boolean leader = false;
    protected Cluster cluster = Cluster.get(getContext().system());
    /**
     * Label put at the start of each log line to tell observer instances apart.
     */
    protected String observer = "";
    protected Address leaderAddress = null;

    public ClusterMemberObserver(String observer) {
        this.observer = observer;
    }

    public void onReceive(Object message) {
        if (message instanceof ClusterEvent.MemberJoined) {
            memberJoinedObserver((ClusterEvent.MemberJoined) message);
        } else if (message instanceof ClusterEvent.MemberUp) {
            memberUpObserver((ClusterEvent.MemberUp) message);
        } else if (message instanceof ClusterEvent.MemberRemoved) {
            memberRemovedObserver((ClusterEvent.MemberRemoved) message);
        } else if (message instanceof ClusterEvent.LeaderChanged) {
            leaderChangedObserver((ClusterEvent.LeaderChanged) message);
        }
    }

    @Override
    public Receive createReceive() {
        return receiveBuilder().match(Object.class, message -> onReceive(message)).build();
    }

    private void memberJoinedObserver(ClusterEvent.MemberJoined joined) {
        log.warning("{} Member is Joining: {}", observer, joined.member());
        clusterMembers.add(joined.member().uniqueAddress());
        uniqueAddressToMember.put(joined.member().uniqueAddress(), joined.member());
    }

    private void memberUpObserver(ClusterEvent.MemberUp up) {
        log.warning("{} Member is Up: {}", observer, up.member());
        clusterMembers.add(up.member().uniqueAddress());
        uniqueAddressToMember.put(up.member().uniqueAddress(), up.member());
    }

    private void memberRemovedObserver(ClusterEvent.MemberRemoved removed) {
        log.warning("{} Member Removed: {}", observer, removed.member());
        UniqueAddress address = removed.member().uniqueAddress();
        clusterMembers.remove(address);
        uniqueAddressToMember.remove(address);
    }

    private void leaderChangedObserver(ClusterEvent.LeaderChanged leaderChanged) {
        log.warning("{} Leader changed, current leader is: {}", observer, leaderChanged.getLeader());
        leaderAddress = leaderChanged.getLeader();
        // Leadership is decided by comparing the string forms of the new leader's address and this
        // node's address; a null leader, meaning none is known, clears the flag.
        if (null != leaderAddress && leaderAddress.toString().equals(cluster.selfAddress().toString())) {
            leader = true;
        } else {
            leader = false;
        }
    }
}
