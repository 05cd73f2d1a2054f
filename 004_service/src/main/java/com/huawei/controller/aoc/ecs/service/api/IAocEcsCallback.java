package com.huawei.controller.aoc.ecs.service.api;

import akka.actor.ActorRef;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.QueryOutput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackOutput;

/**
 * Callback for the asynchronous precommit, commit, rollback and query calls. Its one respondResult
 * overload per operation gets the output and the exception. It also holds the original message and
 * the actors needed to route the reply.
 */
public interface IAocEcsCallback {
    /**
     * Response the result of AocEcs precommit operation request.
     * @param output the response of AocEcs precommit operation
     * @param exception the exception of AocEcs precommit operation
     */
    void respondResult(PrecommitOutput output, BaseException exception);

    /**
     * Response the result of AocEcs commit operation request.
     * @param output the response of AocEcs commit operation
     * @param exception the exception of AocEcs commit operation
     */
    void respondResult(CommitOutput output, BaseException exception);

    /**
     * Response the result of AocEcs rollback operation request.
     * @param output the response of AocEcs rollback operation
     * @param exception the exception of AocEcs rollback operation
     */
    void respondResult(RollbackOutput output, BaseException exception);

    /**
     * Response the result of AocEcs query operation request.
     * @param output the response of AocEcs query operation
     * @param exception the exception of AocEcs query operation
     */
    void respondResult(QueryOutput output, BaseException exception);

    /**
     * return the message which has executed.
     * @return the ExecuteAsyncRpc object of the request
     */
    ExecuteAsyncRpc getMsg();

    /**
     * return the actor ref of the message which has sent.
     * @return the actor ref of the message sender
     */
    ActorRef getSender();

    /**
     * return the aoc actor ref.
     * @return the aoc actor ref
     */
    ActorRef getAocActor();
}
