/*
 * Asks the cluster for its current race leader and waits a bounded time for the answer on that
 * cluster's event bus. The constructor registers the object. getRaceLeader submits call() to a
 * cached thread pool and posts RequestRaceLeader on the public bus, and setRaceLeader stores the
 * answer under lock and wakes the waiter. call() returns the stored leader, or null when no event
 * arrived in time, then disables and unregisters itself, so each object serves one query.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.daemon;

import com.google.common.eventbus.Subscribe;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.ClusterNode;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusService;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusServiceFrameworkImpl;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 查询集群当前的race leader，等待结果有超时。
 */
public class RaceLeaderQuery implements Callable<ClusterNode> {
  private static final Logger LOGGER = LoggerFactory.getLogger(RaceLeaderQuery.class);
  private static final long QUERY_TIMEOUT_MS = 3000;
  private static final long NS_TO_MS = 1000000;

  /**
   * Executor for the query waits, kept apart from other waits so a query starts at once.
   */
  private static final ExecutorService QUERY_EXECUTOR = Executors.newCachedThreadPool();

  /**
   * 锁。
   */
  private Object lock = new Object();

  /**
   * 查询到的race leader.
   */
  private ClusterNode raceLeader = null;
  /**
   * Actor System自身.
   */
  private ClusterNode self = null;

  /**
   * 事件总线。
   */
  private EventBusService eventBus = null;

  /**
   * ClusterId。
   */
  private String clusterId = null;

  /**
   * 是否有效。
   */
  private volatile boolean enable = true;

  /**
   * 是否已收到RaceLeaderChanged.
   */
  private boolean received = false;

  /**
   * 构造函数。
   *
   * @param clusterId 集群标识
   */
  public RaceLeaderQuery(String clusterId) {
    eventBus = EventBusServiceFrameworkImpl.getInstance().getClusterEventBusService(clusterId);
    eventBus.register(this);
    this.clusterId = clusterId;
  }

  /**
   * 设置race leader的地址.
   *
   * @param raceLeaderChanged RaceLeaderChanged事件
   */
  @Subscribe
  public void setRaceLeader(BaseEvent.RaceLeaderChanged raceLeaderChanged) {
    LOGGER.info("receive {}", raceLeaderChanged);

    synchronized (lock) {
      raceLeader = raceLeaderChanged.getRaceLeader();
      self = raceLeaderChanged.getSelf();
      // The received flag, not raceLeader, ends the wait, so an event carrying a null leader still
      // stops call() and it returns null.
      received = true;
      LOGGER.info("notify RaceLeaderChanged");
      lock.notifyAll();
    }
  }

  /**
   * 获取race leader的地址.
   *
   * @return ClusterNode
   */
  public Future<ClusterNode> getRaceLeader() {
    // enable turns false inside call(), so a query object that has finished refuses another run.
    if (!enable) {
      throw new FutureRaceLeaderExeception("FutureRaceLeader is disenabled, please new another.");
    }

    // Submitted before the request is posted. It runs on its own executor, so it does not wait
    // behind other pending tasks.
    Future<ClusterNode> future = QUERY_EXECUTOR.submit(this);

    // 请求查询
    EventBusServiceFrameworkImpl.getInstance().getPublicEventBusService().post(
        new BaseEvent.RequestRaceLeader(clusterId));

    return future;
  }

  /**
   * 获取查询结果.
   *
   * @return 查询到的race leader，未收到时为null
   */
  public ClusterNode getQueryResult() {
    synchronized (lock) {
      // Read under lock so that a value set by setRaceLeader on another thread is seen.
      return raceLeader;
    }
  }

  /**
   * 是否是race leader.
   *
   * @return 是否是race leader
   */
  public boolean isLeader() {
    // True only when both nodes are set and agree on ip and port; before an answer arrives it is
    // false.
    return self != null && raceLeader != null && self.getIp().equals(raceLeader.getIp())
        && self.getPort().equals(raceLeader.getPort());
  }

  /**
   * 异步线程，阻塞等待race leader，单次等待超过QUERY_TIMEOUT_MS即结束.
   */
  @Override
  public ClusterNode call() {
    synchronized (lock) {
      LOGGER.info("wait begin.");
      boolean isTimeout = false;

      long beginNs = 0;
      long pastMs = 0;
      // The timeout applies to each wait on its own. A wakeup after 1200 ms without an event gives
      // pastMs 1200, which is below 3000, so a fresh 3000 ms wait starts. A wait that runs the
      // full 3000 ms sets isTimeout and ends the loop.
      while (!isTimeout && !received) {
        try {
          beginNs = System.nanoTime();

          lock.wait(QUERY_TIMEOUT_MS);
        } catch (Exception e) {
          LOGGER.warn("FutureRaceLeader.call meet Exception when wait : {}", e.getMessage());
        }
        pastMs = (System.nanoTime() - beginNs) / NS_TO_MS;
        isTimeout = (pastMs >= QUERY_TIMEOUT_MS);
      }
      LOGGER.info("wait end. {}", raceLeader);
      // Runs while lock is held, so a setRaceLeader call arriving now blocks until call() returns.
      disenable();
      return raceLeader;
    }
  }

  /**
   * 将自己注销.
   */
  private void disenable() {
    enable = false;
    eventBus.unregister(this);
  }


  /**
   * 查询异常.
   */
  public static class FutureRaceLeaderExeception extends RuntimeException {
    private static final long serialVersionUID = -6000849456624689656L;

    public FutureRaceLeaderExeception(String message) {
      super(message);
    }
  }
}
