/*
 * Handles the asynchronous precommit RPC by deciding who performs the precommit for a node. It
 * first restores the transaction's trace context onto the current thread, then answers success at
 * once when the request allows it and the device does not exist. Requests with a blank service
 * name, with no registered service, or with a registered AbstractConfigService or
 * AbstractNeConfigService go through commonPrecommit, which runs the database precommit and hands
 * the message to AocEcsDriver. Any other registered service runs its own precommit with an
 * AocEcsCallBackImpl. Only the early-success path builds and sends a reply within this class.
 */
package com.huawei.controller.aoc.ecs.service.handler.async.impl;

import akka.actor.ActorRef;

import com.google.common.collect.Lists;
import com.huawei.controller.aoc.ecs.actor.AocActor;
import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.driver.AocEcsDriver;
import com.huawei.controller.aoc.ecs.service.api.AbstractConfigService;
import com.huawei.controller.aoc.ecs.service.api.AbstractNeConfigService;
import com.huawei.controller.aoc.ecs.service.api.IAocEcsService;
import com.huawei.controller.aoc.ecs.service.callback.AocEcsCallBackImpl;
import com.huawei.controller.aoc.ecs.service.handler.async.AocAsyncRequestHandler;
import com.huawei.controller.aoc.ecs.service.msg.AsyncMsgReplier;
import com.huawei.controller.aoc.ecs.service.util.DeviceInfoUtil;
import com.huawei.controller.gtm.entity.GlobalTrans;
import com.huawei.controller.gtm.mgr.GlobalTransMgr;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.starter.spring.util.SpringBaseUtil;
import com.huawei.talc.impl.TalcMgr;
import com.huawei.talc.impl.TalcThreadCtxExchange;

import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitOutputBuilder;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class AocPrecommitAsyncHandler implements AocAsyncRequestHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocPrecommitAsyncHandler.class);


    @Override
    public void handle(ExecuteAsyncRpc msg, ActorRef sender) throws InterruptedException, ExecutionException,
            BaseException {
            // All precommit logic lives in selfPreCommit; commonPrecommit is reached only through
            // it.
            selfPreCommit(msg, sender);

    }

    /**
     * 通用预提交：先调用GlobalTransMgr.dbPrecommitE，再由驱动执行precommit。
     * @param msg 参数
     * @param sender 参数
     * @throws BaseException 异常
     */
    private void commonPrecommit(ExecuteAsyncRpc msg, ActorRef sender) throws BaseException {
        PrecommitInput input = (PrecommitInput)msg.getInput();
        // The database precommit runs before the driver's; if it throws, the driver is not called
        // and the exception leaves handle.
        GlobalTransMgr.dbPrecommitE(input.getGid());
        AocEcsDriver driver = SpringBaseUtil.getBean(AocEcsDriver.class);
        // The driver receives the original message, the requesting actor and AocActor's own ref.
        driver.precommit(input, msg, sender, AocActor.getInstance().getRef());
    }

    /**
     * 分两种场景，一种是aoc自身的precommit，另一种是下面来negov网元的precommit。
     * 上层 AC 通过全局事务ID，服务名进行标识
     * 下层网元，只有全局事务ID。
     * @param msg rpc
     * @param sender actor
     * @throws BaseException 异常
     */
    private void selfPreCommit(ExecuteAsyncRpc msg, ActorRef sender) throws BaseException {
        PrecommitInput input = (PrecommitInput)msg.getInput();

        LOGGER.info("selfPreCommit for Node id={}, Gid={}, Service={},isReturnOkWhenNeNotExist={}",
            input.getNodeId(),input.getGid(),input.getServiceName(),input.isReturnOkWhenNeNotExist());

        //***********将traceid传递到阻塞工作线程中********
        setCurTrace2ThreadLocal(input.getGid());

        // 如果配置为成功离线，如果离线，直接返回
        if(null!=input.isReturnOkWhenNeNotExist() && input.isReturnOkWhenNeNotExist()) {
            if(!DeviceInfoUtil.isExistDevice(input.getNodeId())) {
                // 不存在直接返回pre-commit 成功
                LOGGER.warn("neid={} is not exist and return-success is true.", input.getNodeId());
                returnSuccess(msg, sender);
                return;
            }
        }
        // ---------------------------------negov 下发------------------------------------------------
        if (StringUtils.isBlank(input.getServiceName())) {
            // StringUtils.isBlank treats null, empty and whitespace-only service names alike.
            commonPrecommit(msg, sender);
            return;
        }

        //服务转发,走到这里，说明服务名不空
        IAocEcsService cls = BusinessHandlerMgr.getRegistriedInstance(input.getNodeId(), input.getServiceName());
        if (null != cls) {
            //如果服务类为对象配置下发,走通用预提交
            if (cls instanceof AbstractConfigService || cls instanceof AbstractNeConfigService) {
                LOGGER.info("common precommit sender={}", sender);
                commonPrecommit(msg, sender);
            } else { // 非对象配置服务
                LOGGER.info("cls precommit cls={}, sender={}", cls, sender);
                // The callback holds the message, the requester and AocActor's ref, so the
                // service's precommit can complete without this handler replying.
                AocEcsCallBackImpl aocecsCallbackInstance
                    = new AocEcsCallBackImpl(msg, sender, AocActor.getInstance().getRef());

                cls.precommit(input, aocecsCallbackInstance);
            }
        } else {
            //negov 对接业务，直接调用预提交。
            LOGGER.info("common precommit sender={}", sender);
            commonPrecommit(msg, sender);
        }
    }

    /**
     * 节点不存在的场景，直接下发预提交成功。
     * @param msg rpc消息
     * @param sender rpc代理
     */
    private void returnSuccess(ExecuteAsyncRpc msg, ActorRef sender) {
        PrecommitInput input = (PrecommitInput) msg.getInput();
        PrecommitOutputBuilder builder = new PrecommitOutputBuilder();
        builder.setGid(input.getGid());
        builder.setMessageid(input.getMessageid());
        builder.setServiceid(input.getServiceid());
        builder.setXattribute(input.getXattribute());
        // Return code "0" with message SUCCESS and an empty suboutput list mark a precommit that
        // did no work; the other fields echo the input so the caller can match the reply.
        builder.setReturnCode("0");
        builder.setReturnMessage("SUCCESS");
        builder.setNodeId(input.getNodeId());
        builder.setModuleClassName(input.getModuleClassName());
        builder.setSuboutput(Lists.newArrayList());
        PrecommitOutput output = builder.build();

        // The cast to RpcResultImpl relies on RpcResultBuilder.build returning that implementation
        // class.
        RpcResult<PrecommitOutput> rpcResult = RpcResultBuilder.<PrecommitOutput>success().withResult(output).build();
        ExecuteAsyncRpcReply<RpcResultBuilder.RpcResultImpl<PrecommitOutput>> reply = ExecuteAsyncRpcReply.Builder.success(
                msg.getContext(), (RpcResultBuilder.RpcResultImpl<PrecommitOutput>) rpcResult).build();
        AsyncMsgReplier.asyncResponse(sender, reply);
    }

    /**
     * 从缓存获取调用链数据，修改当前线程的spanID。
     * 某些实现，会将一次RPC请求，转为本地多次业务调用。所以，spanID在ThreadLocal中会被覆盖。
     * 需要从缓存中获取，并且重置当前的spanID
     * @param dtId 全局事务ID
     */
    private static void setCurTrace2ThreadLocal(String dtId){
        // The thread-local context is cast to TalcThreadCtxExchange, and every setter below
        // changes only the current thread's trace state.
        TalcThreadCtxExchange ctx =(TalcThreadCtxExchange)TalcMgr.getInstance().getThreadLocal().get();
        String gid=dtId;
        GlobalTrans<?> gt= GlobalTransMgr.getGlobalTrans(gid);
        // A missing transaction gives an empty trace ID, which isNumeric rejects, so
        // numericTraceId becomes 0 and nothing is changed; this also means gt is non-null inside
        // the positive branch.
        String traceId=(null!=gt? gt.getTraceId(): "");

        // For example, traceId "12345" gives 12345, while "abc" or "-5" gives 0, because isNumeric
        // accepts only digits.
        long numericTraceId=(StringUtils.isNumeric(traceId)? Long.parseLong(traceId):0);
        //Trace缓存中的值大于零，可以保存，否则说明无
        if(numericTraceId>0){
            // The thread's previous trace ID is written to the x-trace-id MDC key before the
            // cached one replaces it.
            MDC.put("x-trace-id", String.valueOf(ctx.getTraceID()));
            ctx.setTraceID(numericTraceId);
            ctx.setSampling(true);//取采样

            //目标spanID
            String span=GlobalTransMgr.getSpanIdByGtId(dtId);
            // A missing or non-numeric span ID falls back to 0 in the same way as the trace ID,
            // and so does the parent span ID below.
            long spanID=(StringUtils.isNumeric(span)? Long.parseLong(span):0);
            ctx.setSpanID(spanID);

            //目标parentID
            String parentId=gt.getParentSpanId();
            long parentSpanId=(StringUtils.isNumeric(parentId)? Long.parseLong(parentId):0);
            ctx.setParentID(parentSpanId);
            LOGGER.debug(" get callchain from transaction cache:traceId={},spanId={},parentSpanId={} ,gId={}",
                traceId,span,parentId,gid);
        }
        else {
            LOGGER.debug(" get callchain from transaction cache:  {} ,dtId={} !",traceId,gid);
        }
    }
}
