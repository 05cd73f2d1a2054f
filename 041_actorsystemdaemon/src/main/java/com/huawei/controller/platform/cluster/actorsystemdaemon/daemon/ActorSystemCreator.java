/*
 * Builds an Akka ActorSystem from a configuration that is rewritten before use, then starts the
 * cluster daemon on it. The constructor copies classic Netty SSL settings to Artery paths when
 * Artery is enabled and replaces the three SSL passwords with their decrypted forms. create makes
 * this node its own only seed and tries ActorSystem.create until it succeeds or the retry limit is
 * hit. It then wraps the result in an ActorSystemHolder handed to ClusterDaemonStarter. Config
 * edits are layered with withFallback, so each newly parsed value overrides the same path in the
 * config it wraps.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.daemon;

import akka.actor.ActorSystem;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterNode;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterProtocal;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusServiceFramework;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusServiceFrameworkImpl;
import com.huawei.controller.platform.cluster.actorsystemdaemon.common.ASDaemonLog;
import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ActorSystemCreator is used to create ActorSystem.
 * If creation fails and the retry count has met the upper limit,
 * ActorSystemCreator will report the ActorSystemCreateException.
 */
public class ActorSystemCreator {
    private static final Logger logger = LoggerFactory.getLogger(ASDaemonLog.class);
    /**
     * Retries allowed after the first attempt, so create calls ActorSystem.create at most 11
     * times.
     */
    private static final int MAX_CREATE_RETRY = 10;
    private static final int GET_RACELEADER_TIMEOUT = 600;
    /**
     * Milliseconds to wait after terminating a held system before the next attempt.
     */
    private static final long SLEEP_AFTER_SHTUTDOWN = 1500L;
    private EventBusServiceFramework eventBusServiceFrameWork = EventBusServiceFrameworkImpl.getInstance();

    private String name;
    private Config config;
    private ClassLoader classLoader;
    private int retryedCount = 0;
    private ActorSystem system;
    private ClusterNode raceLeader;
    private boolean isLeader = false;
    private String clusterId = null;
    private ClusterNode self = null;

    /**
     * Prepares the configuration (artery conversion, password decryption) for the ActorSystem.
     *
     * @param name        the name of the ActorSystem
     * @param config      the configuration of the ActorSystem
     * @param classLoader the classloader of the ActorSystem
     */
    public ActorSystemCreator(String name, Config config, ClassLoader classLoader) {
        ClusterProtocal.setDefaultActorSystemConfig(classLoader);
        this.name = name;
        // Conversion must come first: decryptPasswords picks Artery paths when Artery is enabled,
        // and those hold the passwords only after convertToArtery has copied them.
        this.config = convertToArtery(config);
        this.config = decryptPasswords(this.config);
        this.classLoader = classLoader;
        // Cluster id and own node are read from the config as passed in, before conversion and
        // decryption.
        this.clusterId = ClusterProtocal.getClusterId(name, config);
        this.self = ClusterProtocal.getClusterNode(config);
    }

    /**
     * The method, which is used to create ActorSystem.
     *
     * @return the ActorSystem that is created.
     *
     * @throws ActorSystemCreateException can not ActorSystem.create(name, config, classloader)
     */
    public ActorSystemHolder create() {
        // The node described in the config becomes race leader and this creator marks itself
        // leader, so every failed attempt posts NeedANewLeader in beforeRetry.
        this.raceLeader = ClusterProtocal.getClusterNode(this.config);
        this.isLeader = true;
        adjustSeedNodes();

        // Creation is attempted again while beforeRetry allows a retry; otherwise an exception is
        // thrown.
        while (this.system == null) {
            try {
                this.system = ActorSystem.create(name, config, classLoader);
                logger.info("[{}] ActorSystem.create success", name);
            } catch (Exception e) {
                logger.error("[{}] ActorSystem.create failed:{}", name, e);
                if (!beforeRetry()) {
                    throw new ActorSystemCreateException("[" + name + "] ActorSystem.create failed", e);
                }
            }
        }

        ActorSystemHolder holder =
                new ActorSystemHolder(this.system, this.config, this.clusterId, this.classLoader, this.raceLeader);
        if (this.system != null) {
            ClusterDaemonStarter.start(holder, this.self);
        }
        logger.info("[{}] createActorSystem with MemberUp success, raceLeader={}", name, this.raceLeader);

        return holder;
    }

    /**
     * The counter is raised from 0 to 1 by the first failure and to 10 by the eleventh. The
     * twelfth call finds it equal to MAX_CREATE_RETRY and returns false, making create throw.
     * Otherwise it posts NeedANewLeader on the cluster's event bus when leader, terminates any
     * held system followed by a pause, and counts the retry.
     */
    private boolean beforeRetry() {
        if (retryedCount == MAX_CREATE_RETRY) {
            logger.info("[{}] retry times reach max times={}", name, MAX_CREATE_RETRY);
            return false;
        }

        if (isLeader) {
            logger.info("[{}] I'm leader, but fail to createActorSystem, then post NeedANewLeader", name);
            eventBusServiceFrameWork.getClusterEventBusService(clusterId).post(new BaseEvent.NeedANewLeader());
        }

        if (system != null) {
            logger.info("[{}] shutdown ActorSystem", name);
            system.terminate();
            system = null;
            sleep(SLEEP_AFTER_SHTUTDOWN);
        }

        retryedCount++;

        return true;
    }

    private Config decryptPasswords(Config conf) {
        // Artery decides which SSL block holds the passwords: the classic Netty security paths by
        // default, the Artery SSL engine paths otherwise.
        Boolean arteryEnabled = conf.getBoolean("akka.remote.artery.enabled");

        String basePath = "akka.remote.classic.netty.ssl.security";

        if (arteryEnabled) {
            basePath = "akka.remote.artery.ssl.config-ssl-engine";
        }

        Config newConf = conf;
        String keyStorePasswordPath = basePath + ".key-store-password";
        String keyPasswordPath = basePath + ".key-password";
        String trustStorePasswordPath = basePath + ".trust-store-password";

        Map<String, String> passwords = new HashMap<>();
        passwords.put(keyStorePasswordPath, decrypt(keyStorePasswordPath, newConf));
        passwords.put(keyPasswordPath, decrypt(keyPasswordPath, newConf));
        passwords.put(trustStorePasswordPath, decrypt(trustStorePasswordPath, newConf));

        // The decrypted values form the primary layer, so they replace the encrypted strings while
        // every other setting comes from the fallback.
        newConf = ConfigFactory.parseMap(passwords).withFallback(newConf);
        return newConf;
    }

    /**
     * Reads the encrypted value at keyPath and decrypts it with the shared "common_shared" key; a
     * failure is logged and rethrown as ActorSystemCreateException, which aborts the constructor.
     */
    private String decrypt(String keyPath, Config conf) {
        String password = conf.getString(keyPath);
        try {
            char[] decrypted = CipherManager.getInstance()
                    .decrypt(password.toCharArray(), KeyType.SHARE, "common_shared");
            return String.valueOf(decrypted);
        } catch (CipherException e) {
            String message = "fail to decrypt " + name + "." + keyPath;
            logger.error(message, e);
            throw new ActorSystemCreateException(message, e);
        }
    }

    public int getRetryedCount() {
        return retryedCount;
    }

    /**
     * sleep for some milliseconds.
     *
     * @param milli the specified milliseconds to sleep
     */
    public void sleep(long milli) {
        // An interrupt only cuts the pause short and is logged; the method then returns normally.
        try {
            Thread.sleep(milli);
        } catch (InterruptedException e) {
            logger.warn("Sleep meet InterruptedException.");
        }
    }

    /**
     * Uses the own node as the only seed node.
     */
    private void adjustSeedNodes() {
        // The only seed is this node's own path, built from the system name and the node in the
        // config, so the new system forms a cluster by joining itself.
        List<String> newSeedNodes = new ArrayList<>();
        String fristSeedNode = ClusterProtocal.buildNodePath(this.name, this.self);
        newSeedNodes.add(fristSeedNode);
        Map<String, List<String>> seedConfig = new HashMap<String, List<String>>();
        seedConfig.put("akka.cluster.seed-nodes", newSeedNodes);
        // Laid over the existing config, this entry overrides any akka.cluster.seed-nodes list
        // given there.
        this.config = ConfigFactory.parseMap(seedConfig).withFallback(this.config);
    }

    private Config convertToArtery(Config origConfig) {
        Boolean arteryEnabled = origConfig.getBoolean("akka.remote.artery.enabled");

        // Without Artery the config is returned untouched, so the classic settings apply as given.
        if (!arteryEnabled) {
            return origConfig;
        }

        Config newCofig = ConfigFactory.empty();
        // Restart limits and the TLS-over-TCP transport are fixed values, not copied from the
        // original config.
        newCofig = addNewItem(newCofig, "akka.remote.artery.advanced.outbound-max-restarts = 100000");
        newCofig = addNewItem(newCofig, "akka.remote.artery.advanced.inbound-max-restarts = 100000");
        newCofig = addNewItem(newCofig, "akka.remote.artery.transport = tls-tcp");

        newCofig = convertStringItem(origConfig, newCofig, "akka.remote.classic.netty.ssl.hostname",
                "akka.remote.artery.canonical.hostname");
        newCofig = convertIntegerItem(origConfig, newCofig, "akka.remote.classic.netty.ssl.port",
                "akka.remote.artery.canonical.port");
        // The port is written twice, first as an integer, then as a quoted string; the later layer
        // is primary, so the string form is what that path holds.
        newCofig = convertStringItem(origConfig, newCofig, "akka.remote.classic.netty.ssl.port",
                "akka.remote.artery.canonical.port");

        newCofig = convertStringItem(origConfig, newCofig, "akka.remote.classic.netty.ssl.security.key-store",
                "akka.remote.artery.ssl.config-ssl-engine.key-store");
        newCofig = convertStringItem(origConfig, newCofig, "akka.remote.classic.netty.ssl.security.key-store-password",
                "akka.remote.artery.ssl.config-ssl-engine.key-store-password");
        newCofig = convertStringItem(origConfig, newCofig, "akka.remote.classic.netty.ssl.security.key-password",
                "akka.remote.artery.ssl.config-ssl-engine.key-password");

        newCofig = convertStringItem(origConfig, newCofig, "akka.remote.classic.netty.ssl.security.trust-store",
                "akka.remote.artery.ssl.config-ssl-engine.trust-store");
        newCofig = convertStringItem(origConfig, newCofig,
                "akka.remote.classic.netty.ssl.security.trust-store-password",
                "akka.remote.artery.ssl.config-ssl-engine.trust-store-password");
        newCofig = convertStringItem(origConfig, newCofig, "akka.remote.classic.netty.ssl.security.protocol",
                "akka.remote.artery.ssl.config-ssl-engine.protocol");

        newCofig = convertStringListItem(origConfig, newCofig,
                "akka.remote.classic.netty.ssl.security.enabled-algorithms",
                "akka.remote.artery.ssl.config-ssl-engine.enabled-algorithms");

        // The converted entries sit over the original, so Artery paths get the copied values while
        // the classic entries stay present.
        return newCofig.withFallback(origConfig);
    }

    private Config addNewItem(Config newCofig, String item) {
        return ConfigFactory.parseString(item).withFallback(newCofig);
    }

    private Config convertStringItem(Config origConfig, Config newCofig, String from, String to) {
        String value = origConfig.getString(from);
        // The value is wrapped in quotes so HOCON parses it as a string; for example, port 2552
        // becomes canonical.port = "2552".
        return ConfigFactory.parseString(to + " = " + "\"" + value + "\"").withFallback(newCofig);
    }

    private Config convertIntegerItem(Config origConfig, Config newCofig, String from, String to) {
        int value = origConfig.getInt(from);
        return ConfigFactory.parseString(to + " = " + value).withFallback(newCofig);
    }

    private Config convertStringListItem(Config origConfig, Config newCofig, String from, String to) {
        List<String> value = origConfig.getStringList(from);
        // List.toString gives a bracketed, comma-separated form such as [TLS_A, TLS_B], which
        // HOCON reads back as a list of unquoted strings.
        return ConfigFactory.parseString(to + " = " + value).withFallback(newCofig);
    }

}
