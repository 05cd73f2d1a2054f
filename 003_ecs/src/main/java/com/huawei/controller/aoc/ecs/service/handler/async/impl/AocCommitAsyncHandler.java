/*
 * Handles an asynchronous commit request for one node and global transaction id. It first releases
 * the node lock for that gid, then may answer at once: success when the caller asked for it and
 * the device does not exist, or failure when the global transaction was already rolled back.
 * Otherwise the commit goes either to the common path, which marks the database commit for the gid
 * and hands off to the AocEcsDriver, or to the node's registered business service together with a
 * callback built from the message, sender and AocActor ref.
 */
package com.huawei.controller.aoc.ecs.service.handler.async.impl;

import akka.actor.ActorRef;

import com.google.common.collect.Lists;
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
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;

import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitOutputBuilder;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocCommitAsyncHandler implements AocAsyncRequestHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocCommitAsyncHandler.class);

    /**
     * Every commit is routed through selfCommit; commonCommit is reached only from there.
     */
    @Override
    public void handle(ExecuteAsyncRpc msg,ActorRef sender) throws InterruptedException, ExecutionException, BaseException {
        selfCommit(msg, sender);
    }

    /**
     * Marks the gid's database commit through GlobalTransMgr before the driver commit; this method
     * sends no reply itself but passes the message, sender and AocActor ref to the driver.
     */
    private void commonCommit(ExecuteAsyncRpc msg,ActorRef sender) throws BaseException {
        CommitInput input = (CommitInput) msg.getInput();
        GlobalTransMgr.dbCommitE(input.getGid());

        AocEcsDriver ecsDriver = SpringBaseUtil.getBean(AocEcsDriver.class);
        ecsDriver.commit(input, msg, sender, AocActor.getInstance().getRef());
    }

    private void selfCommit(ExecuteAsyncRpc msg,ActorRef sender) throws BaseException {
        CommitInput input = (CommitInput) msg.getInput();
        LOGGER.info("selfCommit for Node id={}, Gid={}, Service={},isReturnOkWhenNeNotExist={}",
                input.getNodeId(), input.getGid(), input.getServiceName(), input.isReturnOkWhenNeNotExist());

        // Unlocking comes before every early return below, so the lock for this node and gid is
        // released even when the commit is then skipped or refused.
        try {
            AocEcsLockUtil.unlock(input.getNodeId(), input.getGid());
        }catch (LockingException e){
            throw new BusinessException(e.getErrorCode());
        }

        // The flag is a Boolean that may be null; the null check keeps unboxing from throwing, so
        // null counts as false.
        if (input.isReturnOkWhenNeNotExist() != null && input.isReturnOkWhenNeNotExist() && !DeviceInfoUtil.isExistDevice(input.getNodeId())){
            LOGGER.warn("neid={} is not exist and return-success is true.", input.getNodeId());
            returnSuccess(msg, sender);
            return;
        }

        String gid = input.getGid();
        GlobalTrans<?> gt = GlobalTransMgr.getGlobalTrans(gid);
        // A null rollback flag counts as not rolled back, and an unknown gid (no GlobalTrans
        // found) also falls through to the commit.
        if(null != gt && Boolean.TRUE.equals(gt.getRollbackCalled())) {
            ExecuteAsyncRpcReply<Exception> reply =
                    ExecuteAsyncRpcReply.Builder.failed(msg.getContext(), new Exception(
                            "GlobalTrans shoud not be committed while rollbacked for Gid=" + gid)).build();
            AsyncMsgReplier.asyncResponse(sender, reply);
            return;
        }

        if(StringUtils.isBlank(input.getServiceName())){
            commonCommit(msg, sender);
        } else {
            IAocEcsService cls =
                    BusinessHandlerMgr.getRegistriedInstance(input.getNodeId(), input.getServiceName());
            // No registered service, or one derived from AbstractConfigService or
            // AbstractNeConfigService, also takes the common path; only other registered services
            // run their own commit.
            if (null == cls || cls instanceof AbstractConfigService || cls instanceof AbstractNeConfigService) {
                commonCommit(msg, sender);
            } else {
                AocEcsCallBackImpl aocecsCallbackInstance =
                        new AocEcsCallBackImpl(msg, sender,AocActor.getInstance().getRef());
                cls.commit(input, aocecsCallbackInstance);
            }
        }
    }

    /**
     * Builds a commit output echoing the input's gid, message id, service id, extra attributes,
     * node id and module class name, with return code "0", message "SUCCESS" and an empty
     * sub-output list, and sends it as a successful reply.
     */
    private void returnSuccess(ExecuteAsyncRpc msg,ActorRef sender){
        CommitInput input = (CommitInput) msg.getInput();
        CommitOutputBuilder builder = new CommitOutputBuilder();
        builder.setGid(input.getGid());
        builder.setMessageid(input.getMessageid());
        builder.setServiceid(input.getServiceid());
        builder.setXattribute(input.getXattribute());
        builder.setReturnCode("0");
        builder.setReturnMessage("SUCCESS");
        builder.setNodeId(input.getNodeId());
        builder.setModuleClassName(input.getModuleClassName());
        builder.setSuboutput(Lists.newArrayList());
        CommitOutput output = builder.build();
        RpcResult<CommitOutput> rpcResult = RpcResultBuilder.<CommitOutput>success().withResult(output).build();
        ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<CommitOutput>> reply =
                ExecuteAsyncRpcReply.Builder.success(msg.getContext(), (RpcResultBuilder.RpcResultImpl<CommitOutput>) rpcResult).build();
        AsyncMsgReplier.asyncResponse(sender, reply);
    }
}
