/*
 * Writes a temporary node file at configuration/opendaylight.json under the working directory and
 * creates the platform and RPC actor systems under their protocol names. NodeInfoManager then
 * parses the file and builds a snapshot for each system. The finally block terminates both systems
 * and deletes the file and its directory.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import akka.actor.ActorSystem;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterProtocal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The node file (./configuration/opendaylight.json) read into the snapshots of the two actor systems. */
class NodeInfoManagerTest {
    @Test
    void sectionsWithSeedsButNoLocalIpGiveSnapshotsOfTheirSeedsOnly() throws Exception {
        Path file = Path.of("configuration", "opendaylight.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"dmq_cluster_nodes\": [\"127.0.0.1\"], \"node1\": {\"opendaylight\": {"
                + "\"DeviceAttach_localIP\": \"\", \"DeviceAttach_seed_nodes\": [\"127.0.0.1\"],"
                + " \"Rpc_localIP\": \"\", \"Rpc_seed_nodes\": [\"127.0.0.1\"]}}}");
        ActorSystem platform = ActorSystem.create(ClusterProtocal.PLATFORM_ACTORSYSTEM_NAME);
        ActorSystem rpc = ActorSystem.create(ClusterProtocal.RPC_ACTORSYSTEM_NAME);
        try {
            NodeInfoManager.getInstance().parseJson();
            for (ActorSystem system : List.of(platform, rpc)) {
                NodeInfoSnapshot snapshot = NodeInfoManager.getInstance().getNodeInfoSnapshot(system);
                assertEquals(List.of("127.0.0.1"), snapshot.getSeedNodes());
                assertTrue(snapshot.getAllNodes().isEmpty() && snapshot.getCoreNodes().isEmpty());
            }
        } finally {
            platform.terminate();
            rpc.terminate();
            Files.delete(file);
            // Files.delete throws DirectoryNotEmptyException if the configuration directory holds
            // any other file.
            Files.delete(file.getParent());
        }
    }
}
