/*
 * Drives a decision round as a three-state machine and relays cluster events to the Decider,
 * DataSync and DecisionDelayer actors. In IDLE, a DecisionDelayTimeOut on the leader starts sample
 * collection and moves to SAMPLEDATACOLLECTING; on any other node it only asks the Decider to
 * verify membership. Collected SampleData goes to the Decider, and the machine waits in DECIDING
 * until DecisionComplete, which is passed to DecisionDelayer before it returns to IDLE. The leader
 * flag in the state data follows LeaderChanged events, which the cluster subscription also replays
 * at startup.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.decisionfsm;

import akka.actor.AbstractFSM;
import akka.cluster.Cluster;
import akka.cluster.ClusterEvent;
import akka.cluster.ClusterEvent.ClusterDomainEvent;
import akka.cluster.ClusterEvent.LeaderChanged;
import akka.cluster.ClusterEvent.MemberUp;

import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent.VerifyIsInCluster;
import com.huawei.controller.platform.cluster.actorsystemdaemon.datasync.SampleData;
import com.huawei.controller.platform.cluster.actorsystemdaemon.decisionfsm.DecisionEvents.CancleSyncSampleData;
import com.huawei.controller.platform.cluster.actorsystemdaemon.decisionfsm.DecisionEvents.DecisionComplete;
import com.huawei.controller.platform.cluster.actorsystemdaemon.decisionfsm.DecisionEvents.DecisionDelayTimeOut;
import com.huawei.controller.platform.cluster.actorsystemdaemon.decisionfsm.DecisionEvents.SyncSampleData;

public class DecisionFsm extends AbstractFSM<DecisionFsmState, StateData> {

    /**
     * Names under /user used to build selection paths; the actors have to be created with exactly
     * these names.
     */
    public static final String ACTOR_NAME_DECISION_FSM = "DecisionFsm";
    public static final String ACTOR_NAME_DECISION_DELAYER = "DecisionDelayer";
    public static final String ACTOR_NAME_DATA_SYNC = "DataSync";
    public static final String ACTOR_NAME_DECIDER = "Decider";

    private Cluster cluster = Cluster.get(context().system());

    public DecisionFsm() {
        startWith(DecisionFsmState.IDLE, new DecisionFsmStateData(context().system()));
        when(DecisionFsmState.IDLE, matchEvent(DecisionDelayTimeOut.class, DecisionFsmStateData.class,
                (timeout, stateData) -> {
                    log().info("[DecisionFSM] receive DecisionDelayTimeOut");
                    // The flag comes from the latest LeaderChanged, and it is false until one
                    // arrives.
                    if (stateData.isLeader()) {
                        stateData.getDataSync().tell(new SyncSampleData(), self());
                        // The Decider also gets the timeout itself, which carries the set of
                        // unreachable nodes.
                        stateData.getDecider().tell(timeout,self());
                        return goTo(DecisionFsmState.SAMPLEDATACOLLECTING);
                    } else {
                        //不是Leader，让Decider确认自己是否仍在集群中
                        log().warning("send verify to {}", stateData.getDecider());
                        stateData.getDecider().tell(new VerifyIsInCluster(),self());
                        return stay();
                    }
                }));

        // While collecting, only SampleData, LeaderChanged and MemberUp are handled here. Other
        // cluster events fall to whenUnhandled, and other messages, such as a second timeout, get
        // Akka's default unhandled handling.
        when(DecisionFsmState.SAMPLEDATACOLLECTING, matchEvent(SampleData.class, DecisionFsmStateData.class,
                (sampleData, stateData) -> {
                    log().info("[DecisionFSM] receive SampleData");
                    stateData.getDecider().tell(sampleData, self());
                    return goTo(DecisionFsmState.DECIDING);
                })
                .event(LeaderChanged.class, DecisionFsmStateData.class, (leaderChanged, stateData) -> {
                    // Handling LeaderChanged here takes the place of the whenUnhandled branch, so
                    // the flag update and the broadcast are repeated explicitly.
                    leaderChanged(leaderChanged, stateData);
                    stateData.tellPlayers(leaderChanged, self());
                    if (!stateData.isLeader()) {
                        //由其它节点成为了Leader，取消自己的采样动作
                        stateData.getDataSync().tell(new CancleSyncSampleData(), self());
                        return goTo(DecisionFsmState.IDLE);
                    }
                    return stay();
                })
                .event(MemberUp.class, DecisionFsmStateData.class, (up, stateData) -> {
                    log().info("[DecisionFSM] Member is Up: {}", up.member());
                    stateData.tellPlayers(up, self());
                    //有成员Up，取消自己的采样动作
                    stateData.getDataSync().tell(new CancleSyncSampleData(), self());
                    return goTo(DecisionFsmState.IDLE);
                }));

        // Only DecisionComplete leaves DECIDING; cluster events in this state go to whenUnhandled
        // and do not end the round.
        when(DecisionFsmState.DECIDING, matchEvent(DecisionComplete.class, DecisionFsmStateData.class,
                (decisionComplete, stateData) -> {
                    log().info("[DecisionFSM] receive DecideComplete");
                    //将决策完成消息转发给`DecisionDelayer`
                    stateData.getDecisionDelayer().tell(decisionComplete, self());
                    return goTo(DecisionFsmState.IDLE);
                }));

        // Catch-all for cluster events that no state handler matched; the state is unchanged and
        // every event is broadcast to all three actors.
        whenUnhandled(matchEvent(ClusterDomainEvent.class, DecisionFsmStateData.class,
                (event, stateData) -> {
                    if (event instanceof LeaderChanged) {
                        leaderChanged((LeaderChanged) event, stateData);
                    }
                    stateData.tellPlayers(event, self());
                    return stay();
                }));

        // Logs each state change.
        onTransition((from, to) -> stateChange(from, to));

        // Applies the start state and data given to startWith; this has to follow the setup above.
        initialize();

    }

    private void stateChange(DecisionFsmState from, DecisionFsmState to) {
        log().warning("[DecisionFSM] change state from {} to {}", from, to);

    }

    @Override
    public void preStart() {
        try {
            super.preStart();
            // initialStateAsEvents replays the current cluster state as events, LeaderChanged
            // included, so the leader flag is set soon after start. Errors are logged and not
            // rethrown, so the actor keeps running even without a subscription.
            cluster.subscribe(self(), ClusterEvent.initialStateAsEvents(), new Class[]{ ClusterDomainEvent.class });
        } catch (Exception e) {
            log().error("[DecisionFsm] preStart error:", e);
        }

    }

    @Override
    public void postStop() {
        try {
            super.postStop();
            // Stops cluster events to this actor once it is stopped.
            cluster.unsubscribe(self());
        } catch (Exception e) {
            log().error("[DecisionFsm] postStop error:", e);
        }

    }

    private void leaderChanged(LeaderChanged leaderChanged, DecisionFsmStateData stateData) {
        log().info("[DecisionFSM] Leader changed, current leader is: {}", leaderChanged.getLeader());
        // A null leader, when the cluster has none, counts as not leader; addresses are compared
        // as strings.
        if (null != leaderChanged.getLeader()
                && leaderChanged.getLeader().toString().equals(cluster.selfAddress().toString())) {
            stateData.setLeader(true);
        } else {
            stateData.setLeader(false);
        }

    }
}
