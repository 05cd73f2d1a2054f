/*
 * Answers an asynchronous query request carried by an ExecuteAsyncRpc message. handle reads the
 * message input as a QueryInput. When the input names a service and a service is registered for
 * that node and name, the query goes to that service. Otherwise queryScript runs the script
 * registered for each ypath in the query list, one after another. It collects every result in one
 * AocEcsRpcQueryOutput and stops at the first script failure. The built output, plus any error, is
 * returned to the sender through an AocEcsCallBackImpl, which holds the message, the sender and
 * the AocActor reference.
 */
package com.huawei.controller.aoc.ecs.service.handler.async.impl;

import akka.actor.ActorRef;

import com.huawei.aoc.common.exception.AocException;
import com.huawei.controller.aoc.ecs.actor.AocActor;
import com.huawei.controller.aoc.ecs.cfgmgr.BusinessHandlerMgr;
import com.huawei.controller.aoc.ecs.service.api.AocEcsQueryResult;
import com.huawei.controller.aoc.ecs.service.api.IAocEcsService;
import com.huawei.controller.aoc.ecs.service.callback.AocEcsCallBackImpl;
import com.huawei.controller.aoc.ecs.service.driver.AocEcsScriptDriver;
import com.huawei.controller.aoc.ecs.service.handler.async.AocAsyncRequestHandler;
import com.huawei.controller.aoc.ecs.service.script.AocEcsScriptQueryService;
import com.huawei.controller.aoc.ecs.service.wrapper.AocEcsRpcQueryOutput;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.query.list.query.list.Querys;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AocQueryAsyncHandler implements AocAsyncRequestHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocQueryAsyncHandler.class);

    @Override
    public void handle(ExecuteAsyncRpc msg, ActorRef sender)
            throws InterruptedException, ExecutionException, BaseException {
        LOGGER.info("asyncQuery begin");
        try {
            QueryInput input = getInput(msg);
            LOGGER.info("asyncQuery begin for Node id={}, Msgid={}, Service={}", input.getNodeId(),
                    input.getMessageid(), input.getServiceName());

            // Execute single groovy.
            IAocEcsService cls = BusinessHandlerMgr.getRegistriedInstance(input.getNodeId(), input.getServiceName());

            // Both a non-null service name and a registered service are needed to use the service
            // path. A null service name, or a name with no registration, falls through to running
            // the per-ypath scripts.
            if (null != input.getServiceName() && null != cls) {
                AocEcsCallBackImpl aocecsCallbackInstance =
                        new AocEcsCallBackImpl(msg, sender, AocActor.getInstance().getRef());
                // The callback holds the original message and the sender, so the service replies
                // to the caller itself. handle sends no reply on this path.
                cls.query(input, aocecsCallbackInstance);
            }
            // Execute all of the ypath groovy.
            else {
                queryScript(msg, sender);
            }
        } finally {
            // Logged on every exit, including when an exception leaves handle. Replies are sent
            // through callbacks, so this line does not mean a response has already gone out.
            LOGGER.info("asyncQuery end");
        }
    }

    /**
     * 轮询执行所有的ypath对应的groovy
     */
    private void queryScript(ExecuteAsyncRpc msg, ActorRef sender) {
        LOGGER.info("asyncQuery: queryScript begin");
        QueryInput input;
        QueryOutput output = null;
        Exception e = null;
        AocEcsRpcQueryOutput rpcQueryOutput = null;
        // The callback is created before the try so that the finally block can still reply when
        // reading the input or running a script fails.
        AocEcsCallBackImpl callback = new AocEcsCallBackImpl(msg, sender, AocActor.getInstance().getRef());

        try {
            input = getInput(msg);
            // If the cast in getInput or this constructor throws, rpcQueryOutput stays null. The
            // finally block then builds no output and only logs an error, so no reply is sent.
            rpcQueryOutput = new AocEcsRpcQueryOutput(input);
            // If the query list is absent, the resulting NullPointerException is caught by the
            // generic branch below and reported with error code "1".
            List<Querys> list = input.getQueryList().getQuerys();

            // 依次调用所有的script。
            for (Querys item : list) {

                try {
                    // Each script appends its data to the shared rpcQueryOutput, so data from
                    // earlier items stays in the output when a later item fails.
                    querySingleScript(input.getNodeId(), item, input, rpcQueryOutput);
                }
                // 任一脚本报错时，记录该脚本的错误并直接返回错误。
                catch (AocException ae) {
                    LOGGER.error("Single groovy script execute return exception, e=", ae);
                    // The error is recorded against the failing item before it is rethrown, so the
                    // sub-outputs show which ypath failed.
                    rpcQueryOutput.addSubOutput(item, ae.getErrorCode(), ae.getCause().toString());
                    // Rethrowing leaves the loop, and the outer catch also sets the overall error
                    // info. For example, with three items where the second fails, the first keeps
                    // its data, the second gets an error sub-output, and the third never runs.
                    throw ae;
                }

            }

        } catch (AocException ae) {
            LOGGER.error("asyncQuery: queryScript AocException, e=", ae);
            rpcQueryOutput.setErrorInfo(ae.getErrorCode(), ae.getCause().toString());
            e = ae;
        } catch (Exception ex) {
            LOGGER.error("asyncQuery: queryScript Exception, e=", ex);
            if (null != rpcQueryOutput) {
                // Exceptions that are not AocException get error code "1". String.valueOf turns a
                // missing cause into the text "null" instead of failing.
                rpcQueryOutput.setErrorInfo("1", String.valueOf(ex.getCause()));
            }

            e = new AocException("1 " + ex.getMessage(), ex);
        } finally {
            if (null != rpcQueryOutput) {
                output = rpcQueryOutput.buildQueryOutput();
            }

            try {
                if (null != output) {
                    // e stays null when every script succeeded, so respondResult gets an output
                    // with no exception.
                    callback.respondResult(output, (BaseException) e);
                    LOGGER.info("asyncQuery: queryScript end");
                } else {
                    LOGGER.error("asyncQuery: queryScript failed, output is null.");
                }
            } catch (Exception ex) {
                // Failures while replying are only logged, so queryScript itself never throws to
                // handle.
                LOGGER.error("asyncQuery: queryScript respondResult Exception, e=", ex);
            }
        }

    }

    /**
     * 在ypath层面执行单条script
     *
     * @throws AocException
     */
    private void querySingleScript(String nodeId, Querys item, QueryInput input, AocEcsRpcQueryOutput rpcQueryOutput)
            throws AocException {
        // Looks up the script driver registered for this node and ypath, then runs it through a
        // new AocEcsScriptQueryService with the request gid. InterruptedException and
        // ExecutionException become an AocException whose message starts with "1 ". A
        // BaseException becomes an AocException that keeps its error code.
        LOGGER.debug("asyncQuery: querySingleScript begin");
        InstanceIdentifier<?> ypath = null;

        try {
            ypath = item.getYpath();
            String ypathString = ypath.toString();
            AocEcsScriptDriver scriptDriver = BusinessHandlerMgr.getRegistriedScript(nodeId, ypath);

            AocEcsScriptQueryService scriptService = new AocEcsScriptQueryService();
            AocEcsQueryResult queryResult = scriptService.queryHandle(nodeId, input.getGid(), item, scriptDriver);
            // 结果为空不视为错误：记录空数据后继续执行。
            if (null == queryResult || null == queryResult.getQueryResult() || queryResult.getQueryResult().isEmpty()) {
                LOGGER.info("Aoc ecs query script return null! skip and return. nodeId={}, ypath={}", nodeId,
                        ypathString);

                rpcQueryOutput.addSingleQueryData(item, null);
            } else {

                rpcQueryOutput.addSingleQueryData(item, queryResult);

            }
        } catch (InterruptedException | ExecutionException e) {
            LOGGER.error("Aoc ecs query single script return exception! nodeId={} e={}", nodeId, e);
            throw new AocException("1 " + e.getMessage(), e);
        } catch (BaseException e) {
            LOGGER.error("Aoc ecs query single script return exception! nodeId={}, ypath={}, e=", nodeId, ypath, e);
            throw new AocException(e.getErrorCode(), e);
        } finally {
            LOGGER.debug("asyncQuery: querySingleScript end");
        }
    }

    /**
     * The cast throws ClassCastException if the message input is not a QueryInput.
     */
    public QueryInput getInput(ExecuteAsyncRpc msg) {
        return (QueryInput) msg.getInput();
    }
}
