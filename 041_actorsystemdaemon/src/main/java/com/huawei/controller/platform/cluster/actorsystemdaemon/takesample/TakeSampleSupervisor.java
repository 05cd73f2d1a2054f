/*
 * Starts a single TakeSampleActor named "takeSampleActor" as a top-level actor of the given
 * ActorSystem when this supervisor starts. It receives no work itself and drops every message.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.takesample;

import akka.actor.AbstractActor;
import akka.actor.ActorRef;
import akka.actor.ActorSystem;
import akka.actor.Props;
import akka.event.Logging;
import akka.event.LoggingAdapter;

/**
 * *节点采样管理者，负责创建采样Actor
 */
public class TakeSampleSupervisor extends AbstractActor {
    private ActorSystem system;

    private final LoggingAdapter log = Logging.getLogger(getContext().system(), this);

    /**
     * <构造函数>
     */
    public TakeSampleSupervisor(ActorSystem system) {
        this.system = system;
    }

    @Override
    public void preStart() {
        try {
            super.preStart();
            // If creation fails, for example because the name is already taken in the system, the
            // exception is logged and the supervisor keeps running.
            createActors();
        } catch (Exception e) {
            log.error("preStart error ", e);
        }
    }

    /**
     * *在ActorSystem中创建采样Actor：
     *  system.actorOf(Props.create(Actor.class), name);
     *   Props是一个配置类用于指定创建Actor的选项
     */
    private void createActors() {
        // system.actorOf makes the sampler top-level rather than a child of this actor, so
        // stopping this supervisor does not stop it.
        ActorRef takeSampleActor = system.actorOf(Props.create(TakeSampleActor.class), "takeSampleActor");
        log.info("[TakeSampleModule] TakeSampleActor [{}] created success", takeSampleActor);
    }

    public void onReceive(Object msg) {

    }

    @Override
    public Receive createReceive() {
        return receiveBuilder()
                .match(Object.class, message -> this.onReceive(message))
                .build();
    }
}
