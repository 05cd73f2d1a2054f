/*
 * State data for DecisionFsm: selections for the three cooperating actors, built once from fixed
 * /user paths, plus the leader flag that DecisionFsm updates from LeaderChanged events.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.decisionfsm;

import akka.actor.ActorRef;
import akka.actor.ActorSelection;
import akka.actor.ActorSystem;

import java.util.HashMap;
import java.util.Map;

public class DecisionFsmStateData implements StateData {

    /**
     * Keyed by actor name; the constructor adds all three names, so the getters find an entry for
     * each.
     */
    private Map<String, ActorSelection> players = new HashMap<>();

    private boolean leader = false;

    public DecisionFsmStateData(ActorSystem actorSystem) {
        addPlayer(actorSystem, DecisionFsm.ACTOR_NAME_DECIDER);
        addPlayer(actorSystem, DecisionFsm.ACTOR_NAME_DATA_SYNC);
        addPlayer(actorSystem, DecisionFsm.ACTOR_NAME_DECISION_DELAYER);
    }

    private void addPlayer(ActorSystem actorSystem, String actorName) {
        // An ActorSelection is resolved on each send, so the target actor may be created after
        // this selection.
        ActorSelection actorSelection = actorSystem.actorSelection("/user/" + actorName);
        players.put(actorName, actorSelection);
    }

    public void tellPlayers(Object msg, ActorRef sender) {
        // Sends the same message to all three actors, in HashMap order, with the given sender.
        for (ActorSelection player : players.values()) {
            player.tell(msg, sender);
        }
    }

    public ActorSelection getDecider() {
        return players.get(DecisionFsm.ACTOR_NAME_DECIDER);
    }

    public ActorSelection getDataSync() {
        return players.get(DecisionFsm.ACTOR_NAME_DATA_SYNC);
    }

    public ActorSelection getDecisionDelayer() {
        return players.get(DecisionFsm.ACTOR_NAME_DECISION_DELAYER);
    }

    public void setLeader(boolean leader) {
        this.leader = leader;
    }

    public boolean isLeader() {
        return leader;
    }

}
