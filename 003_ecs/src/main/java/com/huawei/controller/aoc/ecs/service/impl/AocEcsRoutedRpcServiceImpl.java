/*
 * Serves the AOC ECS operations along two paths. Direct calls such as run, commit, precommit,
 * rollback, anyrpc, query and excuteConfiguration each build a new handler, return its future and
 * log the elapsed time through printCostTime. Actor messages arrive in process: innerProcess2
 * answers a failure message wrapping an ExecuteAsyncRpc at once with a failed reply, and anything
 * else goes to rpcProcess, which requires a request method and hands the message to
 * AsyncRequestDispatcher. Any Throwable on that path is caught in process and, when the message is
 * an ExecuteAsyncRpc with a method name, turned into a failed reply to the sender. A direct
 * executeAnyrpc call always throws, so that operation is served only through process.
 */
package com.huawei.controller.aoc.ecs.service.impl;

import akka.actor.ActorContext;
import akka.actor.ActorRef;

import com.huawei.controller.aoc.ecs.service.handler.rpc.impl.AocAnyrpcRpcHandler;
import com.huawei.controller.aoc.ecs.service.handler.rpc.impl.AocCommitRpcHandler;
import com.huawei.controller.aoc.ecs.service.handler.rpc.impl.AocExecuteCfgRpcHandler;
import com.huawei.controller.aoc.ecs.service.handler.rpc.impl.AocPrecommitRpcHandler;
import com.huawei.controller.aoc.ecs.service.handler.rpc.impl.AocQueryRpcHandler;
import com.huawei.controller.aoc.ecs.service.handler.rpc.impl.AocRollbackRpcHandler;
import com.huawei.controller.aoc.ecs.service.handler.rpc.impl.AocRunRpcHandler;
import com.huawei.controller.aoc.ecs.service.msg.AsyncMsgReplier;
import com.huawei.controller.platform.asyncservice.model.message.Message;
import com.huawei.ncecommon.exceptionconvert.exception.common.BusinessException;

import java.io.Serializable;
import java.util.concurrent.Future;

import org.opendaylight.controller.md.sal.binding.api.AbstractAsyncRpcService;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpcReply;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.AnyrpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.AnyrpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExcuteConfigurationInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExcuteConfigurationOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExecuteAnyrpcInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.ExecuteAnyrpcOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.HuaweiAcIapiAocEcsService;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RunOutput;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AOC非东西向服务功能实现类
 *
  */
public class AocEcsRoutedRpcServiceImpl extends AbstractAsyncRpcService implements
            HuaweiAcIapiAocEcsService {

    /**
     * Elapsed times of 5000 ms or more are logged by printCostTime at warn level.
     */
    private static final long DEFAULT_WARN_MS = 5000L;
    /**
     * Elapsed times from 1000 ms up to just under 5000 ms are logged at info; anything faster is
     * not logged at all.
     */
    private static final long DEFAULT_INFO_MS = 1000L;
    private static final Logger LOGGER = LoggerFactory
            .getLogger(AocEcsRoutedRpcServiceImpl.class);
    private static final long serialVersionUID = -2633517873408791397L;

    /**
     * 构造函数
     * @param component 服务名称
     */
    public AocEcsRoutedRpcServiceImpl(String component) {
        // component is passed unchanged to AbstractAsyncRpcService.
        super(component);
    }


    /**
     * 执行业务方法
     * @param input 输入参数
     * @return 返回参数 执行结果
     */
    @Override
    public Future<RpcResult<RunOutput>> run(RunInput input){
        // The start time is taken before the handler exists and printing happens in finally, so
        // the cost is logged even when handle throws; it covers only the time until handle returns
        // its future.
        long startTime = System.currentTimeMillis();
        try {
            /** 创建Rpc handler处理rpc run的逻辑  */
            return new AocRunRpcHandler().handle(input);
        } finally {
            // Every direct RPC method below except executeAnyrpc uses the same try/finally timing.
            printCostTime(startTime);
        }
    }

    /**
     * 提交业务方法
     * @param input 输入参数
     * @return 返回参数 执行结果
     */
    @Override
    public Future<RpcResult<CommitOutput>> commit(CommitInput input){
        long startTime = System.currentTimeMillis();
        try {
            /** 创建Rpc handler处理rpc commit的逻辑 */
            return new AocCommitRpcHandler().handle(input);
        } finally {
            printCostTime(startTime);
        }
    }

    /**
     * 预提交业务方法
     * @param input 输入参数
     * @return 返回参数 执行结果
     */
    @Override
    public Future<RpcResult<PrecommitOutput>> precommit(PrecommitInput input){
        long startTime = System.currentTimeMillis();
        try {
            /** 创建Rpc handler处理rpc precommit的逻辑  */
        return new AocPrecommitRpcHandler().handle(input);
        }finally {
            printCostTime(startTime);
        }
    }

    /**
     * 回滚业务方法
     * @param input 输入参数
     * @return 返回参数 执行结果
     */
    @Override
    public Future<RpcResult<RollbackOutput>> rollback(RollbackInput input){
        long startTime = System.currentTimeMillis();
        try {
            /** 创建Rpc handler处理rpc rollback的逻辑 */
        return new AocRollbackRpcHandler().handle(input);
        }finally {
            printCostTime(startTime);
        }
    }


    /**
     * 处理东西向的异步rpc消息
     */
    @Override
    public void process(ActorContext actorRefFactory, Serializable msg, ActorRef sender) {
        // Timed in finally so the measured cost also includes any failure reply sent from the
        // catch block.
        long startTime = System.currentTimeMillis();
        try {

            // Only whether msg is null is logged, never the message contents.
            LOGGER.debug("[ASYNC_RPC_PROCESS]Ready to process Serializable message is null ={}"
                    + " from sender[{}].", null == msg, sender);

            /* 内部失败消息的处理 */
            if (!innerProcess2(actorRefFactory, msg, sender)) {

                /* 非内部失败消息时，走东西向rpc处理 */
                rpcProcess(actorRefFactory, msg, sender);
            }

        } catch (Throwable t) {

            /* 处理过程中出现异常时，统一向调用方响应失败 */

            LOGGER.error(
                    "[ASYNC_RPC_PROCESS] Process message is null = {}, Exception.", null == msg, t);

            // A failed reply needs the request's context, which only an ExecuteAsyncRpc carries;
            // any other message is logged and gets no reply.
            if (msg instanceof  ExecuteAsyncRpc){

                ExecuteAsyncRpc asyncMsg = (ExecuteAsyncRpc) msg;
                // A null request method reaches this catch when rpcProcess threw its
                // BusinessException; in that case the error is logged a second time and the sender
                // receives no reply.
                if (null != asyncMsg.getRequestMethod()) {

                    LOGGER.info("RequestMethod ok.");
                    // t is wrapped in a new Exception because the reply's type parameter is
                    // Exception while the caught value may be any Throwable, including an Error.
                    ExecuteAsyncRpcReply<Exception> reply =
                            ExecuteAsyncRpcReply.Builder
                                    .failed(asyncMsg.getContext(),new Exception(t)).build();

                    /* 直接回复给sender */
                    AsyncMsgReplier.asyncResponse(sender,reply);

                } else {

                    LOGGER.error("Empty RequestMethod to AOC_ECS.,sender={}", sender);

                }

            }else {

                // No context is available for a reply here, so the sender hears nothing back.
                LOGGER.error("Not ExecuteAsyncRpc to AOC_ECS.,sender={}", sender);
            }

        } finally {
            printCostTime(startTime);
        }
    }

    /**
     * AOC耗时统计打印，将AOC模块耗时分为3段展示（正常,>=1s,>=5s)
     * @param startTime 统计的起始时间
     */
    private static void printCostTime(long startTime) {

        // Example: a call started 1200 ms earlier gives interval 1200, below 5000 but at least
        // 1000, so one info line is written.
        long interval = System.currentTimeMillis() - startTime;

        // Warn is checked before info so a 6000 ms interval is logged once at warn and not also at
        // info.
        if (interval >= DEFAULT_WARN_MS) {
            LOGGER.warn(" aoc cost {} ms.", interval);
        } else if (interval >= DEFAULT_INFO_MS) {
            LOGGER.info(" aoc cost {} ms.", interval);
        }
    }

    /* 校验异步消息的请求方法，并分发给东西向rpc处理 */
    private void rpcProcess(ActorContext context, Serializable asyncMsg, ActorRef sender)
            throws Exception {

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("rpcDispatch begin: sender={}", sender);
        }

        // A null message is dropped without reply; innerProcess2 has already returned false for
        // it, so nothing else handles it.
        if (asyncMsg == null) {
            return;
        }

        // Messages that are neither failure wrappers nor ExecuteAsyncRpc fall through and return
        // silently, so the dispatcher's wrong-request reply is never triggered from this class.
        if (asyncMsg instanceof ExecuteAsyncRpc) {
            ExecuteAsyncRpc msg = (ExecuteAsyncRpc) asyncMsg;
            // A null method is rejected here by throwing; the exception goes up to process instead
            // of being answered from here.
            if (null == msg.getRequestMethod()) {

                String errMsg = "Empty RequestMethod to AOC_ECS.,sender=" + sender.toString();

                LOGGER.error("Empty RequestMethod to AOC_ECS.,sender={}", sender);

                throw new BusinessException(errMsg);

            } else {

                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("RequestMethod ok.");
                }

                /** 东西向rpc指令，走该分支逻辑 */
                rpcDispatch(context, msg, sender);

            }
        }

    }

    /**
     * 东西向rpc指令调用分发.
     * @param context
     * @param msg
     * @param sender
     * @throws Exception
     */
    private void rpcDispatch(ActorContext context, ExecuteAsyncRpc msg, ActorRef sender)
            throws Exception {

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(" rpcProcess begin: sender={}", sender);
        }

        // msg is already an ExecuteAsyncRpc, so dispatch always takes its rpcDispatch branch,
        // which further rejects a blank method name or a null sender with DataProcessException.
        AsyncRequestDispatcher.dispatch(context, msg, sender);

    }

    @Override
    public Future<RpcResult<AnyrpcOutput>> anyrpc(AnyrpcInput input) {
        long startTime = System.currentTimeMillis();
        try {
        return new AocAnyrpcRpcHandler().handle(input);
        }finally {
            printCostTime(startTime);
        }
    }


    /**
     * 处理内部失败消息，并向发送方回复失败
     * @param actorRefFactory
     * @param asyncMsg
     * @param sender
     * @return 已作为内部失败消息处理时返回true
     */
    protected final boolean innerProcess2(ActorContext actorRefFactory, Serializable asyncMsg,
                                       ActorRef sender) {

        // Only a failure wrapping an ExecuteAsyncRpc is answered; a failure wrapping anything else
        // returns false and is then passed on to rpcProcess.
        if (asyncMsg instanceof Message.FailureMessage) {
            Message.FailureMessage failure = (Message.FailureMessage) asyncMsg;
            LOGGER.error("Inner process failure message  is null == {}, cause of:{}",
                    null == failure.getRawMessage(), failure.getException());

            // Only a wrapped ExecuteAsyncRpc offers the context needed to address the reply; the
            // recorded exception is wrapped in a new Exception for it.
            if (failure.getRawMessage() instanceof ExecuteAsyncRpc) {
                ExecuteAsyncRpcReply<Exception> reply =
                        ExecuteAsyncRpcReply.Builder
                                .failed(((ExecuteAsyncRpc) failure.getRawMessage()).getContext(),
                                        new Exception(failure.getException())).build();

                AsyncMsgReplier.asyncResponse(sender, reply);
                // true stops process from also passing this message to rpcProcess, so this path
                // sends the sender exactly one reply.
                return true;

            }
        }
        // Also returned for a null asyncMsg, since null is never an instance of FailureMessage.
        return false;
    }

    /**
     * 查询接口
     *
     * @param input
     *            查询输入参数
     */
    @Override
    public Future<RpcResult<QueryOutput>> query(QueryInput input) {
        long startTime = System.currentTimeMillis();
        try {
        return new AocQueryRpcHandler().handle(input);
        }finally {
            printCostTime(startTime);
        }
    }

    @Override
    public Future<RpcResult<ExcuteConfigurationOutput>> excuteConfiguration(
            ExcuteConfigurationInput input) {
        long startTime = System.currentTimeMillis();
        try {

        return new AocExecuteCfgRpcHandler().handle(input);
        }finally {
            printCostTime(startTime);
        }

    }

    /**
     * 该接口不支持直接调用，需通过异步服务通信
     *
     * @param input
     */
    @Override
    public Future<RpcResult<ExecuteAnyrpcOutput>> executeAnyrpc(ExecuteAnyrpcInput input) {
        // Always throws; an executeAnyrpc request is served only when it arrives through process
        // and AsyncRequestDispatcher routes it by name.
        throw new UnsupportedOperationException("Please use AsycService communication instead.");
    }
}
