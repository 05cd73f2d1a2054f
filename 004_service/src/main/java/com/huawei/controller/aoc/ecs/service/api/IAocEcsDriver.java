package com.huawei.controller.aoc.ecs.service.api;

import akka.actor.ActorRef;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInput;

/**
 * Operations for precommit, commit and rollback that deliver their results through actor messages
 * rather than return values. The original request message, its sender and the aoc actor are passed
 * through so that the reply can be sent to the right place.
 */
public interface IAocEcsDriver {

    /**
     * AocEcs precommit method.
     * @param input the request input for AocEcs precommit operation
     * @param msg the ExecuteAsyncRpc object of the request
     * @param sender the actor ref of the message sender
     * @param aocActor the actor ref
     * @throws BaseException if precommit make error
     */
    void precommit (PrecommitInput input, ExecuteAsyncRpc msg, ActorRef sender, ActorRef aocActor) throws BaseException;

    /**
     * AocEcs commit method.
     * @param input the request input for AocEcs commit operation
     * @param msg the ExecuteAsyncRpc object of the request
     * @param sender the actor ref of the message sender
     * @param aocActor the actor ref
     * @throws BaseException if commit make error
     */
    void commit (CommitInput input, ExecuteAsyncRpc msg, ActorRef sender, ActorRef aocActor) throws BaseException;


    /**
     * AocEcs rollback method.
     * @param input the request input for AocEcs rollback operation
     * @param msg the ExecuteAsyncRpc object of the request
     * @param sender the actor ref of the message sender
     * @param aocActor the actor ref
     * @throws BaseException if rollback make error
     */
    void rollback (RollbackInput input, ExecuteAsyncRpc msg, ActorRef sender, ActorRef aocActor) throws BaseException;
}
