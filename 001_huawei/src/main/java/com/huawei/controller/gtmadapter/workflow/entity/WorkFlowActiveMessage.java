/*
 * Callback message that resumes a blocked action of a SOP workflow instance. When run, it takes
 * the instance out of the running ATS workflow by id and activates the named action with the
 * carried result and context. The constructor captures the current thread's call-chain info and
 * adds a trace id when one is given. Only the two ids are serialized state.
 */
package com.huawei.controller.gtmadapter.workflow.entity;

import ats.message.CallChainInfo;
import ats.message.IMessageCallback;
import ats.message.MessageInput;
import ats.sop.WorkFlow;
import ats.sop.control.Inst;
import ats.sop.view.AContext;
import ats.sop.view.ActionRet;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description BlockAction: wf处理完成后, continue处理. 通过SOP-wf Run active动作
 **/
public class WorkFlowActiveMessage implements IMessageCallback {

  private static final Logger LOGGER = LoggerFactory.getLogger(WorkFlowActiveMessage.class);

  private static final long serialVersionUID = -1942636248336948116L;

  private final String instId;
  private final String actionId;
  /**
   * This field, the context and the call-chain info are transient, so on a deserialized copy they
   * are null and only the ids survive.
   */
  private final transient ActionRet<?> activeInput;
  private final transient AContext context;
  private transient CallChainInfo info;

  public WorkFlowActiveMessage(
      String instId, String actionId, ActionRet<?> activeInput, AContext context, long traceId) {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(
          "Build active msg for inst:{} action:{}, input:{}.", instId, actionId, activeInput);
    }
    this.instId = instId;
    this.actionId = actionId;
    this.activeInput = activeInput;
    this.context = context;
    CallChainInfo info = CallChainInfo.buildCallChainInfoByThreadLocal();
    // A trace id of 0 means none was given. Any other value is stored as a decimal string under
    // x-trace-id.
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
      LOGGER.debug(
          "Process active msg for Inst:{} action:{}, , input:{}", instId, actionId, activeInput);
    }

    WorkFlow wf = msg.getAts().getWorkFlow();
    // The instance must already be saved in the workflow under this id; it is removed here and
    // handed straight to active.
    Inst inst = wf.removeInst(instId);
    wf.active(inst, actionId, activeInput, context);
  }

  public CallChainInfo getCallChainInfo() {
    return this.info;
  }

  public final IMessageCallback setCallChainInfo(CallChainInfo info) {
    this.info = info;
    return this;
  }

}
