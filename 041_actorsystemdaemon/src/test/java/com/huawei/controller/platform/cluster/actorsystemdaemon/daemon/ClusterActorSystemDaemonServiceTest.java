/*
 * Starts an embedded Felix framework, runs the Activator against it and fetches
 * ClusterActorSystemDaemonService from the registry. The service creates an actor system from a
 * classic netty ssl config with encrypted passwords. The test waits for the node to be Up, then
 * checks that the running config uses artery tls-tcp with the decrypted key-store password. It
 * also checks the cluster id, the first seed and delivery of a post on the cluster's bus. The
 * actor system and the framework are shut down however the test ends.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.daemon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import akka.actor.ActorSystem;
import akka.cluster.Cluster;

import com.google.common.eventbus.Subscribe;
import com.huawei.controller.platform.cluster.actorsystemdaemon.Activator;
import com.huawei.controller.platform.cluster.actorsystemdaemon.Keytool;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterActorSystemDaemonService;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterNode;
import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.felix.framework.FrameworkFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;

class ClusterActorSystemDaemonServiceTest {
    @TempDir
    Path dir;

    @Test
    void registeredServiceCreatesTlsClusterAndServesItsBus() throws Exception {
        // One self-signed store serves as both key store and trust store, so the node trusts its
        // own certificate.
        Path store = Keytool.keyPair(dir.resolve("node.p12"), "node", "storepass");
        String password = Keytool.encrypt("storepass");
        int port;
        // Binding port 0 gets a free port from the OS. The socket is closed so that the actor
        // system can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Config config = ConfigFactory.parseString(String.join("\n",
                "akka.actor.provider = cluster",
                "akka.cluster.instance-id = 7",
                "akka.remote.artery.enabled = true",
                "akka.remote.classic.enabled-transports = [\"akka.remote.classic.netty.ssl\"]",
                "akka.remote.classic.netty.ssl {",
                "  hostname = \"127.0.0.1\", port = " + port + ", transport-protocol = tcp, enable-ssl = true",
                "  security {",
                "    key-store = \"" + store + "\", trust-store = \"" + store + "\"",
                "    key-store-password = \"" + password + "\", key-password = \"" + password + "\"",
                "    trust-store-password = \"" + password + "\"",
                "    protocol = TLSv1.2, enabled-algorithms = [TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256]",
                "  }",
                "}"));

        Map<String, String> felixConfig = new HashMap<>();
        // Felix keeps its bundle cache under the temporary directory.
        felixConfig.put("org.osgi.framework.storage", dir.resolve("felix").toString());
        Framework felix = new FrameworkFactory().newFramework(felixConfig);
        felix.start();
        ActorSystem system = null;
        try {
            BundleContext context = felix.getBundleContext();
            // The Activator is started directly against the framework's context, which puts the
            // daemon service in the registry without installing a bundle.
            new Activator().start(context);
            ClusterActorSystemDaemonService service =
                    context.getService(context.getServiceReference(ClusterActorSystemDaemonService.class));

            system = service.createActorSystem("daemon-test", config, getClass().getClassLoader());
            CompletableFuture<Void> up = new CompletableFuture<>();
            // No seed nodes are configured, so reaching Up within 20 seconds shows that the
            // service arranged the cluster join itself.
            Cluster.get(system).registerOnMemberUp(() -> up.complete(null));
            up.get(20, TimeUnit.SECONDS);
            Config running = system.settings().config();
            assertEquals("tls-tcp", running.getString("akka.remote.artery.transport"));
            assertEquals("storepass", running.getString("akka.remote.artery.ssl.config-ssl-engine.key-store-password"));
            assertEquals("akka://daemon-test@127.0.0.1:" + port, Cluster.get(system).selfAddress().toString());

            String clusterId = service.getClusterId("daemon-test", config);
            // Here "daemon-test" with akka.cluster.instance-id 7 gives "daemon-test_7".
            assertEquals("daemon-test_7", clusterId);
            ClusterNode firstSeed = service.getFirstSeed(clusterId).get(5, TimeUnit.SECONDS);
            // The first seed is this node's own address and port.
            assertEquals("127.0.0.1:" + port, firstSeed.getIp() + ":" + firstSeed.getPort());

            BlockingQueue<String> received = new LinkedBlockingQueue<>();
            // Guava finds subscriber methods by their @Subscribe annotation and parameter type, so
            // this one receives String events.
            Object subscriber = new Object() {
                @Subscribe
                public void on(String event) {
                    received.add(event);
                }
            };
            service.register(clusterId, subscriber);
            service.post(clusterId, "hello");
            // poll waits up to 5 seconds, so delivery on another thread still passes. On timeout
            // it returns null and the assertion fails.
            assertEquals("hello", received.poll(5, TimeUnit.SECONDS));
            service.unregister(clusterId, subscriber);
        } finally {
            // system stays null if creation failed. It is terminated before Felix stops.
            if (system != null) {
                system.terminate();
            }
            felix.stop();
        }
    }
}
