/*
 * Blocks a worker thread until a RaceLeaderChanged event on one cluster's event bus supplies the
 * first seed node, then returns that node through a Future. The constructor registers on the
 * cluster bus, and setFirstSeed stores leader and self under lock and wakes waiters. call() runs
 * on the shared executor and waits on that lock until a leader is stored. It then disables and
 * unregisters the object, so later getFirstSeed calls throw.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.daemon;

import com.google.common.eventbus.Subscribe;
import com.huawei.bsp.commonlib.threadmgr.concurrent.api.ManagedExecutors;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterNode;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusService;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusServiceFrameworkImpl;
import com.huawei.controller.platform.cluster.actorsystemdaemon.common.ASDaemonLog;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 异步获取第一个seed node，只能使用一次。
 */
public class FutureFirstSeed implements Callable<ClusterNode> {
  /**
   * Tasks run one at a time, so a call() still waiting holds back every later submission.
   */
  static volatile ExecutorService executorService = null;

  private static final Logger LOGGER = LoggerFactory.getLogger(ASDaemonLog.class);

  static {
    String threadPoolName = "futureFirstSeed";
    // Uses the managed platform pool when it is configured; otherwise it falls back to a plain
    // single-thread executor so submissions still get a thread.
    executorService = ManagedExecutors.getInstance().getSingleThreadExecutor(
        "platform", threadPoolName);
    if (executorService == null) {
      LOGGER.warn("platform {} thread pool not preconfiguration.", threadPoolName);

      executorService = Executors.newSingleThreadExecutor();
    }
  }

  /**
   * 锁。
   */
  private Object lock = new Object();

  /**
   * 第一个seed。
   */
  private ClusterNode firstSeed = null;
  /**
   * Actor System自身。
   */
  private ClusterNode self = null;


  /**
   * 事件总线。
   */
  private EventBusService eventBus = null;

  /**
   * 是否有效。
   */
  private volatile boolean enable = true;


  /**
   * 构造函数。
   *
   * @param clusterId 集群标识
   */
  public FutureFirstSeed(String clusterId) {
    // Registration happens at construction, before any task is submitted, so an event posted
    // before call() starts is kept.
    eventBus = EventBusServiceFrameworkImpl.getInstance().getClusterEventBusService(clusterId);
    eventBus.register(this);
  }

  /**
   * 设置第一个seed的地址。
   *
   * @param raceLeaderChanged RaceLeaderChanged事件
   */
  @Subscribe
  public void setFirstSeed(BaseEvent.RaceLeaderChanged raceLeaderChanged) {
    LOGGER.info("receive {}", raceLeaderChanged);

    synchronized (lock) {
      // A later RaceLeaderChanged received before unregistration overwrites both fields.
      firstSeed = raceLeaderChanged.getRaceLeader();
      self = raceLeaderChanged.getSelf();

      LOGGER.info("notify RaceLeaderChanged");
      lock.notifyAll();
    }
  }

  /**
   * 获取第一个seed node的地址。
   *
   * @return ClusterNode
   */
  public synchronized Future<ClusterNode> getFirstSeed() {
    // enable only turns false inside call(), after the first seed has been returned.
    if (!enable) {
      throw new FutureFirstSeedExeception("FutureFirstSeed is disenabled, please new another.");
    }

    return executorService.submit(this);
  }

  /**
   * 是否是第一个seed。
   *
   * @return 是否是第一个seed
   */
  public boolean isLeader() {
    // True only when both nodes are known and match on ip and port; the same ip with a different
    // port gives false.
    return self != null && firstSeed != null && self.getIp().equals(firstSeed.getIp())
        && self.getPort().equals(firstSeed.getPort());
  }

  /**
   * 是否为空。
   *
   * @return 是否为空
   */
  protected boolean isFirstSeedEmpty() {
    return firstSeed == null;
  }

  /**
   * 异步线程，阻塞。在获取到第一个seed之前会先阻塞，一直到第一个seed被选举出来。
   */
  @Override
  public ClusterNode call() {

    synchronized (lock) {
      LOGGER.info("wait begin.");
      // The loop rechecks after every wakeup, so spurious wakeups and notifications carrying a
      // null leader keep it waiting. An interrupt is logged and the wait resumes, so only a stored
      // leader ends it.
      while (isFirstSeedEmpty()) {
        try {
          lock.wait();
        } catch (InterruptedException e) {
          LOGGER.warn("FutureFirstSeed.call meet InterruptedException when wait.");
        }
      }
      LOGGER.info("wait end. {}", firstSeed);
    }
    // Runs after the lock is released; from then on, events are no longer delivered to this
    // object.
    disenable();
    return firstSeed;
  }

  /**
   * 将自己注销。
   */
  private void disenable() {
    enable = false;
    eventBus.unregister(this);
  }


  /**
   * 多次获取异常。
   */
  public static class FutureFirstSeedExeception extends RuntimeException {
    private static final long serialVersionUID = -2461937750510439477L;

    public FutureFirstSeedExeception(String message) {
      super(message);
    }
  }
}
