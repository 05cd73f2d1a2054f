package com.huawei.controller.platform.cluster.actorsystemdaemon.daemon;

import akka.actor.ActorSystem;

import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterNode;
import com.typesafe.config.Config;

/**
 * This is the ActorSystemHolder, when we create ActorSystem successfully, this class will be used for hold system,
 * config, clusterId, classLoader, firstSeed information.
 */
public class ActorSystemHolder {
    /**
     * Plain value holder; fields are set only in the constructor.
     */
    private ActorSystem system;
    private Config config;
    private String clusterId;
    private ClassLoader classLoader;
    /**
     * Filled from raceLeader, which create() sets to this node itself.
     */
    private ClusterNode firstSeed;

    /**
     * from ActorSystem, Config, ClusterID, ClassLoader, ClusterNode to make an ActorSystemHolder.
     *
     * @param system      the ActorSystem will be held.
     * @param config      the Config of ActorSystem will be held.
     * @param clusterId   the clusterId of ActorSystem.
     * @param classLoader the ClassLoader of ActorSystem.
     * @param firstSeed   the firstSeed of ActorSystem.
     */
    public ActorSystemHolder(ActorSystem system, Config config, String clusterId, ClassLoader classLoader,
            ClusterNode firstSeed) {
        this.system = system;
        this.config = config;
        this.clusterId = clusterId;
        this.classLoader = classLoader;
        this.firstSeed = firstSeed;
    }

    /**
     * Not null, since create() retries a failed creation or throws.
     */
    public ActorSystem getSystem() {
        return system;
    }

    public Config getConfig() {
        return config;
    }

    public String getClusterId() {
        return clusterId;
    }

    public ClassLoader getClassLoader() {
        return this.classLoader;
    }

    public ClusterNode getFirstSeed() {
        return firstSeed;
    }
}
