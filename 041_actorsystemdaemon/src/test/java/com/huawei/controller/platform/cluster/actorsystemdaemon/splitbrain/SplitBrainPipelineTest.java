/*
 * Writes configuration/opendaylight.json into a temporary directory, then starts one
 * ClusterNodeMain JVM per loopback host, with that directory as working directory and the test's
 * class path. Once all three logs report three members, it freezes the third node with SIGSTOP. It
 * then waits for both survivors to log the kept partition and looks for "Down node" in the first
 * node's log. The child processes are killed at the end whatever happens.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.splitbrain;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Three nodes, one JVM each, on 127.0.0.1-3; node 3 is frozen. The leader's DecisionDelayer, DecisionFsm,
 * DataSync and Decider down it, and both survivors' KeepMajority resolvers post the kept partition.
 */
class SplitBrainPipelineTest {
    private static final String[] HOSTS = {"127.0.0.1", "127.0.0.2", "127.0.0.3"};

    @TempDir
    Path dir;

    @Test
    void frozenNodeIsDownedAndSurvivorsKeepTheMajority() throws Exception {
        Files.createDirectories(dir.resolve("configuration"));
        StringBuilder json = new StringBuilder("{\"dmq_cluster_nodes\":[\"127.0.0.1\"],\"gaussdb_nodes\":[\"nil\"]");
        for (int i = 0; i < HOSTS.length; i++) {
            json.append(",\"node").append(i).append("\":{\"opendaylight\":{\"DeviceAttach_localIP\":\"").append(HOSTS[i])
                    .append("\",\"DeviceAttach_seed_nodes\":[\"127.0.0.1\",\"127.0.0.2\"],\"Rpc_localIP\":\"")
                    .append(HOSTS[i]).append("\",\"Rpc_seed_nodes\":[\"127.0.0.1\",\"127.0.0.2\"]}}");
        }
        Files.writeString(dir.resolve("configuration/opendaylight.json"), json.append('}'));
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        List<Process> nodes = new ArrayList<>();
        try {
            for (String host : HOSTS) {
                nodes.add(new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                        "-cp", System.getProperty("java.class.path"), ClusterNodeMain.class.getName(),
                        host, String.valueOf(port), "KeepMajority", HOSTS[0], HOSTS[1])
                        .directory(dir.toFile()).redirectErrorStream(true)
                        .redirectOutput(log(host)).start());
            }
            for (String host : HOSTS) {
                awaitLine(host, "EVENT members 3", 120);
            }
            // SIGSTOP freezes the process without closing its sockets, so the node becomes
            // unreachable instead of leaving. This needs a Unix-like host with kill.
            new ProcessBuilder("kill", "-STOP", String.valueOf(nodes.get(2).pid())).start().waitFor();

            // The expected print has keepAlive true, checkMoreThanHalf false and the two survivors
            // in sorted order.
            String kept = "EVENT partition true false [127.0.0.1, 127.0.0.2]";
            awaitLine(HOSTS[0], kept, 120);
            awaitLine(HOSTS[1], kept, 60);
            assertTrue(Files.readString(log(HOSTS[0]).toPath()).contains("Down node"), "the leader's decider downed it");
        } finally {
            for (Process node : nodes) {
                // destroyForcibly also ends the stopped node.
                node.destroyForcibly();
            }
        }
    }

    private File log(String host) {
        return dir.resolve(host + ".log").toFile();
    }

    private void awaitLine(String host, String line, int seconds) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (System.nanoTime() < end) {
            // The log is reread in full every 200 ms and must contain the line exactly. A log that
            // does not exist yet counts as not found.
            if (Files.exists(log(host).toPath()) && Files.readAllLines(log(host).toPath()).contains(line)) {
                return;
            }
            Thread.sleep(200);
        }
        throw new AssertionError(host + " never printed \"" + line + "\":\n" + Files.readString(log(host).toPath()));
    }
}
