package com.huawei.controller.aoc.ecs.actor;

import akka.actor.ActorRef;

/**
 * AocActor
 * 
 */
public final class AocActor {

    /**
     * AocActor
     */
    private static final AocActor AOC_ACTOR = new AocActor();

    /**
     * ref
     */
    private ActorRef ref;

    /**
     * exeRef
     */
    private ActorRef exeRef;

    /**
     * exeRpcRef
     */
    private ActorRef exeRpcRef;

    /**
     * Private constructor: the one shared instance is AOC_ACTOR.
     */
    private AocActor() {

    }

    /**
     * getInstance
     * 
     * @return AocActor
     */
    public static AocActor getInstance() {
        // The refs are plain fields with no synchronisation, so a ref set on one thread has no
        // guaranteed visibility on other threads.
        return AOC_ACTOR;
    }

    /**
     * @param actorRef
     *            actorRef
     * @return AocActor
     */
    public AocActor setRef(ActorRef actorRef) {
        // Returns this so calls can be chained; the other setters return void.
        this.ref = actorRef;
        return this;
    }

    /**
     * getRef
     * 
     * @return ActorRef
     */
    public ActorRef getRef() {
        return this.ref;
    }

    /**
     * getExeRef
     * 
     * @return ActorRef
     */
    public ActorRef getExeRef() {
        return this.exeRef;
    }

    /**
     * getExeRpcRef
     * 
     * @return ActorRef
     */
    public ActorRef getExeRpcRef() {
        return this.exeRpcRef;
    }

    /**
     * @param exeRef
     *            exeRef
     */
    public void setExeRef(ActorRef exeRef) {
        this.exeRef = exeRef;
    }

    /**
     * @param exeRpcRef
     *            exeRpcRef
     */
    public void setExeRpcRef(ActorRef exeRpcRef) {
        this.exeRpcRef = exeRpcRef;
    }

}
