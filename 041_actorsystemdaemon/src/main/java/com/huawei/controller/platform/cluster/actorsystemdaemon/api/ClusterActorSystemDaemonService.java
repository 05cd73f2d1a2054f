/*
 * Contract for creating actor systems, deriving their cluster ids, looking up a cluster's first
 * seed asynchronously, and handling register, unregister and post calls keyed by cluster id.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.api;

import akka.actor.ActorSystem;

import com.typesafe.config.Config;

import java.util.concurrent.Future;

public interface ClusterActorSystemDaemonService {
    ActorSystem createActorSystem(String actorSystemName, Config config, ClassLoader classLoader);
    String getClusterId(String actorSystemName, Config config);
    Future<ClusterNode> getFirstSeed(String clusterId);
    void register(String clusterId,Object obj);
    void unregister(String clusterId,Object obj);
    void post(String clusterId,Object obj);
}
