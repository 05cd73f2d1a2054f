/*
 * Derives cluster ids and remoting addresses for actor systems from their Akka configuration. A
 * cluster id joins the actor system name and its instance id. A node's host, port, SSL flag and
 * protocol are read from the first enabled transport, falling back on a captured default Akka
 * configuration. buildNodePath turns such a node into an actor path root.
 * setDefaultActorSystemConfig must run before getClusterNode, which otherwise fails its null
 * check.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.api;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.base.Preconditions.checkState;

import akka.actor.ActorSystem;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import java.util.List;

public final class ClusterProtocal {
    public static final String PLATFORM_ACTORSYSTEM_NAME = "platform-cluster-node";
    public static final String RPC_ACTORSYSTEM_NAME = "odl-cluster-rpc";

    public static final String DEFAULT_INSTANCE_ID = "0";

    /**
     * With the defaults this is "platform-cluster-node_0", and the RPC id below is
     * "odl-cluster-rpc_0".
     */
    public static final String DEFAULT_PLATFORM_CLUSTER_ID = buildClusterId(PLATFORM_ACTORSYSTEM_NAME, DEFAULT_INSTANCE_ID);
    public static final String DEFAULT_RPC_CLUSTER_ID = buildClusterId(RPC_ACTORSYSTEM_NAME, DEFAULT_INSTANCE_ID);

    public static final String ENABLED_TRANSPORTS = "akka.remote.classic.enabled-transports";
    public static final String TRASPORT_PROTOCAL = "transport-protocol";
    public static final String ENABLE_SSL = "enable-ssl";
    public static final String HOSTNAME = "hostname";
    public static final String PORT = "port";
    public static final String TRASPORT_PROTOCAL_TCP = "tcp";
    public static final String TRASPORT_PROTOCAL_UDP = "udp";

    private static final String TRASPORT_PROTOCAL_ARTERY_SWITCH = "artery" ;


    private ClusterProtocal() {
    }

    /**
     * Volatile so that the double-checked locking below publishes the fully built config to other
     * threads.
     */
    private static volatile Config defaultConfig = null;

    public static void setDefaultActorSystemConfig(ClassLoader classLoader) {
        if (defaultConfig == null) {
            synchronized (ClusterProtocal.class) {
                if (defaultConfig == null) {
                    // A throwaway actor system with an empty config yields the defaults the given
                    // class loader can see; only the first call's class loader counts, and later
                    // calls return at once.
                    ActorSystem system = ActorSystem.create("default", ConfigFactory.empty(), classLoader);
                    defaultConfig = system.settings().config();
                    system.terminate();
                }
            }
        }
    }

    public static boolean isPlatformClusterNode(ActorSystem system) {
        checkNotNull(system);
        return system.name().equals(PLATFORM_ACTORSYSTEM_NAME);
    }

    public static boolean isOdlClusterRpc(ActorSystem system) {
        checkNotNull(system);
        return system.name().equals(RPC_ACTORSYSTEM_NAME);
    }

    public static String getClusterId(String actorSystemName, Config config) {
        String instanceIdPath = "akka.cluster.instance-id";
        String instanceId = DEFAULT_INSTANCE_ID;
        // A missing instance id falls back to "0", so name "odl-cluster-rpc" with no instance id
        // gives "odl-cluster-rpc_0".
        if (config.hasPath(instanceIdPath)) {
            instanceId = config.getString(instanceIdPath);
        }
        return buildClusterId(actorSystemName, instanceId);
    }

    public static ClusterNode getClusterNode(Config config) {
        checkNotNull(config);
        checkNotNull(defaultConfig);
        Config fallback = config.withFallback(defaultConfig);
        List<String> enabledTransports = fallback.getStringList(ENABLED_TRANSPORTS);
        String transportProtocol;
        // An empty transport list raises IllegalStateException; only its first entry is used, so
        // entry "x" reads "x.transport-protocol", "x.enable-ssl", "x.hostname" and "x.port".
        checkState(!enabledTransports.isEmpty(), "missing " + ENABLED_TRANSPORTS);
        String enabledTransport = enabledTransports.get(0);
        transportProtocol = fallback.getString(enabledTransport + "." + TRASPORT_PROTOCAL);
        boolean enableSsl = fallback.getBoolean(enabledTransport + "." + ENABLE_SSL);
        String hostname = fallback.getString(enabledTransport + "." + HOSTNAME);
        String port = fallback.getString(enabledTransport + "." + PORT);
        // Read with the default fallback, like the other transport keys.
        Boolean arteryEnabled  = fallback.getBoolean("akka.remote.artery.enabled");
        // When Artery is on, only the protocol is replaced by "artery"; host, port and SSL still
        // come from the classic transport keys.
        if(arteryEnabled){
            transportProtocol = TRASPORT_PROTOCAL_ARTERY_SWITCH ;
        }
        return new ClusterNode(hostname, port, enableSsl, transportProtocol);
    }

    public static String buildClusterId(String actorSystemName, String instanceId) {
        return actorSystemName + "_" + instanceId;
    }

    public static ClusterNode buildClusterNode(String ip, String port) {
        return new ClusterNode(ip, port);
    }

    public static String buildNodePath(String actorSystemName, ClusterNode clusterNode) {
        checkNotNull(clusterNode.getTransportProtocol());
        String prefix = "akka.tcp://";
        if (TRASPORT_PROTOCAL_TCP.equals(clusterNode.getTransportProtocol())) {
            if (clusterNode.isEnableSsl()) {
                prefix = "akka.ssl.tcp://";
            }
        } else if (TRASPORT_PROTOCAL_UDP.equals(clusterNode.getTransportProtocol())) {
            prefix = "akka.udp://";
        } else if (TRASPORT_PROTOCAL_ARTERY_SWITCH.equals(clusterNode.getTransportProtocol())){
            prefix = "akka://";
        }
        return prefix + actorSystemName + "@" + clusterNode.getIp() + ":" + clusterNode.getPort();
    }

}
