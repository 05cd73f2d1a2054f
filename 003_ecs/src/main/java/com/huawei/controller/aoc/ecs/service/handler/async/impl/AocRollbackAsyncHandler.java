/*
 * Answers asynchronous rollback requests. selfRollback first requires a node id. It can answer
 * success at once when the caller allows it and the device does not exist. It refuses to roll back
 * a global transaction whose commit was called or whose status is COMMIT. Otherwise it uses a
 * registered service's own rollback or commonRollback. commonRollback rolls back the transaction's
 * database state by gid and then hands the request to the AocEcsDriver bean. Replies reach the
 * sender either directly through AsyncMsgReplier or through a callback or driver that holds the
 * sender.
 */
package com.huawei.controller.aoc.ecs.service.handler.async.impl;

import akka.actor.ActorRef;

import com.google.common.collect.Lists;
import com.huawei.aoc.common.exception.AocException;
import com.huawei.cloudsop.distributed.lock.api.util.LockingException;
import com.huawei.controller.aoc.ecs.actor.AocActor;
import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.driver.AocEcsDriver;
import com.huawei.controller.aoc.ecs.service.api.AbstractConfigService;
import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import com.huawei.controller.aoc.ecs.service.api.IAocEcsService;
import com.huawei.controller.aoc.ecs.service.callback.AocEcsCallBackImpl;
import com.huawei.controller.aoc.ecs.service.handler.async.AocAsyncRequestHandler;
import com.huawei.controller.aoc.ecs.service.lock.AocEcsLockUtil;
import com.huawei.controller.aoc.ecs.service.msg.AsyncMsgReplier;
import com.huawei.controller.aoc.ecs.service.util.DeviceInfoUtil;
import com.huawei.controller.gtm.entity.GlobalTrans;
import com.huawei.controller.gtm.entity.Status;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackOutputBuilder;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocRollbackAsyncHandler implements AocAsyncRequestHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocRollbackAsyncHandler.class);

    @Override
    public void handle(ExecuteAsyncRpc msg, ActorRef sender)
            throws InterruptedException, ExecutionException, BaseException {
        selfRollback(msg, sender);
    }

    /**
     * The database rollback for the gid runs first. If it throws, the driver rollback never starts
     * and the exception leaves handle.
     */
    private void commonRollback(ExecuteAsyncRpc msg, ActorRef sender) throws BaseException {
        RollbackInput input = (RollbackInput) msg.getInput();
        GlobalTransMgr.dbRollbackE(input.getGid());
        AocEcsDriver driver = SpringBaseUtil.getBean(AocEcsDriver.class);
        driver.rollback(input, msg, sender, AocActor.getInstance().getRef());

    }

    private void selfRollback(ExecuteAsyncRpc msg, ActorRef sender) throws BaseException {
        RollbackInput input = (RollbackInput) msg.getInput();
        LOGGER.info("selfRollback for Node id={}, Gid={}, Service={},isReturnOkWhenNeNotExist={}", input.getNodeId(),
                input.getGid(), input.getServiceName(), input.isReturnOkWhenNeNotExist());
        // A blank node id throws before any device or transaction lookup. The exception propagates
        // out of handle, and no reply is sent here.
        if (StringUtils.isBlank(input.getNodeId())) {
            throw new AocException("neid is null.");
        }
        // The flag is a Boolean and may be null. Null counts as false, so only an explicit true
        // allows answering success for a missing device.
        if (input.isReturnOkWhenNeNotExist() != null && input.isReturnOkWhenNeNotExist()) {
            if (!DeviceInfoUtil.isExistDevice(input.getNodeId())) {
                LOGGER.warn("neid={} is not exist and return-success is true.", input.getNodeId());
                returnSuccess(msg, sender);
                return;
            }
        }
        String gid = input.getGid();
        GlobalTrans<?> gt = GlobalTransMgr.getGlobalTrans(gid);
        // A null gt, meaning no transaction is known for the gid, goes on to the rollback paths. A
        // transaction with commitCalled TRUE, or one in COMMIT status, gets a failed reply
        // instead.
        if (null != gt && (Boolean.TRUE.equals(gt.getCommitCalled()) || Status.COMMIT == gt.getStatus())) {
            ExecuteAsyncRpcReply<Exception> reply =
                    ExecuteAsyncRpcReply.Builder.<Exception> failed(msg.getContext(), new Exception(
                            "GlobalTrans shoud not be rollbacked while committed for Gid=" + gid)).build();
            // Only the failure reply is sent on this branch; no rollback is run.
            AsyncMsgReplier.asyncResponse(sender, reply);

        }
        // Execute all of the groovy script.
        else if (StringUtils.isBlank(input.getServiceName())) {
            commonRollback(msg, sender);
        }
        // Execute the registered service, or fall back to the common rollback.
        else {
            IAocEcsService cls = BusinessHandlerMgr.getRegistriedInstance(input.getNodeId(), input.getServiceName());
            // A null registration, or a service that is an AbstractConfigService or an
            // AbstractNeConfigService, takes the common rollback below. Only other services run
            // their own rollback.
            if (null != cls && !(cls instanceof AbstractConfigService) && !(cls instanceof AbstractNeConfigService)) {
                AocEcsCallBackImpl aocecsCallbackInstance =
                        new AocEcsCallBackImpl(msg, sender, AocActor.getInstance().getRef());
                cls.rollback(input, aocecsCallbackInstance);
                try {
                    // Unlocking follows cls.rollback returning. In this class only this branch
                    // releases the node and gid lock.
                    AocEcsLockUtil.unlock(input.getNodeId(), input.getGid());
                } catch (LockingException e) {
                    // The lock error becomes a BusinessException with the same error code. It
                    // leaves handle after the service rollback has already been started.
                    throw new BusinessException(e.getErrorCode());
                }
            } else {
                commonRollback(msg, sender);
            }
        }

    }

    /**
     * Builds a RollbackOutput that echoes the input's identifying fields, with return code "0",
     * message "SUCCESS" and an empty sub-output list. It is sent as a successful reply with the
     * message context, so the caller can match it to its request.
     */
    private void returnSuccess(ExecuteAsyncRpc msg, ActorRef sender) {
        RollbackInput input = (RollbackInput) msg.getInput();

        // 给接口一个msg
        RollbackOutputBuilder builder = new RollbackOutputBuilder();
        builder.setGid(input.getGid());
        builder.setMessageid(input.getMessageid());
        builder.setServiceid(input.getServiceid());
        builder.setXattribute(input.getXattribute());
        builder.setReturnCode("0");
        builder.setReturnMessage("SUCCESS");
        builder.setNodeId(input.getNodeId());
        builder.setModuleClassName(input.getModuleClassName());
        builder.setSuboutput(Lists.newArrayList());
        RollbackOutput output = builder.build();
        RpcResult<RollbackOutput> rpcResult = RpcResultBuilder.<RollbackOutput> success().withResult(output).build();

        ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<RollbackOutput>> reply =
                ExecuteAsyncRpcReply.Builder.success(msg.getContext(),
                        (RpcResultBuilder.RpcResultImpl<RollbackOutput>) rpcResult).build();
        AsyncMsgReplier.asyncResponse(sender, reply);
    }
}
