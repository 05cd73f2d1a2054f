/*
 * Routes an asynchronous ExecuteAsyncRpc to the handler for its request method and sends the
 * sender a failed reply when the request cannot be routed. dispatch accepts only ExecuteAsyncRpc
 * and answers any other message through feedbackWrongRequest; rpcDispatch then throws
 * DataProcessException for a null message, a null sender or a blank method name. processRpc
 * switches on the method name, and each process helper starts a new async handler only when the
 * input has the type that method expects, returning false when it did. A true result, from an
 * unknown name or a mismatched input type, makes processRpc send one failed reply using the
 * request's own context. The class holds no state besides its logger.
 */
package com.huawei.controller.aoc.ecs.service.impl;

import akka.actor.ActorContext;
import akka.actor.ActorRef;

import com.huawei.controller.aoc.ecs.service.handler.async.impl.AocAnyrpcAsyncHandler;
import com.huawei.controller.aoc.ecs.service.handler.async.impl.AocCommitAsyncHandler;
import com.huawei.controller.aoc.ecs.service.handler.async.impl.AocExecuteAnyRpcAsyncHandler;
import com.huawei.controller.aoc.ecs.service.handler.async.impl.AocExecuteCfgAsyncHandler;
import com.huawei.controller.aoc.ecs.service.handler.async.impl.AocPrecommitAsyncHandler;
import com.huawei.controller.aoc.ecs.service.handler.async.impl.AocQueryAsyncHandler;
import com.huawei.controller.aoc.ecs.service.handler.async.impl.AocRollbackAsyncHandler;
import com.huawei.controller.aoc.ecs.service.handler.async.impl.AocRunAsyncHanlder;
import com.huawei.controller.aoc.ecs.service.msg.AsyncMsgReplier;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;
import com.huawei.ncecommon.exceptionconvert.exception.common.DataProcessException;

import java.io.Serializable;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.StringUtils;
import org.opendaylight.controller.sal.core.api.AsyncRpcContext;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.AnyrpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExcuteConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExecuteAnyrpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 异步rpc请求调用分发器
 *
 * <br>
 */
public final class AsyncRequestDispatcher {

    private static final Logger LOGGER = LoggerFactory.getLogger(AsyncRequestDispatcher.class);

    /** 工具类，禁止实例化 */
    private AsyncRequestDispatcher() {
    }

    /**
     *
     * @param context 执行方法context
     * @param asyncMsg 异步请求消息
     * @param sender 请求发送者
     * @throws Exception 校验异常
     */
    public static void dispatch(ActorContext context, Serializable asyncMsg, ActorRef sender)
            throws Exception {
        // A null asyncMsg also fails this instanceof test, so it is answered as a wrong request
        // rather than thrown.
        if (asyncMsg instanceof ExecuteAsyncRpc) {
            ExecuteAsyncRpc msg = (ExecuteAsyncRpc) asyncMsg;
            rpcDispatch(msg, sender);
        }else{
            feedbackWrongRequest(sender);
        }
    }

    /**
     * Send wrong request to requester when the request is not supported or processed.
     *
     * @param sender message sender
     */
    private static void feedbackWrongRequest(ActorRef sender) {
        LOGGER.error("asyncMsg object is not instanceof ExecuteAsyncRpc from Sender={}", sender);

        // The message is not an ExecuteAsyncRpc and so has no context of its own, so the reply is
        // built on a new AsyncRpcContext with source set to false.
        AsyncRpcContext ctx = new AsyncRpcContext();
        ctx.setSource(false);
        ExecuteAsyncRpcReply<Exception> reply =
                ExecuteAsyncRpcReply.Builder
                        .failed(ctx,
                                new Exception("asyncMsg object is not instanceof ExecuteAsyncRpc"
                                        + " from Sender=" + sender.toString()))
                        .build();

        AsyncMsgReplier.asyncResponse(sender, reply);

        LOGGER.error("Error msg replied to Sender={} since request's asyncMsg object"
                + " is not instanceof ExecuteAsyncRpc ", sender);
    }

    /**
     * RPC异步消息
     *
     * @param msg 待处理的异步请求
     * @param sender 发送异步请求者
     * @throws Exception 校验的异常
     */
    private static void rpcDispatch(ExecuteAsyncRpc msg, ActorRef sender) throws Exception {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("rpcDispatch begin:  sender={}", sender);
        }

        // Checked before the switch because switching on a null String throws
        // NullPointerException; a blank name such as three spaces is rejected too. The exception
        // goes back to the caller instead of a reply; from AocEcsRoutedRpcServiceImpl.process, its
        // catch block then sends the failed reply when the method is non-null.
        if (null == msg || null == sender || StringUtils.isBlank(msg.getRequestMethod())) {
            throw new DataProcessException("Invalid msg or sender " + sender + " input");
        }

        processRpc(msg, sender);
    }

    /**
     * 根据不同的东西向方法调用处理不同的method
     *
     * @param msg
     * @param sender
     * @throws Exception
     *
     * <br>
     */
    private static void processRpc(ExecuteAsyncRpc msg, ActorRef sender) throws Exception {

        /** 用于标记进入到case中没有找到功能方法 */
        boolean exceptionCase = true;

        // Names are matched exactly and case-sensitively, so for example "Run" or "commit " goes
        // to default.
        switch (msg.getRequestMethod()) {
            case "run":
                exceptionCase =  processRunRpc(msg, sender);
                break;
            case "precommit":
                exceptionCase =  processPrecommitRpc(msg, sender);
                break;
            case "commit":
                exceptionCase =  processCommitRpc(msg, sender);
                break;
            case "rollback":
                exceptionCase =  processRollbackRpc(msg, sender);
                break;
            case "anyrpc":
                exceptionCase  =  processAnyRpc(msg, sender);
                break;
            case "query":
                exceptionCase =  processQueryRpc(msg, sender);
                break;
            case "excuteConfiguration":
                // Checked inline instead of through a helper: the handler runs only for an
                // ExcuteConfigurationInput, and any other input leaves exceptionCase true.
                if (msg.getInput() instanceof  ExcuteConfigurationInput) {
                    exceptionCase = false;
                    new AocExecuteCfgAsyncHandler().handle(msg, sender);
                }
                break;
            case "executeAnyrpc":
                exceptionCase  =  processExecuteAnyrpc(msg, sender);
                break;
            default:
                // exceptionCase stays true for an unknown name, so a second error line and the
                // failed reply below follow this log.
                LOGGER.error("can not find request method, name = {}",
                        msg.getRequestMethod());
                break;
        }

        // Example: method "query" carrying a RunInput makes processQueryRpc return true, so the
        // sender is told the method cannot be found although the name is known.
        if (exceptionCase) {
            LOGGER.error("can not find method, name = {}", msg.getRequestMethod());
            ExecuteAsyncRpcReply<Exception> reply =
                    ExecuteAsyncRpcReply.Builder
                    .failed(msg.getContext(), new Exception(
                            "can not find method, name = " + msg.getRequestMethod()))
                    .build();

            // No reply is sent from this method when a handler ran; exceptions thrown by a handler
            // skip this block and reach the caller of dispatch.
            AsyncMsgReplier.asyncResponse(sender, reply);
        }
    }

    /**
     * 处理东西向执行批量指令的异步请求
     * @param msg 包含异步请求的上下文
     * @param sender 发送异步请求的发送者
     *
     * @return true:未能找到对应的方法;false:找到相应的功能
     *
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws BaseException
     */
    private static boolean processExecuteAnyrpc(ExecuteAsyncRpc msg, ActorRef sender)
            throws InterruptedException,
            ExecutionException, BaseException {

        /** 判断接口输入参数是否匹配 */
        if (msg.getInput() instanceof ExecuteAnyrpcInput) {
            /** 创建异步handler处理 */
            new AocExecuteAnyRpcAsyncHandler().handle(msg, sender);
            // false tells processRpc that a handler took the request, so it sends no error reply.
            return false;
        }
        return true;
    }

    /**
     * 处理东西向执行指令的异步请求
     * @param msg 包含异步请求的上下文
     * @param sender 发送异步请求的发送者
     *
     * @return true:未能找到对应的方法;false:找到相应的功能
     *
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws BaseException
     */
    private static boolean processRunRpc(ExecuteAsyncRpc msg, ActorRef sender)
            throws BaseException,
            InterruptedException, ExecutionException {

        if (msg.getInput() instanceof RunInput) {
            // A new handler instance is made per request, so handlers share no state through this
            // dispatcher.
            new AocRunAsyncHanlder().handle(msg, sender);
            return false;
        }
        return true;
    }

    /**
     * 处理东西向预部署阶段指令异步请求
     * @param msg 包含异步请求的上下文
     * @param sender 发送异步请求的发送者
     *
     * @return true:未能找到对应的方法;false:找到相应的功能
     *
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws BaseException
     */
    private static boolean processPrecommitRpc(ExecuteAsyncRpc msg, ActorRef sender)
            throws
            BaseException, InterruptedException, ExecutionException {
        if (msg.getInput() instanceof PrecommitInput) {

            // The Gid is logged before and after the handler so debug logs bracket its run; the
            // cast cannot fail because of the instanceof check above.
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("selfPreCommit begin,Gid={}",
                        ((PrecommitInput) msg.getInput()).getGid());
            }

            new AocPrecommitAsyncHandler().handle(msg, sender);

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("selfPreCommit end,Gid={}",
                        ((PrecommitInput) msg.getInput()).getGid());
            }
            return false;
        }
        return true;
    }

    /**
     * 处理东西向提交配置的异步请求
     * @param msg 包含异步请求的上下文
     * @param sender 发送异步请求的发送者
     *
     * @return true:未能找到对应的方法;false:找到相应的功能
     *
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws BaseException
     */
    private static boolean processCommitRpc(ExecuteAsyncRpc msg, ActorRef sender)
            throws BaseException,
            InterruptedException, ExecutionException {
        // Commit follows the precommit pattern: type check, Gid logged around the handler, false
        // once the handler returned.
        if (msg.getInput() instanceof CommitInput) {

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("selfCommit begin,Gid={}", ((CommitInput) msg.getInput()).getGid());
            }

            new AocCommitAsyncHandler().handle(msg, sender);

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("selfCommit end,Gid={}", ((CommitInput) msg.getInput()).getGid());
            }
            return false;
        }
        return true;
    }

    /**
     * 处理东西向回滚配置异步请求
     * @param msg 包含异步请求的上下文
     * @param sender 发送异步请求的发送者
     *
     * @return true:未能找到对应的方法;false:找到相应的功能
     *
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws BaseException
     */
    private static boolean processRollbackRpc(ExecuteAsyncRpc msg, ActorRef sender)
            throws BaseException,
            InterruptedException, ExecutionException {

        if (msg.getInput() instanceof RollbackInput) {

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("selfRollback begin,Gid={}",
                        ((RollbackInput) msg.getInput()).getGid());
            }

            // The end log is written only when the handler returns normally; an exception skips it
            // and propagates.
            new AocRollbackAsyncHandler().handle(msg, sender);

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("selfRollback end,Gid={}", ((RollbackInput) msg.getInput()).getGid());
            }

            return false;
        }
        return true;
    }

    /**
     * 处理东西向anyrpc指令的异步请求
     * @param msg 包含异步请求的上下文
     * @param sender 发送异步请求的发送者
     *
     * @return true:未能找到对应的方法;false:找到相应的功能
     *
     * @throws Exception
     */

    private static boolean processAnyRpc(ExecuteAsyncRpc msg, ActorRef sender)
            throws Exception {
        // Declares plain Exception unlike the other helpers; processRpc already throws Exception,
        // so its callers are unaffected.
        if (msg.getInput() instanceof AnyrpcInput) {
            new AocAnyrpcAsyncHandler().handle(msg, sender);
            return false;
        }
        return true;
    }

    /**
     * 处理查询指令的异步请求
     * @param msg 包含异步请求的上下文
     * @param sender 发送异步请求的发送者
     *
     * @return true:未能找到对应的方法;false:找到相应的功能
     *
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws BaseException
     */

    private static boolean processQueryRpc(ExecuteAsyncRpc msg, ActorRef sender)
            throws BaseException, InterruptedException, ExecutionException {

        // This async path uses AocQueryAsyncHandler, while a direct query call on
        // AocEcsRoutedRpcServiceImpl uses AocQueryRpcHandler.
        if (msg.getInput() instanceof QueryInput) {
            new AocQueryAsyncHandler().handle(msg, sender);
            return false;
        }
        return true;
    }



}
