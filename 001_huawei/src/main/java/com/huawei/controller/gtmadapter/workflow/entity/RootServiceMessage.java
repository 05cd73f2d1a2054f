/*
 * Self-sent message that starts a root instance's workflow on a given top-level scheduler. The
 * constructor only stores the description, instance and scheduler and logs a SET-BLOCK marker.
 * Nothing happens to the workflow until the message system calls run, which starts the instance's
 * workflow with that scheduler.
 */
package com.huawei.controller.gtmadapter.workflow.entity;

import ats.message.ISelfMsg;
import ats.message.MessageInput;
import ats.sop.control.Scheduler;

import com.huawei.controller.gtmadapter.workflow.control.GtTopSopToken;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RootServiceMessage implements ISelfMsg {

  private static final Logger LOGGER = LoggerFactory.getLogger(RootServiceMessage.class);

  private final String desp;
  private final GtRootInstance<?> gtRootInstance;
  private final Scheduler<GtTopSopToken, GtRootInstance<?>> scheduler;

  public RootServiceMessage(
      String desp, GtRootInstance<?> gtRootInstance,
      Scheduler<GtTopSopToken, GtRootInstance<?>> scheduler) {
    this.desp = desp;
    this.gtRootInstance = gtRootInstance;
    this.scheduler = scheduler;
    LOGGER.debug("{} SET-BLOCK", desp);
  }

  public void run(MessageInput msg, Object args) throws BaseException {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(
          "{} start scheduler:{}, transId:{}",
          desp, scheduler.getDespId(), gtRootInstance.getTransId());
    }
    // The same root instance that owns the workflow is also passed to start, together with the
    // scheduler.
    gtRootInstance.getWorkflow().start(scheduler, gtRootInstance);
  }
}
