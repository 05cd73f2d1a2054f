/*
 * Self-sent message that rolls back a root global transaction. When the message system runs it, it
 * passes the root instance's transaction id to the root service executor's rollback. The
 * description string only labels the debug log.
 */
package com.huawei.controller.gtmadapter.workflow.entity;

import ats.message.ISelfMsg;
import ats.message.MessageInput;
import ats.util.debug.AssertProvider;

import com.huawei.controller.gtmadapter.workflow.service.executor.GtRootServiceExecutor;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RollbackMessage implements ISelfMsg {

  private static final Logger LOGGER = LoggerFactory.getLogger(RollbackMessage.class);

  private final String desp;
  private final GtRootInstance<?> gtRootInstance;

  public void run(MessageInput msg, Object args) throws BaseException {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("{} RollbackMessage rollback {}", desp, gtRootInstance.getTransId());
    }
    // The message is meant to be run with itself as the argument, and the assertion checks that
    // pairing before any rollback.
    AssertProvider.atsAssert(args == this);
    GtRootServiceExecutor.rollback(gtRootInstance.getTransId());
  }

  public RollbackMessage(String desp, GtRootInstance<?> gtRootInstance) {
    this.desp = desp;
    this.gtRootInstance = gtRootInstance;
  }
}
