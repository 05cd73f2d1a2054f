/*
 * Loads the cluster node lists from ./configuration/opendaylight.json into three parsers, for the
 * core, rpc and platform sections, and gives each actor system a snapshot of the lists that apply
 * to it. The single instance is built when the class is first used. Its constructor parses the
 * file once, then starts a FileWatcherService, which is handed this manager, on a single-thread
 * executor. parseJson takes the write lock and getNodeInfoSnapshot the read lock, so no snapshot
 * is built while parseJson refreshes the parsers and the derived sets. The derived sets hold the
 * core nodes that also appear in the rpc or platform node list.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain;

import akka.actor.ActorSystem;

import com.google.common.base.Preconditions;
import com.huawei.bsp.commonlib.threadmgr.concurrent.api.ManagedExecutors;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterProtocal;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 集群节点信息的封装和管理
 * judge the role on the node.
 */
public final class NodeInfoManager extends BaseNodeInfo {

    private static final Logger LOG = LoggerFactory.getLogger(BaseNodeInfo.class);
    private static final String OPENDAYLIGHT_JSON = "./configuration/opendaylight.json";
    /**
     * Eager singleton, so the file read and the watcher thread start on the first use of this
     * class.
     */
    private static NodeInfoManager instance = new NodeInfoManager();
    private CoreNodeInfo coreNodeInfo = null;
    private RpcNodeInfo rpcNodeInfo = null;
    private PlatformNodeInfo platformNodeInfo = null;
    private FileWatcherService watcherService = null;
    private ReadWriteLock rwLock = new ReentrantReadWriteLock();

    /**
     * Union of every list in the core section, rebuilt on each parse.
     */
    private Set<String> allCoreNodes = new HashSet<String>();
    /**
     * Core nodes also listed under all_rpc_nodes; a parse that finds the rpc section empty leaves
     * this set unchanged.
     */
    private Set<String> rpcCoreNodes = new HashSet<String>();
    /**
     * Core nodes also listed under all_platform_nodes; a parse that finds the platform section
     * empty leaves this set unchanged.
     */
    private Set<String> platformCoreNodes = new HashSet<String>();


    private NodeInfoManager() {
        // file is the inherited field that the parsers and the watcher share; a missing file is
        // only logged and does not stop startup.
        file = getNaasConfigFile();
        coreNodeInfo = new CoreNodeInfo(file);
        rpcNodeInfo = new RpcNodeInfo(file);
        platformNodeInfo = new PlatformNodeInfo(file);
        // The first parse runs before the watcher starts, so the first snapshot already reflects
        // the file.
        parseJson();
        watcherService = new FileWatcherService(file, this);
        final String threadPoolName = "NodeInfoManager";
        ExecutorService executorService = ManagedExecutors.getInstance()
                .getSingleThreadExecutor("platform", threadPoolName);
        // Falls back to a plain single-thread executor when the managed platform pool is not
        // configured.
        if (executorService == null) {
            LOG.warn("platform {} thread pool not preconfiguration.", threadPoolName);
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.execute(watcherService);
        LOG.info("watch service started successfully");
    }

    private File getNaasConfigFile() {
        File naasConfigFile = new File(OPENDAYLIGHT_JSON);
        if (!naasConfigFile.exists()) {
            LOG.warn("opendaylight.json is not exists");
        }
        return naasConfigFile;
    }

    public static NodeInfoManager getInstance() {
        return instance;
    }

    @Override
    public void parseJson() {
        try {
            // The write lock keeps snapshot readers out while the three sections and the derived
            // sets are replaced together.
            rwLock.writeLock().lock();
            coreNodeInfo.parseJson();
            rpcNodeInfo.parseJson();
            platformNodeInfo.parseJson();
            updateCoreNodes();
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    @Override
    public void clear() {
    }

    private void updateCoreNodes() {
        allCoreNodes.clear();
        // For example, a core section with lists [a, b] and [b, c] gives {a, b, c}.
        for (Map.Entry<String, List<String>> entry : coreNodeInfo.getNodeInfo().entrySet()) {
            allCoreNodes.addAll(entry.getValue());
        }

        if (!rpcNodeInfo.getNodeInfo().isEmpty()) {
            rpcCoreNodes.clear();
            // Without a recorded local IP there is no "all_rpc_nodes" key, and no core node is an rpc node.
            List<String> allRpcNodes = rpcNodeInfo.getNodeInfo().getOrDefault("all_rpc_nodes", Collections.emptyList());
            // Intersection: core {a, b, c} with rpc nodes [b, c, d] gives {b, c}.
            for (String coreNode : allCoreNodes) {
                if (allRpcNodes.contains(coreNode)) {
                    rpcCoreNodes.add(coreNode);
                }
            }
        }

        if (!platformNodeInfo.getNodeInfo().isEmpty()) {
            platformCoreNodes.clear();
            List<String> allPlatformNodes =
                    platformNodeInfo.getNodeInfo().getOrDefault("all_platform_nodes", Collections.emptyList());
            for (String coreNode : allCoreNodes) {
                if (allPlatformNodes.contains(coreNode)) {
                    platformCoreNodes.add(coreNode);
                }
            }
        }
    }

    public NodeInfoSnapshot getNodeInfoSnapshot(ActorSystem actorSystem) {
        try {
            rwLock.readLock().lock();
            // Platform clusters are checked first, so an actor system that is both a platform and
            // an rpc node gets the platform lists.
            if (ClusterProtocal.isPlatformClusterNode(actorSystem)) {
                Map<String, List<String>> nodeInfo = platformNodeInfo.getNodeInfo();
                NodeInfoSnapshot.NodeInfoSnapshotBuilder builder = new NodeInfoSnapshot.NodeInfoSnapshotBuilder();
                // A missing file or section gives empty lists.
                builder.setAllNodes(nodeInfo.getOrDefault("all_platform_nodes", Collections.emptyList()));
                builder.setSeedNodes(nodeInfo.getOrDefault("platform_seed_nodes", Collections.emptyList()));
                builder.setCoreNodes(platformCoreNodes);
                return builder.build();
            }

            if (ClusterProtocal.isOdlClusterRpc(actorSystem)) {
                Map<String, List<String>> nodeInfo = rpcNodeInfo.getNodeInfo();
                NodeInfoSnapshot.NodeInfoSnapshotBuilder builder = new NodeInfoSnapshot.NodeInfoSnapshotBuilder();
                builder.setAllNodes(nodeInfo.getOrDefault("all_rpc_nodes", Collections.emptyList()));
                builder.setSeedNodes(nodeInfo.getOrDefault("rpc_seed_nodes", Collections.emptyList()));
                builder.setCoreNodes(rpcCoreNodes);
                return builder.build();
            }
            // For an actor system of neither kind, returns a snapshot with nothing set on the
            // builder.
            return new NodeInfoSnapshot.NodeInfoSnapshotBuilder().build();
        } finally {
            rwLock.readLock().unlock();
        }
    }

    public String getMinAddress(List<String> ipAddresses) {
        // checkState throws IllegalStateException for null or empty input.
        Preconditions.checkState(ipAddresses != null && !ipAddresses.isEmpty(), "ipAddresses can't be empty");
        // The smallest address is the first entry after the inherited sort, so the input order
        // does not matter.
        return sort(ipAddresses).get(0);
    }

    public String getMinAddress(Set<String> ipAddresses) {
        Preconditions.checkState(ipAddresses != null && !ipAddresses.isEmpty(), "ipAddresses can't be empty");
        // Copies the set into a list and reuses the list overload; the set's iteration order is
        // irrelevant because the list gets sorted.
        return getMinAddress(Arrays.asList(ipAddresses.toArray(new String[]{})));
    }

}
