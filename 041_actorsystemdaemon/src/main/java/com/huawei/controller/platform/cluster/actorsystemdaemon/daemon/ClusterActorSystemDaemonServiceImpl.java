/*
 * Creates cluster-joining actor systems and routes subscriptions and events to the per-cluster
 * event buses kept by EventBusServiceFrameworkImpl. createActorSystem stores each built holder
 * under its cluster id. getFirstSeed pairs a fresh FutureFirstSeed with a RequestRaceLeader post
 * on the public bus. register, unregister and post each look up the bus for the given cluster id
 * and delegate to it. The only state held here is the single instance and the holder map.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.daemon;

import akka.actor.ActorSystem;

import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterActorSystemDaemonService;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterNode;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterProtocal;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusService;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusServiceFrameworkImpl;
import com.typesafe.config.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ClusterActorSystemDaemonService实现类，单例实现。
 */
public final class ClusterActorSystemDaemonServiceImpl implements ClusterActorSystemDaemonService {
  /**
   * Created eagerly during class initialization, before logger below is assigned, so the
   * constructor must not use logger.
   */
  private static ClusterActorSystemDaemonServiceImpl instance = new ClusterActorSystemDaemonServiceImpl();

  private static final Logger logger = LoggerFactory.getLogger(ClusterActorSystemDaemonServiceImpl.class);

  /**
   * Keyed by cluster id; a second system with the same cluster id replaces the earlier holder in
   * the map.
   */
  private Map<String, ActorSystemHolder> systemHolders = new HashMap<String, ActorSystemHolder>();

  /**
   * 单例实现，私有化构造函数。
   */
  private ClusterActorSystemDaemonServiceImpl() {
  }

  /**
   * 公共获取实例方法。
   * @return 实例
   */
  public static ClusterActorSystemDaemonServiceImpl getInstance() {
    return instance;
  }

  /**
   * 获取要加入的集群的seed node的地址。
   * 1. 未选出第一个seed node，那么返回的Future会阻塞，直至选出第一个seed node。
   * 2. 已选出第一个seed node，那么返回的Future会立即得到第一个seed node信息。
   * @param clusterId 集群标识
   * @return 第一个seed node信息
   */
  @Override
  public Future<ClusterNode> getFirstSeed(String clusterId) {
    // Built before the request is posted because its constructor registers it on the cluster bus,
    // so a RaceLeaderChanged answer arriving before the task runs is already stored and call()
    // returns without waiting.
    FutureFirstSeed futureFirstSeed = new FutureFirstSeed(clusterId);
    logger.info("post RequestRaceLeader");
    EventBusServiceFrameworkImpl.getInstance().getPublicEventBusService().post(
        new BaseEvent.RequestRaceLeader(clusterId));

    // Each call makes a new single-use FutureFirstSeed, so repeated calls never meet its disabled
    // state.
    return futureFirstSeed.getFirstSeed();
  }

  /**
   * 创建ActorSystem(ActorSystem会加入集群)。
   *
   * @param name ActorSystem名称
   * @param hocon 具体配置参考Config
   * @param classLoader ClassLoader 具体为hocon的classloader
   * @return ActorSystem实例
   */
  @Override
  public ActorSystem createActorSystem(final String name, Config hocon, ClassLoader classLoader) {
    ActorSystemCreator creator = new ActorSystemCreator(name, hocon, classLoader);
    ActorSystemHolder systemHolder = creator.create();

    // The key comes from the holder's own getClusterId, not from the name passed in.
    systemHolders.put(systemHolder.getClusterId(), systemHolder);
    return systemHolder.getSystem();
  }

  /**
   * 获取集群内唯一标识。
   * @param name ActorSystem名称
   * @param hocon 具体配置参考Config
   * @return 集群标识
   */
  @Override
  public String getClusterId(String name, Config hocon) {
    return ClusterProtocal.getClusterId(name, hocon);
  }

  /**
   * 订阅者注册，包括集群内系统事件和普通事件。
   * 警告：订阅者必须手动注销，防止内存溢出。
   *
   * @param clusterId 集群标识
   * @param subscribeObject 订阅者
   */
  @Override
  public void register(String clusterId, Object subscribeObject) {
    EventBusService eventBusService =
        EventBusServiceFrameworkImpl.getInstance().getClusterEventBusService(clusterId);
    // The subscriber stays on the cluster bus until unregister is called with the same object and
    // cluster id.
    eventBusService.register(subscribeObject);
  }

  /**
   * 取消订阅者注册。
   *
   * @param clusterId 集群标识
   * @param subscribeObject 订阅者
   */
  @Override
  public void unregister(String clusterId, Object subscribeObject) {
    EventBusService eventBusService =
        EventBusServiceFrameworkImpl.getInstance().getClusterEventBusService(clusterId);
    eventBusService.unregister(subscribeObject);
  }

  /**
   * 发布集群内消息。
   *
   * @param clusterId 集群标识
   * @param event 消息
   */
  @Override
  public void post(String clusterId, Object event) {
    EventBusService eventBusService =
        EventBusServiceFrameworkImpl.getInstance().getClusterEventBusService(clusterId);
    eventBusService.post(event);
  }
}
