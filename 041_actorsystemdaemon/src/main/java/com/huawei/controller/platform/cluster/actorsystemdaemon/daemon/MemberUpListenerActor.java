/*
 * Watches Akka cluster membership inside the actor system. Once this node's own member reaches Up,
 * it posts one PulledUp event on the cluster event bus chosen at construction, which is the event
 * MemberUpMonitor waits for. preStart subscribes to cluster domain events, every message goes
 * through onReceive, and postStop unsubscribes.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.daemon;

import akka.actor.AbstractActor;
import akka.cluster.Cluster;
import akka.cluster.ClusterEvent;

import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusService;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusServiceFrameworkImpl;
import com.huawei.controller.platform.cluster.actorsystemdaemon.common.ASDaemonLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MemberUpListener.
 *
 */
public class MemberUpListenerActor extends AbstractActor {
  private static final Logger logger = LoggerFactory.getLogger(ASDaemonLog.class);
  private EventBusService eventBus = null;
  /**
   * Resolved at construction from the hosting actor system; its selfAddress identifies this node
   * in onReceive.
   */
  private final Cluster cluster = Cluster.get(getContext().system());

  /**
   * MemberUpListenerActor, 监控MemberUp,并向指定集群的事件总线发布PulledUp
   */
  public MemberUpListenerActor(String clusterId) {
    eventBus = EventBusServiceFrameworkImpl.getInstance().getClusterEventBusService(clusterId);
  }

  @Override
  public void preStart() {
    try {
      super.preStart();
      // initialStateAsEvents replays the current membership as events, so a node that is already
      // Up when the actor starts still gets its MemberUp.
      cluster.subscribe(
          getSelf(), ClusterEvent.initialStateAsEvents(), ClusterEvent.ClusterDomainEvent.class);
    } catch (Exception e) {
      // Failures are only logged at info level; the actor then runs without a subscription and
      // never posts PulledUp.
      logger.info("MemberUpListenerActor preStart error. {}", e.getMessage());
    }
  }

  @Override
  public void postStop() {
    try {
      super.postStop();
      // Also reached after the self-stop in onReceive, which ends the subscription.
      cluster.unsubscribe(getSelf());
    } catch (Exception e) {
      logger.info("MemberUpListenerActor postStop error. {}", e.getMessage());
    }
  }

  @Override
  public Receive createReceive() {
    return receiveBuilder().match(Object.class, message -> {
      onReceive(message);
    }).build();
  }

  /**
   * may be Cluster event or others.
   *
   * @param message Object
   */
  public void onReceive(Object message) {
    // Other cluster events are ignored. The actor stops itself after the MemberUp of its own node,
    // so it posts at most one PulledUp.
    if (message instanceof ClusterEvent.MemberUp
        && ((ClusterEvent.MemberUp) message).member().address().equals(cluster.selfAddress())) {
      BaseEvent.PulledUp pulledUp = new BaseEvent.PulledUp();
      logger.info("MemberUpListenerActor onReceive MemberUp. {}. post PulledUp[{}]",
          (ClusterEvent.MemberUp) message, message.hashCode());
      eventBus.post(pulledUp);
      context().stop(getSelf());
    }
  }
}
