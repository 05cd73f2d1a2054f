/*
 * Forwards precommit, commit and rollback requests to the injected stateful device driver without
 * waiting for them to finish. Each operation builds a StateDrvInput from the input's gid and the
 * aocActor. It calls the matching async driver method for the input's node id and attaches an
 * AocEcsDriverCallback to the returned future, which replies to the sender once the transaction
 * completes. If the driver is not injected, the operation logs an error and returns, and the
 * sender gets no reply from this class.
 */
package com.huawei.controller.aoc.ecs.driver;

import akka.actor.ActorRef;

import com.huawei.controller.aoc.ecs.service.api.IAocEcsDriver;
import com.huawei.ecs.transaction.api.SouthTransaction;
import com.huawei.ecs.transaction.api.TransactionResult;
import com.huawei.ecs.uni.stateful.driver.api.DeviceStatefulDriver;
import com.huawei.ecs.uni.stateful.driver.api.StateDrvInput;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.concurrent.CompletableFuture;

import org.opendaylight.controller.sal.core.api.message.ExecuteAsyncRpc;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.CommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.PrecommitInput;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.aoc.ecs.rev160801.RollbackInput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * AocEcsDriver calls the asynchronous precommit, commit and rollback
 * operations of the stateful device driver.
 */

@Service("common_aocfrm_AocEcsDriver")
public final class AocEcsDriver implements IAocEcsDriver {
    private static final Logger LOGGER = LoggerFactory.getLogger(AocEcsDriver.class);


    /**
     * Injected by Spring; every operation below reads it through getStatefulDriver and does
     * nothing when it is null.
     */
    @Autowired
    private DeviceStatefulDriver deviceStatefulDriver;

    /**
     * Exposed only through getSouthTransaction; none of the operations in this class use it.
     */
    @Autowired
    private SouthTransaction southTransaction;

    private AocEcsDriver() {
        //do nothing
    }

    /**
     * Returns the injected driver, or null after logging an error; callers treat null as a signal
     * to skip the operation.
     */
    private DeviceStatefulDriver getStatefulDriver() {
        if (null == deviceStatefulDriver) {
            LOGGER.error("get DeviceStatefulDriver error, return null");
            return null;
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("get DeviceStatefulDriver");
        }
        return deviceStatefulDriver;
    }

    /**
     * getSouthTransaction.
     *
     * @return SouthTransaction
     */
    public SouthTransaction getSouthTransaction() {
        // Same contract as getStatefulDriver: the injected bean, or null with an error logged.
        if (null == southTransaction) {
            LOGGER.error("get SouthTransaction error, return null");
            return null;
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("get SouthTransaction success");
        }
        return southTransaction;
    }

    /**
     * precommit.
     *
     * @param input    PrecommitInput
     * @param msg      ExecuteAsyncRpc
     * @param sender   ActorRef
     * @param aocActor ActorRef
     * @throws BaseException BaseException
     */
    @Override
    public void precommit(PrecommitInput input, ExecuteAsyncRpc msg, ActorRef sender, ActorRef aocActor)
            throws BaseException {

        // With no driver the method returns quietly, so no callback is created and the sender is
        // never answered.
        DeviceStatefulDriver deviceDrvier = getStatefulDriver();
        if (null == deviceDrvier) {
            return;
        }
        // Only the gid and the aocActor are handed to the driver; the second argument is passed as
        // null.
        StateDrvInput drvInput = new StateDrvInput(input.getGid(), null, aocActor);
        // The node id selects the device; the future completes later, possibly on another thread.
        CompletableFuture<TransactionResult> future = deviceDrvier.preCommitAsync(input.getNodeId(), drvInput);
        // handle gives the callback both the result and the failure, so success and error paths
        // both reach the sender; the future returned by handle is discarded.
        future.handle(new AocEcsDriverCallback<>(sender, msg, input));
    }

    /**
     * commit.
     *
     * @param input    CommitInput
     * @param msg      ExecuteAsyncRpc
     * @param sender   ActorRef
     * @param aocActor ActorRef
     * @throws BaseException BaseException
     */
    @Override
    public void commit(CommitInput input, ExecuteAsyncRpc msg, ActorRef sender, ActorRef aocActor)
            throws BaseException {

        // Same flow as precommit, using commitAsync and a commit-typed callback.
        DeviceStatefulDriver deviceDrvier = getStatefulDriver();
        if (null == deviceDrvier) {
            return;
        }
        StateDrvInput drvInput = new StateDrvInput(input.getGid(), null, aocActor);
        CompletableFuture<TransactionResult> future = deviceDrvier.commitAsync(input.getNodeId(), drvInput);
        future.handle(new AocEcsDriverCallback<>(sender, msg, input));
    }

    /**
     * rollback.
     *
     * @param input    RollbackInput
     * @param msg      ExecuteAsyncRpc
     * @param sender   ActorRef
     * @param aocActor ActorRef
     * @throws BaseException BaseException
     */
    @Override
    public void rollback(RollbackInput input, ExecuteAsyncRpc msg, ActorRef sender, ActorRef aocActor)
            throws BaseException {

        // Same flow as precommit; the rollback-typed callback also releases the node lock when the
        // future completes.
        DeviceStatefulDriver deviceDrvier = getStatefulDriver();
        if (null == deviceDrvier) {
            return;
        }
        StateDrvInput drvInput = new StateDrvInput(input.getGid(), null, aocActor);
        CompletableFuture<TransactionResult> future = deviceDrvier.rollbackAsync(input.getNodeId(), drvInput);
        future.handle(new AocEcsDriverCallback<>(sender, msg, input));
    }

}
