/*
 * Event types exchanged in the cluster daemon. Most extend the empty BaseEvent marker and carry
 * cluster ids, seed strings, leader nodes or partition outcomes. VerifyRequest and VerifyResult
 * stand apart as Serializable messages carrying an Akka Address. Signal-only events such as
 * ShutDown or PulledUp have no fields, so their type alone is the message.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus;

import akka.actor.Address;

import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterNode;

import java.io.Serializable;
import java.util.List;

public class BaseEvent {

    /**
     * Reports a change of race leader for a cluster together with the local node; toString shows
     * the cluster id and leader but omits the local node.
     */
    public static class RaceLeaderChanged extends BaseEvent{
        private String clusterId;
        private ClusterNode raceLeader;
        private ClusterNode self;

        public RaceLeaderChanged(String clusterId, ClusterNode raceLeader, ClusterNode self) {
            this.clusterId = clusterId;
            this.raceLeader = raceLeader;
            this.self = self;
        }

        public ClusterNode getRaceLeader() {
            return raceLeader;
        }

        public ClusterNode getSelf() {
            return self;
        }

        public String getClusterId(){
            return clusterId;
        }

        @Override
        public String toString() {
            return "RaceLeaderChanged [clusterId=" + clusterId + ", raceLeader=" + raceLeader + "]";
        }
    }

    public static class ShutDown extends BaseEvent{

    }

    public static class PulledUp extends BaseEvent{

    }

    /**
     * Carries the first seed as a plain string, not a ClusterNode.
     */
    public static class StartCluster extends BaseEvent{
        private String firstSeed;

        public StartCluster(String firstSeed) {
            this.firstSeed = firstSeed;
        }

        public String getFirstSeed() {
            return firstSeed;
        }
    }

    public static class CreatedSuccess extends BaseEvent{

    }

    public static class CreatedFailed extends BaseEvent{

    }

    /**
     * Holds the same single seed string as StartCluster, under a separate type.
     */
    public static class RestartCluster extends BaseEvent{

        private String firstSeed;

        public RestartCluster(String firstSeed) {
            this.firstSeed = firstSeed;
        }

        public String getFirstSeed() {
            return firstSeed;
        }
    }

    public static class RequestRaceLeader extends BaseEvent{
        private String clusterId;
        private ClusterNode clusterNode;

        /**
         * The one-argument form leaves clusterNode null, so getClusterNode may return null.
         */
        public RequestRaceLeader(String clusterId) {
            this.clusterId = clusterId;
        }

        public RequestRaceLeader(String clusterId , ClusterNode clusterNode){
            this.clusterId = clusterId ;
            this.clusterNode = clusterNode ;
        }

        public String getClusterId() {
            return clusterId;
        }

        public ClusterNode getClusterNode() {
            return clusterNode;
        }
    }

    /**
     * Bundles whether the node should stay alive, whether a more-than-half check applies, and the
     * list of active members; the list is stored as given, not copied.
     */
    public static class PartitionResult extends BaseEvent{
        private boolean keepAlive;
        private boolean checkMoreThanHalf;
        private List<String> activeMember;

        public PartitionResult(boolean keepAlive, boolean checkMoreThanHalf, List<String> activeMember) {
            this.keepAlive = keepAlive;
            this.activeMember = activeMember;
            this.checkMoreThanHalf = checkMoreThanHalf;
        }

        public boolean isCheckMoreThanHalf() {
            return checkMoreThanHalf;
        }

        public boolean isKeepAlive() {
            return keepAlive;
        }

        public List<String> getActiveMember() {
            return activeMember;
        }
    }


    /**
     * Like ShutDown, NeedANewLeader, RequestIsMoreThanHalf and VerifyIsInCluster carry no data.
     */
    public static class NeedANewLeader extends BaseEvent{

    }

    public static class RequestIsMoreThanHalf extends BaseEvent{

    }

    public static class VerifyIsInCluster extends BaseEvent{

    }

    /**
     * Wraps the Akka Address to verify; it implements Serializable rather than extending
     * BaseEvent, and Akka's Address is itself serializable.
     */
    public static class VerifyRequest implements Serializable {
        private static final long serialVersionUID = -7165205642186140701L;

        private Address address;

        public VerifyRequest(Address address) {
            this.address = address;
        }

        public Address getAddress() {
            return address;
        }
    }

    /**
     * Answers a verification with three flags, plus the address concerned: whether the responder
     * is on the major side, whether the address is in the cluster, and whether to wait for a
     * further request.
     */
    public static class VerifyResult implements Serializable {
        private static final long serialVersionUID = 3947408922256493116L;

        private boolean majorSide;
        private boolean inCluster;
        private boolean waitForNextRequest;
        private Address address;

        public VerifyResult(boolean majorSide, boolean inCluster, boolean waitForNextRequest, Address address) {
            this.majorSide = majorSide;
            this.inCluster = inCluster;
            this.waitForNextRequest = waitForNextRequest;
            this.address = address;
        }

        public boolean isMajorSide() {
            return majorSide;
        }

        public boolean isInCluster() {
            return inCluster;
        }

        public boolean isWaitForNextRequest() {
            return waitForNextRequest;
        }

        public Address getAddress() {
            return address;
        }
    }
}
