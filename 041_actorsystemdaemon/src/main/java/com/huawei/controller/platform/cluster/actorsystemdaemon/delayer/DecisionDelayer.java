/*
 * Delays the cluster's split-brain decision until unreachable members have stayed unreachable for
 * a configured time and no member has recently joined. Cluster events start, restart or cancel a
 * per-member unreachable timer and a single member-up timer. Each timer posts a private message
 * back to this actor. checkDecisionDelayTimeOut is the one place that reports to the actor at
 * /user/DecisionFsm. It reports only when no member-up timer is pending and at least one timed-out
 * node is not already marked for removal. A DecisionComplete reply feeds the willRemove set and
 * triggers a re-check one second later.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.delayer;

import akka.actor.AbstractActor;
import akka.actor.ActorRef;
import akka.actor.ActorSelection;
import akka.actor.Cancellable;
import akka.actor.Scheduler;
import akka.cluster.ClusterEvent;
import akka.cluster.UniqueAddress;

import com.huawei.controller.platform.cluster.actorsystemdaemon.common.ClusterMemberObserver;
import com.huawei.controller.platform.cluster.actorsystemdaemon.decisionfsm.DecisionEvents;
import com.typesafe.config.Config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.mina.util.ConcurrentHashSet;

import scala.concurrent.duration.Duration;

public class DecisionDelayer extends ClusterMemberObserver {

    /**
     * Default member-up delay in seconds, used when the config path is missing or not positive.
     */
    private static final long SMART_DOWN_MEMBER_UP_AFTER = 180L;


    /**
     * Seconds to wait after a DecisionComplete before re-checking, so the nodes it removes have
     * time to take effect.
     */
    private static final long AFTER_DECISION_COMPLETE = 1L;

    private Scheduler scheduler = cluster.scheduler();

    private Set<UniqueAddress> unreachableMembers = new LinkedHashSet();

    // Key: unreachable node, value: its pending unreachable delay task
    private Map<UniqueAddress, Cancellable> unreachableDelaying = new HashMap();


    /**
     * Unreachable members whose delay has fully elapsed without them becoming reachable, joining
     * again or being removed; these are the candidates sent to the decision FSM.
     */
    private Set<UniqueAddress> unreachableDelayTimeOutNodes = new ConcurrentHashSet();

    /**
     * Only one member-up delay exists at a time, and while it is non-null
     * checkDecisionDelayTimeOut sends nothing.
     */
    private Cancellable memberUpDelayTask = null;

    private UniqueAddress memberUpDelayUniqueAddress = null;

    /**
     * Nodes a completed decision already chose to remove; they are left out of any further
     * DecisionDelayTimeOut until they are removed or come up again.
     */
    private Set<UniqueAddress> willRemove = new HashSet();

    private long smartDownUnreachableAfter;

    private long smartDownMemberUpAfter = SMART_DOWN_MEMBER_UP_AFTER;


    public DecisionDelayer() {
        super("[DecisionDelayer]");
        Config config = this.context().system().settings().config();
        String unreachableDelayPath = "akka.cluster.smart-down-unreachable-after";
        // The unreachable delay is read without a hasPath check, unlike the member-up delay below.
        smartDownUnreachableAfter = config.getDuration(unreachableDelayPath, TimeUnit.SECONDS);

        String memberUpDelayTimeoutPath = "akka.cluster.smart-down-memberup-after";
        if (config.hasPath(memberUpDelayTimeoutPath)) {
            // getDuration truncates to whole seconds, so "90s" gives 90 but "500ms" gives 0, and 0
            // falls back to the 180-second default.
            smartDownMemberUpAfter = config.getDuration(memberUpDelayTimeoutPath, TimeUnit.SECONDS);
            if (smartDownMemberUpAfter <= 0L) {
                smartDownMemberUpAfter = SMART_DOWN_MEMBER_UP_AFTER;
                this.log.warning(memberUpDelayTimeoutPath + " is not valid, use default " + smartDownMemberUpAfter);
            }
        } else {
            this.log.warning(memberUpDelayTimeoutPath + " does not exist, use default " + smartDownMemberUpAfter);

        }
    }

    @Override
    public void preStart() {
        try {
            // Exceptions from the parent's start-up are logged and not rethrown, so they do not
            // reach Akka supervision.
            super.preStart();
        } catch (Exception e) {
            this.log.error("[DecisionDelayer] preStart error:", e);
        }
    }


    @Override
    public void postStop() {
        try {
            super.postStop();
        } catch (Exception e) {
            this.log.error("[DecisionDelayer] postStop error:", e);
        }
    }


    @Override
    public void onReceive(Object message) {
        // The parent handles every message first; the branches below add the delay logic on top.
        super.onReceive(message);
        if (message instanceof ClusterEvent.MemberUp) {
            this.memberUp((ClusterEvent.MemberUp) message);
        } else if (message instanceof ClusterEvent.MemberRemoved) {
            this.memberRemoved((ClusterEvent.MemberRemoved) message);
        } else if (message instanceof ClusterEvent.LeaderChanged) {
            this.leaderChanged();
        } else if (message instanceof ClusterEvent.UnreachableMember) {
            memberUnreachable((ClusterEvent.UnreachableMember) message);
        } else if (message instanceof ClusterEvent.ReachableMember) {
            memberReachable((ClusterEvent.ReachableMember) message);
        } else if (message instanceof UnreachableDelayTimeOut) {
            unreachableDelayTimeOut((UnreachableDelayTimeOut) message);
        } else if (message instanceof MemberUpDelayTimeOut) {
            memberUpDelayTimeOut((MemberUpDelayTimeOut) message);
        } else if (message instanceof DecisionEvents.DecisionComplete) {
            decisionComplete((DecisionEvents.DecisionComplete) message);
        } else if (message instanceof AfterDecisionCompleteTimeOut) {
            afterDecisionCompleteTimeOut();
        }
    }

    @Override
    public AbstractActor.Receive createReceive() {
        // Every message is routed through onReceive so the parent and the delay handling both see
        // it.
        return this.receiveBuilder().match(Object.class, message -> {
            this.onReceive(message);
        }).build();
    }

    private void memberUp(ClusterEvent.MemberUp up) {
        // A new member restarts the member-up window, so a run of joins keeps the decision held
        // back until the last join is 180 seconds old by default.
        if (this.memberUpDelayTask != null) {
            this.memberUpDelayTask.cancel();
            this.memberUpDelayTask = null;
            this.memberUpDelayUniqueAddress = null;
            this.log.warning("[DecisionDelayer] restart memberUpDelayTask");
        } else {
            this.log.warning("[DecisionDelayer] start memberUpDelayTask");
        }
        UniqueAddress uniqueAddress = up.member().uniqueAddress();

        // if there was UnreachableDelay remove it
        removeUnreachableDelay(uniqueAddress);

        MemberUpDelayTimeOut timeOutMessage = new MemberUpDelayTimeOut(up.member().uniqueAddress());

        // The timeout is sent to this actor with no sender and is handled by memberUpDelayTimeOut.
        this.memberUpDelayTask = this.scheduler.scheduleOnce(Duration.create(this.smartDownMemberUpAfter, "seconds"),
                this.getSelf(), timeOutMessage,
                this.getContext().dispatcher(), (ActorRef) null);
        this.memberUpDelayUniqueAddress = uniqueAddress;
        willRemove.remove(uniqueAddress);

    }


    private void memberRemoved(ClusterEvent.MemberRemoved removed) {
        UniqueAddress uniqueAddress = removed.member().uniqueAddress();
        removeUnreachableDelay(uniqueAddress);
        // The member-up delay is cancelled only when the removed member is the one it was started
        // for, compared by string form. The check then runs at once, since the hold is gone.
        if (this.memberUpDelayUniqueAddress != null
                && uniqueAddress.toString().equals(this.memberUpDelayUniqueAddress.toString())) {
            this.log.warning("[DecisionDelayer] stop memberUpDelayTask because of member removed");
            this.memberUpDelayTask.cancel();
            this.memberUpDelayTask = null;
            this.memberUpDelayUniqueAddress = null;
            checkDecisionDelayTimeOut();
        }
        willRemove.remove(uniqueAddress);
    }

    private void leaderChanged() {
        // A new leader re-checks so pending timed-out nodes are reported without waiting for
        // another timer.
        checkDecisionDelayTimeOut();
    }


    private void memberUnreachable(ClusterEvent.UnreachableMember unreachable) {
        this.log.warning("[DecisionDelayer] Member unreachable: {}", unreachable.member().address());
        UniqueAddress uniqueAddress = unreachable.member().uniqueAddress();
        unreachableMembers.add(uniqueAddress);

        // Going unreachable again cancels the old timer so the full delay restarts from now.
        if (unreachableDelaying.containsKey(uniqueAddress)) {
            Cancellable unreachableDelayTask = unreachableDelaying.get(uniqueAddress);
            if (!unreachableDelayTask.isCancelled()) {
                unreachableDelayTask.cancel();
            }
        }

        UnreachableDelayTimeOut timeOutMessage = new UnreachableDelayTimeOut(uniqueAddress);
        // The fresh task replaces the map entry, leaving one live timer per unreachable member.
        Cancellable unreachableDelayTask = this.scheduler.scheduleOnce(Duration.create(this.smartDownUnreachableAfter, "seconds")
                , this.getSelf(), timeOutMessage, this.getContext().dispatcher(), (ActorRef) null);
        unreachableDelaying.put(uniqueAddress, unreachableDelayTask);
    }

    private void memberReachable(ClusterEvent.ReachableMember reachable) {
        this.log.warning("[DecisionDelayer] Member reachable: {}", reachable.member().address());
        UniqueAddress uniqueAddress = reachable.member().uniqueAddress();
        unreachableMembers.remove(uniqueAddress);
        // Clears the timer and any timed-out entry, so a member that recovers is never reported.
        removeUnreachableDelay(uniqueAddress);
    }


    private void unreachableDelayTimeOut(UnreachableDelayTimeOut delayTimeOut) {
        this.log.warning("[DecisionDelayer] unreachableDelayTimeOut: {}", delayTimeOut.getUniqueAddress().address());
        UniqueAddress uniqueAddress = delayTimeOut.getUniqueAddress();
        unreachableDelayTimeOutNodes.add(uniqueAddress);
        checkDecisionDelayTimeOut();
    }

    private void memberUpDelayTimeOut(MemberUpDelayTimeOut delayTimeOut) {
        this.log.warning("[DecisionDelayer] memberUpDelayTimeOut: {}", delayTimeOut.getUniqueAddress().address());
        // Clearing the task lifts the hold in checkDecisionDelayTimeOut, which is then run.
        this.memberUpDelayTask = null;
        this.memberUpDelayUniqueAddress = null;
        checkDecisionDelayTimeOut();
    }

    private void decisionComplete(DecisionEvents.DecisionComplete decisionComplete) {
        this.log.warning("[DecisionDelayer] receive DecisionComplete");
        // Nodes chosen for removal are remembered here so the next check does not report them
        // again.
        willRemove.addAll(decisionComplete.getWillRemove());
        scheduler.scheduleOnce(Duration.create(AFTER_DECISION_COMPLETE, "seconds")
                , this.getSelf(), new AfterDecisionCompleteTimeOut(), this.getContext().dispatcher(), (ActorRef) null);
    }

    private void afterDecisionCompleteTimeOut() {
        this.log.warning("[DecisionDelayer] receive AfterDecisionCompleteTimeOut");
        checkDecisionDelayTimeOut();
    }

    private void removeUnreachableDelay(UniqueAddress uniqueAddress) {
        // Safe to call for a member with no timer; the map and timed-out set are cleaned in either
        // case.
        Cancellable unreachableDelayTask = unreachableDelaying.get(uniqueAddress);
        if (unreachableDelayTask != null) {
            unreachableDelayTask.cancel();
        }
        unreachableDelaying.remove(uniqueAddress);
        unreachableDelayTimeOutNodes.remove(uniqueAddress);
    }


    private void checkDecisionDelayTimeOut() {
        if (this.memberUpDelayTask == null) {
            // tell the FSM once if any timed-out node is not already going to be removed
            for (UniqueAddress unreachable : unreachableDelayTimeOutNodes) {
                if (willRemove.contains(unreachable)) {
                    continue;
                }
                this.log.warning("[DecisionDelayer] tell DecisionDelayTimeOut of unreachable member {}", unreachable);
                ActorSelection desionFsm = this.context().actorSelection("/user/DecisionFsm");
                // The message carries all timed-out nodes not in willRemove, not only the node
                // that ended the loop.
                desionFsm.tell(new DecisionEvents.DecisionDelayTimeOut(unreachableDelayTimeOutNodesExceptWillRemove()), this.self());
                break;
            }

        }
    }

    /**
     * Base for the private timer messages; each carries the member its timer was started for.
     */
    private static class DelayTimeOut {
        private UniqueAddress uniqueAddress;

        DelayTimeOut(UniqueAddress uniqueAddress) {
            this.uniqueAddress = uniqueAddress;
        }

        public UniqueAddress getUniqueAddress() {
            return this.uniqueAddress;
        }
    }


    private static class UnreachableDelayTimeOut extends DelayTimeOut {

        UnreachableDelayTimeOut(UniqueAddress uniqueAddress) {
            super(uniqueAddress);
        }
    }

    private static class MemberUpDelayTimeOut extends DelayTimeOut {
        MemberUpDelayTimeOut(UniqueAddress uniqueAddress) {
            super(uniqueAddress);
        }
    }

    private static class AfterDecisionCompleteTimeOut extends DelayTimeOut {
        AfterDecisionCompleteTimeOut() {
            // This timeout is not tied to a member, so its address is null and never read.
            super(null);
        }
    }

    /**
     * Builds a new set on each call so the message does not share the live timed-out set.
     */
    private Set<UniqueAddress> unreachableDelayTimeOutNodesExceptWillRemove() {
        Set<UniqueAddress> unreachableDelayTimeOutNodesExceptWillRemove = new HashSet<>();
        for (UniqueAddress uniqueAddress : unreachableDelayTimeOutNodes) {
            if (!willRemove.contains(uniqueAddress)) {
                unreachableDelayTimeOutNodesExceptWillRemove.add(uniqueAddress);
            }
        }
        return unreachableDelayTimeOutNodesExceptWillRemove;
    }
}
