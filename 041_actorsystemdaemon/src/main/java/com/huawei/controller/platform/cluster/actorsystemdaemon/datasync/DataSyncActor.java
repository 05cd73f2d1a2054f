/*
 * Gathers cluster health samples for one decision round and hands them to the decision state
 * machine. A SyncSampleData message starts a round: the actor records every known member, asks
 * each other member's actor of the same name for its local samples, merges its own samples at once
 * and arms a one-shot timer. Replies arrive as SampleItems and are merged per reporting node. The
 * round ends when every member has reported or the timer fires, whichever comes first, and the
 * merged SampleData then goes to DecisionFsm. The same actor answers FetchSampleData requests from
 * peers, and CancleSyncSampleData aborts a round and discards what was gathered.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.datasync;

import akka.actor.AbstractActor;
import akka.actor.ActorSelection;
import akka.actor.Cancellable;
import akka.actor.Scheduler;
import akka.cluster.Member;
import akka.cluster.SampleData.SampleItem;
import akka.cluster.SampleData.SampleItems;
import akka.cluster.UniqueAddress;

import com.huawei.controller.platform.cluster.actorsystemdaemon.common.ClusterMemberObserver;
import com.huawei.controller.platform.cluster.actorsystemdaemon.decisionfsm.DecisionEvents;
import com.huawei.controller.platform.cluster.actorsystemdaemon.decisionfsm.DecisionFsm;
import com.huawei.controller.platform.cluster.actorsystemdaemon.smartdown.NodeHealth;
import com.huawei.controller.platform.cluster.actorsystemdaemon.takesample.TakeSampleActor;
import com.typesafe.config.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.queue.CircularFifoQueue;

import scala.collection.JavaConversions;
import scala.concurrent.duration.Duration;

public class DataSyncActor extends ClusterMemberObserver {

    /**
     * Plain string messages, sent between peers and by the timer to this actor; onReceive matches
     * them with equals, so every node must use the same text.
     */
    private static final String FETCH_SAMPLE_DATA = "FetchSampleData";
    private static final String SYNC_SAMPLE_DATA_TIME_OUT_EVENT = "SyncSampleDataTimeOutEvent";
    /**
     * Round timeout in seconds, used when the configuration key is absent or gives zero or less.
     */
    private static final long SYNC_SAMPLE_DATA_TIME_OUT = 5;
    private Scheduler scheduler = cluster.scheduler();
    /**
     * Pending timeout of the current round, or null when none is armed; it is kept so that a new
     * round or a cancel can stop the old timer.
     */
    private Cancellable syncSampleDataTask = null;
    private long syncSampleDataTimeOut = SYNC_SAMPLE_DATA_TIME_OUT;
    /**
     * True only between the start of a round and its completion or cancel; replies arriving
     * outside that window are dropped.
     */
    private boolean collecting = false;
    /**
     * Members expected to report in the current round, this node included; its size is the target
     * for completion.
     */
    private Map<UniqueAddress, Member> collectingMembers = new HashMap<>();
    /**
     * Samples merged so far, keyed by reporting node; it is replaced by a fresh instance after
     * each hand-off.
     */
    private SampleData collectedSampleData = new SampleData();

    public DataSyncActor() {
        super("[DataSyncActor]");
        Config config = context().system().settings().config();
        String syncSampleDataTimeOutPath = "akka.cluster.smart-down-sync-data-timeout";
        if (config.hasPath(syncSampleDataTimeOutPath)) {
            // getDuration converts to whole seconds, so 3s gives 3 while 500ms gives 0, which the
            // check below replaces with the default of 5.
            syncSampleDataTimeOut = config.getDuration(syncSampleDataTimeOutPath, TimeUnit.SECONDS);
            if (syncSampleDataTimeOut <= 0) {
                syncSampleDataTimeOut = SYNC_SAMPLE_DATA_TIME_OUT;
                log.warning(syncSampleDataTimeOutPath + " is not valid, use default " + SYNC_SAMPLE_DATA_TIME_OUT);
            }
        } else {
            log.warning(syncSampleDataTimeOutPath + " does not exist, use default " + SYNC_SAMPLE_DATA_TIME_OUT);
        }
    }

    @Override
    public void onReceive(Object message){
        // The base class sees every message first; the message is then dispatched by type or by
        // string value, and anything else is ignored here.
        super.onReceive(message);
        if (message instanceof DecisionEvents.SyncSampleData) {
            syncSampleData();
        } else if (message instanceof SampleItems) {
            receivedSampleData((SampleItems) message);
        } else if (FETCH_SAMPLE_DATA.equals(message)) {
            fectchSampleData();
        } else if (SYNC_SAMPLE_DATA_TIME_OUT_EVENT.equals(message)) {
            handleSyncSampleDataTimeOut();
        } else if (message instanceof DecisionEvents.CancleSyncSampleData) {
            cancleSyncSampleData();
        }
    }

    @Override
    public AbstractActor.Receive createReceive() {
        // Routes every message through onReceive, so the base class handling and the dispatch
        // there apply to all input.
        return receiveBuilder().match(Object.class, (message) -> onReceive(message)).build();
    }

    private void syncSampleData() {
        log.warning("[DataSyncActor] receive DecisionDelayTimeOut");
        // Starting a round resets all state, so a SyncSampleData that arrives mid-round restarts
        // collection from scratch.
        collecting = true;
        collectingMembers.clear();
        collectedSampleData.clear();
        log.warning("[DataSyncActor] start syncSampleData");
        log.warning("[DataSyncActor] collectingMembers");
        for (Member member : uniqueAddressToMember.values()) {
            log.warning("[DataSyncActor] {}", member.uniqueAddress());
            // Only remote members are asked, with addresses compared as strings; this node's
            // samples are taken directly below, yet it is still counted in collectingMembers.
            if (!member.address().toString().equals(cluster.selfAddress().toString())) {
                ActorSelection actorSelection = context().actorSelection(member.address() + "/user/" + DecisionFsm.ACTOR_NAME_DATA_SYNC);
                actorSelection.tell(FETCH_SAMPLE_DATA, self());
            }
            //都需要参与monitor的收集
            collectingMembers.put(member.uniqueAddress(), member);
        }
        log.warning("[DataSyncActor] collecting, local sampleData");
        SampleItems localSampleItems = getLocalSampleData();
        List<SampleItem> itemsList = JavaConversions.seqAsJavaList(localSampleItems.items());
        for(SampleItem item: itemsList){
            log.warning("{}, {}, {}", item.beMonitored().address(), NodeHealth.calcHealth(item.sample()), item.sample());
        }
        // Completion is checked only when a reply arrives, so a round with no remote members
        // always ends through the timer.
        collectedSampleData.merge(localSampleItems);
        // A timer left from an earlier round is cancelled so it cannot cut the new round short.
        if (syncSampleDataTask != null) {
            syncSampleDataTask.cancel();
        }
        // After syncSampleDataTimeOut seconds the timer delivers the timeout string to this actor,
        // with no sender attached.
        syncSampleDataTask = scheduler.scheduleOnce(Duration.create(syncSampleDataTimeOut, "seconds"), getSelf(), SYNC_SAMPLE_DATA_TIME_OUT_EVENT, getContext().dispatcher(),null);
    }

    private void cancleSyncSampleData() {
        log.warning("[DataSyncActor] cancleSyncSampleData");
        // With the flag cleared, late replies are dropped by receivedSampleData, and a timeout
        // already queued reaches syncSampleDataComplete, which returns early.
        collecting = false;
        if (syncSampleDataTask != null) {
            syncSampleDataTask.cancel();
            syncSampleDataTask = null;
        }
        collectingMembers.clear();
        collectedSampleData.clear();
    }

    private void receivedSampleData(SampleItems sampleItems) {
        if (!collecting) {
            log.warning("[DataSyncActor] not collecting, discard sampleData from {}", sender());
            return;
        }
        log.warning("[DataSyncActor] collecting, receive sampleData from {}", sender());
        List<SampleItem> itemsList = JavaConversions.seqAsJavaList(sampleItems.items());
        for(SampleItem item: itemsList){
            log.warning("{}, {}, {}", item.beMonitored().address(), NodeHealth.calcHealth(item.sample()),item.sample());
        }
        collectedSampleData.merge(sampleItems);
        // Compares the count of expected members with the count of reporting nodes. Example: with
        // three members the local merge gives 1, and replies from the two peers raise it to 3,
        // which ends the round. A repeated reply from the same node replaces its entry and does
        // not raise the count.
        if (collectingMembers.size() == collectedSampleData.size()) {
            log.warning("[DataSyncActor] collected all members.");
            syncSampleDataComplete();
        }
    }

    private void handleSyncSampleDataTimeOut() {
        log.warning("[DataSyncActor] syncSampleDataTimeOut, timeout nodes:");
        // Only logs the members that have not reported; the round then ends with whatever was
        // gathered.
        for (UniqueAddress collectingNode : collectingMembers.keySet()) {
            if (!collectedSampleData.contains(collectingNode)) {
                log.warning("[DataSyncActor] {}", collectingNode);
            }
        }
        syncSampleDataTask = null;
        syncSampleDataComplete();
    }

    private void syncSampleDataComplete() {
        // Guards against a second completion, for instance a timeout that was queued just after
        // all replies arrived.
        if (!collecting) {
            return;
        }
        collecting = false;
        if (syncSampleDataTask != null) {
            if (!syncSampleDataTask.isCancelled()) {
                syncSampleDataTask.cancel();
            }
            syncSampleDataTask = null;
        }
        //发送采样信息给DecisionFsm
        log.warning("[DataSyncActor] tell SampleData");
        // The path is relative to this node's own actor system, so the result goes to the local
        // DecisionFsm.
        ActorSelection desionFsm = context().actorSelection("/user/" + DecisionFsm.ACTOR_NAME_DECISION_FSM);
        // The sent SampleData instance is handed over to the receiver, and a fresh instance is
        // used for later rounds.
        desionFsm.tell(collectedSampleData, self());
        collectedSampleData = new SampleData();
    }

    private void fectchSampleData() {
        log.warning("[DataSyncActor] receive command [fectchSampleData] from {}", sender());
        // The reply goes to the asking peer, where it arrives as SampleItems in
        // receivedSampleData.
        sender().tell(getLocalSampleData(), self());
    }

    private SampleItems getLocalSampleData() {
        // Reads the samples held by TakeSampleActor and tags each one with this node as the
        // monitor.
        Map<UniqueAddress, CircularFifoQueue<Byte>> sampleData = TakeSampleActor.getSampleData().getSampleData();
        return SampleData.toSampleItems(sampleData, cluster.selfUniqueAddress());
    }

}
