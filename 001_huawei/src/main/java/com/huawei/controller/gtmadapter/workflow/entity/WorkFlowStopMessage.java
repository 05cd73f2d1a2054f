/*
 * Callback message that stops a blocked action of a SOP workflow instance. When run, it removes
 * the instance from the running ATS workflow by id and calls stop with the action id and context.
 * Like the active message, it captures the current thread's call-chain info at construction, and
 * only the two ids are non-transient.
 */
package com.huawei.controller.gtmadapter.workflow.entity;

import ats.message.CallChainInfo;
import ats.message.IMessageCallback;
import ats.message.MessageInput;
import ats.sop.WorkFlow;
import ats.sop.control.Inst;
import ats.sop.view.AContext;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stops the blocked action of a SOP-wf instance.
 **/
public class WorkFlowStopMessage implements IMessageCallback {

  private static final Logger LOGGER = LoggerFactory.getLogger(WorkFlowStopMessage.class);

  private static final long serialVersionUID = -322085522491037705L;

  private final String instId;
  private final String actionId;
  /**
   * Not serialized, so only the live message object carries the context to stop.
   */
  private final transient AContext context;
  private transient CallChainInfo info;

  public WorkFlowStopMessage(String instId, String actionId, AContext context, long traceId) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Build active msg for instId:{} actionId:{}.", instId, actionId);
    }
    this.instId = instId;
    this.actionId = actionId;
    this.context = context;
    CallChainInfo info = CallChainInfo.buildCallChainInfoByThreadLocal();
    // Zero stands for no trace id; any other value is stored as a decimal string under x-trace-id,
    // so 42 becomes "42".
    if (0L != traceId) {
      info.getCallChainInfoMap()
          .put("x-trace-id", String.valueOf(traceId));
    }
    this.setCallChainInfo(info);
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
  }

  private void readObject(ObjectInputStream in)
      throws IOException, ClassNotFoundException {
    in.defaultReadObject();
  }

  @Override
  public void run(MessageInput msg) throws BaseException {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Process stop msg for Inst:{} action:{}", instId, actionId);
    }

    WorkFlow wf = msg.getAts().getWorkFlow();
    Inst inst = wf.removeInst(instId);
    // When no instance is registered under the id, nothing is stopped and only an error is logged.
    if (null != inst) {
      wf.stop(inst, actionId, context);
    } else {
      LOGGER.error("inst =null ,instId={},ationId={}", instId, actionId);
    }
  }

  public CallChainInfo getCallChainInfo() {
    return this.info;
  }

  public final IMessageCallback setCallChainInfo(CallChainInfo info) {
    this.info = info;
    return this;
  }

}
