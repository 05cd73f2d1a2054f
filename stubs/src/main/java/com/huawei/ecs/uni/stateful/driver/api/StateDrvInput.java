/*
 * Stand-in for the stateful south driver's StateDrvInput: the transaction a phase belongs to and the
 * actor that hears of it.
 */
package com.huawei.ecs.uni.stateful.driver.api;

import akka.actor.ActorRef;

public class StateDrvInput {
    private final String gid;
    private final String serviceId;
    private final ActorRef actor;

    public StateDrvInput(String gid, ActorRef actor) {
        this(gid, null, actor);
    }

    public StateDrvInput(String gid, String serviceId, ActorRef actor) {
        this.gid = gid;
        this.serviceId = serviceId;
        this.actor = actor;
    }

    public String getGid() {
        return gid;
    }

    public String getServiceId() {
        return serviceId;
    }

    public ActorRef getActor() {
        return actor;
    }
}
