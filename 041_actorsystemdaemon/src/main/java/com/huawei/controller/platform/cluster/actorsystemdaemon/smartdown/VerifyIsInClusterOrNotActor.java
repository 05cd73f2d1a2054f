/*
 * Tracks cluster membership from Akka cluster events and answers each VerifyRequest with a
 * VerifyResult to the asking actor. The result says whether this node has not seen the cluster
 * shut down and whether the requested address is a known member. While any member is unreachable
 * it sends a blanket all-true reply instead.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.smartdown;

import akka.actor.AbstractActor;
import akka.actor.ActorRef;
import akka.actor.Address;
import akka.cluster.Cluster;
import akka.cluster.ClusterEvent;
import akka.event.Logging;
import akka.event.LoggingAdapter;

import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent;

import java.util.HashSet;
import java.util.Set;

/**
 * 验证是否在集群中的Actor
 */
public class VerifyIsInClusterOrNotActor extends AbstractActor {
    private LoggingAdapter log = Logging.getLogger(getContext().system(), this);
    private Cluster cluster = Cluster.get(getContext().system());
    // 存在的节点
    private Set<Address> activeMembers = new HashSet<>();

    /**
     * Holds addresses reported unreachable that have not since become reachable again or been
     * removed; any entry makes every reply the all-true one.
     */
    private Set<Address> unreachableMembers = new HashSet<>();

    /**
     * Set once when the cluster shuts down and never cleared.
     */
    private boolean isShutDown = false;

    @Override
    public void preStart() {
        try {
            super.preStart();
        } catch (Exception e) {
            log.error("preStart error:", e);
        }
        // initialStateAsEvents replays the current membership as events, so both sets are filled
        // on start and not only by later changes.
        cluster.subscribe(getSelf(),
                ClusterEvent.initialStateAsEvents(), ClusterEvent.ClusterDomainEvent.class);
    }

    public void onReceive(Object message) {
        if (message instanceof ClusterEvent.MemberJoined) {
            // A member counts as active from Joined onward, before it is Up.
            activeMembers.add(((ClusterEvent.MemberJoined) message).member().address());
        } else if (message instanceof ClusterEvent.MemberUp) {
            activeMembers.add(((ClusterEvent.MemberUp) message).member().address());
        } else if (message instanceof ClusterEvent.UnreachableMember) {
            unreachableMembers.add(((ClusterEvent.UnreachableMember) message).member().address());
        } else if (message instanceof ClusterEvent.ReachableMember) {
            unreachableMembers.remove(((ClusterEvent.ReachableMember) message).member().address());
        } else if (message instanceof ClusterEvent.MemberRemoved) {
            // Removal clears the address from both sets, so a removed unreachable member no longer
            // forces the all-true reply.
            activeMembers.remove(((ClusterEvent.MemberRemoved) message).member().address());
            unreachableMembers.remove(((ClusterEvent.MemberRemoved) message).member().address());
        } else if (message instanceof ClusterEvent.ClusterShuttingDown$) {
            isShutDown = true;
        } else if (message instanceof BaseEvent.VerifyRequest) {
            BaseEvent.VerifyRequest msg = (BaseEvent.VerifyRequest) message;
            log.warning("Receive verify message from {}", msg.getAddress());
            // The reply goes to the asker, not to the address named in the request.
            verifyIsInClusterOrNot(msg.getAddress(), getSender());
        }
    }

    @Override
    public AbstractActor.Receive createReceive() {
        // Matching Object sends every message to onReceive, which silently drops any type it does
        // not test for.
        return receiveBuilder().match(Object.class,message -> {
            onReceive(message);
        }).build();
    }

    private void verifyIsInClusterOrNot(Address address, ActorRef sender) {
        // Only the third result flag differs between the branches: it is true here and false
        // below.
        if (!unreachableMembers.isEmpty()) {
            log.warning("Cluster still has unreachable node, please send request a few seconds later");
            // 存在不可达节点时，各标志均回复true
            sender.tell(
                    new BaseEvent.VerifyResult(true, true, true, cluster.selfAddress()),
                    getSelf()
            );
        } else {
            log.warning("Send result to {}, activeMembers:{}", address, activeMembers);
            // 回复集群是否未关停，以及集群中是否包含这个地址
            sender.tell(
                    new BaseEvent.VerifyResult(!isShutDown, activeMembers.contains(address), false,
                            cluster.selfAddress()),
                    getSelf()
            );
        }
    }

}
