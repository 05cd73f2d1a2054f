/*
 * Holds the core, all and seed node lists of a cluster at one moment, filled through the nested
 * builder. Each setter appends into the builder's own collections, and the snapshot's getters hand
 * back those same collections rather than further copies.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 节点info快照
 *
 */
public class NodeInfoSnapshot {
    /**
     * The snapshot keeps the builder itself, not its contents, so every getter reads the builder's
     * fields directly.
     */
    private NodeInfoSnapshotBuilder builder;

    public NodeInfoSnapshot(NodeInfoSnapshotBuilder builder) {
        this.builder = builder;
    }

    public Set<String> getCoreNodes() {
        return builder.coreNodesSnapshot;
    }

    public List<String> getAllNodes() {
        return builder.allNodesSnapshot;
    }

    public List<String> getSeedNodes() {
        return builder.seedNodesSnapshot;
    }

    /**
     * build快照对象
     *
     */
    public static class NodeInfoSnapshotBuilder {
        /**
         * Each builder starts with empty collections, so a getter whose setter was never called
         * returns an empty set or list, not null.
         */
        private Set<String> coreNodesSnapshot = new HashSet<String>();
        private List<String> allNodesSnapshot = new ArrayList<String>();
        private List<String> seedNodesSnapshot = new ArrayList<String>();

        /**
         * Uses addAll, so calling a setter twice merges both inputs; for the lists, values
         * repeated across calls are kept twice, while the set drops them.
         */
        public NodeInfoSnapshotBuilder setCoreNodes(Set<String> coreNodes) {
            coreNodesSnapshot.addAll(coreNodes);
            return this;
        }

        public NodeInfoSnapshotBuilder setAllNodes(List<String> allNodes) {
            allNodesSnapshot.addAll(allNodes);
            return this;
        }

        public NodeInfoSnapshotBuilder setSeedNodes(List<String> seedNodes) {
            seedNodesSnapshot.addAll(seedNodes);
            return this;
        }

        public NodeInfoSnapshot build() {
            return new NodeInfoSnapshot(this);
        }
    }
}
