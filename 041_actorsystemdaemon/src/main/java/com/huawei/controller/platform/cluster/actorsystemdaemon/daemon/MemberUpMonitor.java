/*
 * Lets the join flow block until this node's PulledUp event appears on its cluster's event bus,
 * with a 40-second bound on each wait. The constructor registers the monitor, and receiveMemberUp
 * sets the flag under lock and wakes the waiter. waitingMemberUp waits on the same lock and
 * unregisters the monitor before it returns.
 */
package com.huawei.controller.platform.cluster.actorsystemdaemon.daemon;

import com.google.common.eventbus.Subscribe;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.BaseEvent;
import com.huawei.controller.platform.cluster.actorsystemdaemon.api.eventbus.EventBusServiceFrameworkImpl;
import com.huawei.controller.platform.cluster.actorsystemdaemon.common.ASDaemonLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 加入集群成功监控类。
 *
 */
public final class MemberUpMonitor {
  private static final Logger logger = LoggerFactory.getLogger(ASDaemonLog.class);

  /**
   * 成功加入集群的最大等待时间。
   */
  private static final int MEMBER_UP_TIMEOUT = 40 * 1000;
  private static final long NANO_TO_MILLI = 1000000;

  private Object lock = new Object();
  /**
   * 是否收到MemberUp。
   */
  private boolean hasMemberUp = false;

  private String actorSystemName;
  private String clusterId;

  /**
   * 构造函数，注册事件总线。
   *
   * @param clusterId 集群标志
   * @param actorSystemName ActorSystem名称
   */
  public MemberUpMonitor(String clusterId, String actorSystemName) {
    this.clusterId = clusterId;
    this.actorSystemName = actorSystemName;
    // Registered here rather than in waitingMemberUp, so a PulledUp arriving before the wait
    // starts sets the flag, the loop is skipped and the result is true.
    EventBusServiceFrameworkImpl.getInstance()
        .getClusterEventBusService(clusterId).register(this);
  }

  /**
   * 收到MemberUp消息，保存状态。
   *
   * @param message 消息
   */
  @Subscribe
  public void receiveMemberUp(BaseEvent.PulledUp message) {
    synchronized (lock) {
      logger.info("[{}] receiveMemberUp[{}]", actorSystemName, message.hashCode());
      setMemberUp();
      lock.notifyAll();
    }
  }

  /**
   * 加入集群流程阻塞等待。
   *
   * @return true :成功结果， 或 false : 超时结果
   */
  public boolean waitingMemberUp() {
    boolean success = true;
    synchronized (lock) {
      while (!isMemberUp()) {
        try {
          long start = System.nanoTime();
          logger.info("[{}] waitingMemberUp begin", actorSystemName);
          lock.wait(MEMBER_UP_TIMEOUT);
          // Elapsed nanoseconds divided by 1000000 give milliseconds. For example, 41,500,000,000
          // ns gives 41500 ms, which is not below 40000 and counts as a timeout. An early wakeup
          // while the flag is still unset loops into a fresh 40-second wait.
          long passed = (System.nanoTime() - start) / NANO_TO_MILLI;
          if (passed < MEMBER_UP_TIMEOUT) {
            logger.info("[{}] waitingMemberUp success, passed={}ms", actorSystemName, passed);
          } else {
            success = false;
            logger.info("[{}] waitingMemberUp timeout", actorSystemName);
            break;
          }
        } catch (InterruptedException e) {
          success = false;
          logger.info("[{}] waitingMemberUp Interrupted", actorSystemName);
          break;
        }
      }
    }
    // Runs after success, timeout and interrupt alike, so the monitor does not stay on the bus
    // after the wait.
    EventBusServiceFrameworkImpl.getInstance()
        .getClusterEventBusService(clusterId).unregister(this);
    return success;
  }

  /**
   * 设置已收到MemberUp。
   */
  private void setMemberUp() {
    hasMemberUp = true;
  }

  /**
   * 是否收到MemberUp。
   *
   * @return 是否收到MemberUp
   */
  private boolean isMemberUp() {
    return hasMemberUp;
  }
}
