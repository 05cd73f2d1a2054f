package com.huawei.controller.platform.cluster.actorsystemdaemon.common;

import akka.actor.AbstractActor;

/**
 * Matches every message and by default ignores it, so nothing reaches unhandled; subclasses
 * override onReceive.
 */
public class AntiDispatchStarveActor extends AbstractActor {
    @Override
    public Receive createReceive() {
        return receiveBuilder().match(Object.class, message -> onReceive(message)).build();
    }

    /**
     * This is the default implementation to receive Object.
     * @param message the message you wish to process
     */
    public void onReceive(Object message) {
        // default do nothing
    }
}
